/*
 * Holds one shared DefaultSettings instance, exposed to Java as the static field DEFAULT.
 */
package com.zenritec.app.ui

class DefaultSettings : SettingsBase() {
    companion object {
        @JvmField
        val DEFAULT = DefaultSettings()
    }
}
