package com.zenritec.app.ui

/**
 * Exposes two session items, primary and secondary, and two session groups, left and right.
 */
interface SessionSource2 {
    val primary: SessionItem
    val left: SessionGroup
    val right: SessionGroup
    val secondary: SessionItem
}
