package com.zenritec.app.ui

/**
 * Being sealed, its subclasses must share this module and package.
 */
sealed class ActionHolder(
    @JvmField val action: () -> Unit
)
