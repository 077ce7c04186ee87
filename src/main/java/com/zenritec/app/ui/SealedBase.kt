/*
 * Declares a closed family of types, each resolving to a FilterOption.
 */
package com.zenritec.app.ui

sealed class SealedBase {
    abstract fun resolve(): FilterOption
}
