/*
 * Declares an element-less annotation, itself marked with KeepMembers.
 */
package com.zenritec.app.ui;

@KeepMembers
public @interface UiMarker {}
