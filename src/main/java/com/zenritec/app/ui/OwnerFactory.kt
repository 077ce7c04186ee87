package com.zenritec.app.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/** The view model factory of a screen, for a lazily made view model. */
class OwnerFactory(val owner: HasDefaultViewModelProviderFactory) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
