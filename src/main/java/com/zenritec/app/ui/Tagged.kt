/*
 * Declares an empty internal marker interface, itself tagged with InterfaceMarker.
 */
package com.zenritec.app.ui

@InterfaceMarker
internal interface Tagged
