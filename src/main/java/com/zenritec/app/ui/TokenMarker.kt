/*
 * Declares an empty marker interface with no members declared.
 */
package com.zenritec.app.ui

@Suppress("unused")
interface TokenMarker
