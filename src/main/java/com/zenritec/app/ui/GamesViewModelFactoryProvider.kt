/*
 * Supplies the ViewModel factory for the games screen.
 */
package com.zenritec.app.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenritec.app.screens.activities.games.GamesByPlatform

class GamesViewModelFactoryProvider(private val platform: GamesByPlatform, private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading lazyOwner.value creates the owner if it does not exist yet. Its own default factory
     * is used when it offers one, and otherwise the platform screen's default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val value = lazyOwner.value
        val factoryOwner: HasDefaultViewModelProviderFactory? = if ((value is HasDefaultViewModelProviderFactory)) value else null
        return factoryOwner?.defaultViewModelProviderFactory ?: platform.defaultViewModelProviderFactory
    }
}
