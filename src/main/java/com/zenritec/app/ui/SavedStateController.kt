/*
 * Saves and restores a SavedStateRegistry through an Android Bundle. saveState merges previously
 * restored state with each registered provider's current bundle and stores the result under one
 * fixed key. restoreState attaches the registry if needed and reads that key back once, before the
 * owner is started.
 */
package com.zenritec.app.ui

import android.os.Bundle

class SavedStateController private constructor(val registry: SavedStateRegistry) {
    val legacyProvider: LegacySavedStateProvider = LegacySavedStateProvider(registry)
    class Factory {
        // The constructor is private, so the factory is the way to build a controller. It gives
        // the registry a SwitchInvoker for the same owner.
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(
                SavedStateRegistry(
                    owner,
                    SwitchInvoker(owner, 19)
                )
            )
        }
    }

    companion object {
        val FACTORY = Factory()
    }
    fun saveState(outBundle: Bundle) {
        val a1 = registry
        val pairs = mapOf<String, Bundle>().map{ Pair(it.key, it.value) }.toTypedArray()
        val bundle = BundleOf.createBundle(*pairs)
        val f = a1.restoredState
        // Restored entries go in first, so a provider's bundle under the same key replaces them.
        if (f!=null) {
            bundle.putAll(f)
        }
        synchronized(a1.lock) {
            val iter = a1.providers.iterator()
            while(iter.hasNext()) {
                val i = iter.next()
                val bundle1 = i.value.getSavedState()
                bundle.putBundle(i.key, bundle1)
            }
        }
        // When the merged bundle is empty, outBundle gets no entry under the key.
        if(!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    fun restoreState(bundle: Bundle?) {
        val a1 = registry
        val a2 = a1.owner
        if(!a1.attached) {
            a1.performAttach()
        }
        // Restoring is allowed only before the owner reaches STARTED, and only once. Either check
        // throws IllegalStateException otherwise.
        check(!a2.lifecycle.currentState().isAtLeast(LifecycleState.STARTED)) { "performRestore cannot be called when owner is " + a2.lifecycle.currentState() }
        check(!a1.restored) { "SavedStateRegistry was already restored." }
        // A null bundle, or one without the key, leaves restoredState null but still marks the
        // registry restored.
        a1.restoredState = bundle?.run {if (containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) BundleAccessor.get(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key") else null }
        a1.restored = true
    }
}
