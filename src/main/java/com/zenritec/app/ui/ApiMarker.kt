package com.zenritec.app.ui

/**
 * This interface has no members; it only carries the OptInMarker annotation.
 */
@OptInMarker
interface ApiMarker
