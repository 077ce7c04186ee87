package com.zenritec.app.ui

/**
 * Declares no members; it only tags the types that implement it.
 */
interface SharedMarker
