package com.zenritec.app.ui

/**
 * Declares no members; implementing it only tags a type.
 */
interface Tagged6 {
    // Marker interface
}
