/*
 * Hosts the live TV screen, even though the class extends BaseActivity. On creation it resolves a
 * LiveTvViewModel, attaches the activity to it and sets the Compose content.
 */
package com.zenritec.app.screens.activities.tv.livetv

import android.os.Bundle

import com.zenritec.app.ui.AppMarker
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.ComposableLambda2 as ComposableFunction
import com.zenritec.app.ui.ComposeHost
import androidx.lifecycle.ViewModelLazy as LazyViewModel
import com.zenritec.app.ui.LiveTvRefresher
import com.zenritec.app.ui.LiveTvViewModel
import com.zenritec.app.ui.OwnerFactory
import com.zenritec.app.ui.TVLiveTVFragmentAccessor

@Suppress("UNCHECKED_CAST")
@AppMarker
class TVLiveTVFragment : BaseActivity() {

    /**
     * Resolved on first .value from the store, factory and creation extras given here, so the
     * model is kept across configuration changes; the casts are unchecked, hence the suppression.
     */
    private val viewModelLazy = LazyViewModel(
        LiveTvViewModel::class,
        TVLiveTVFragmentAccessor(this, 0) as () -> androidx.lifecycle.ViewModelStore,
        OwnerFactory(this),
        TVLiveTVFragmentAccessor(this, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelLazy.value.attach(this)
        ComposeHost.setContent(this, ComposableFunction(LiveTvRefresher(this, 0), true, 1099973808))
    }

}
