/*
 * Declares an empty marker interface carrying no members.
 */
package com.zenritec.app.ui

@Suppress("unused")
interface SurfaceMarker
