/*
 * Publishes one shared default configuration value through a companion field.
 */
package com.zenritec.app.ui

@ApiMarker
interface Constants {

    companion object {
        @JvmField
        val defaultConfig = NamespaceReferenceHelper.Type17
    }
}
