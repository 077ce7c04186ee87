/*
 * Declares a marker interface that carries the ApiMarker annotation.
 */
package com.zenritec.app.ui

@ApiMarker
interface Indent
