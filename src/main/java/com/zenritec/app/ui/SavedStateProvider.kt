package com.zenritec.app.ui

import android.os.Bundle

/**
 * Interface for classes that can return a saved state bundle.
 */
interface SavedStateProvider {
    /**
     * Returns the state to save.
     */
    fun getSavedState(): Bundle
}
