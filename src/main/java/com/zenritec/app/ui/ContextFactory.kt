/*
 * Functional interface that builds a CompatContext from a Context and PluginHandle.
 */
package com.zenritec.app.ui

import android.content.Context

fun interface ContextFactory {
    fun create(context: Context, handle: PluginHandle): CompatContext
}
