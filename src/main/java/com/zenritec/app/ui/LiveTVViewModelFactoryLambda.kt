/*
 * Supplies a ViewModelProvider.Factory on request, preferring the default factory of a lazily
 * resolved store owner and otherwise using the fragment's own default factory.
 */
package com.zenritec.app.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

class LiveTVViewModelFactoryLambda(
    private val fragment: LiveTVFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is first requested.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
