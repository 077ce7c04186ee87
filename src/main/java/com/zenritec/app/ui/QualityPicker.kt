package com.zenritec.app.ui

/**
 * Sealed, so every picker kind must be declared in this package and module.
 */
sealed class QualityPicker {
    companion object

    abstract fun resolve(first: Int, second: Int, options: PickerOptions): Int
}
