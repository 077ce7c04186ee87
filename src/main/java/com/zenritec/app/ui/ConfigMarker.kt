/*
 * Empty marker interface that carries the TypeMarker and OptInLanguage annotations.
 */
package com.zenritec.app.ui

@TypeMarker
@OptInLanguage
interface ConfigMarker
