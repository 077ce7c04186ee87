/*
 * Exposes the shared HolderDefaults instance as a static field on the companion.
 */
package com.zenritec.app.ui

interface DefaultsHolder2 {
    companion object {
        @JvmField
        val defaults: HolderDefaults = HolderDefaults.instance
    }
}
