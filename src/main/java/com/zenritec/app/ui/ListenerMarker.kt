/*
 * Declares an empty marker interface with no members at all.
 */
package com.zenritec.app.ui

@Suppress("unused")
interface ListenerMarker
