package com.zenritec.app.ui

/**
 * Declares no members; implementors carry the immutability annotation through this type.
 */
@Immutable
interface OverlayMarker
