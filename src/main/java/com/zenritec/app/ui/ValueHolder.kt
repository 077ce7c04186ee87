package com.zenritec.app.ui

// Read-only holder of a value.
@joa
interface ValueHolder<out T> {
    // The current value.
    val value: T
}
