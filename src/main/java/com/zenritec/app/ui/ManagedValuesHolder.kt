/*
 * On construction, a store that is not yet closed gets prepare called and is marked as entered,
 * with a diagnostic reported first if it was already entered; a closed store is left untouched.
 */
package com.zenritec.app.ui

class ManagedValuesHolder(
    val store: ManagedValuesStore = ManagedValuesStore()
) : CompositionScopedValue {
    init {
        val current = store
        if (!current.closed) {
            if (current.entered) {
                ComposeDiagnostics.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
            }
            current.prepare()
            current.entered = true
        }
    }
}
