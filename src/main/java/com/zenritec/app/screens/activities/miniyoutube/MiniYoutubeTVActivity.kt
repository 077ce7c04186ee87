/*
 * Does for TV what the mobile activity does for phones: after super.onCreate it gives ComposeHost
 * a TvContentFactory lambda built from this activity, and keeps an activity-scoped HomeViewModel2.
 */
package com.zenritec.app.screens.activities.miniyoutube

import android.os.Bundle
import androidx.activity.viewModels
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.ComposeHost
import com.zenritec.app.ui.ComposableLambda2
import com.zenritec.app.ui.HomeViewModel2
import com.zenritec.app.ui.Marker7
import com.vibox.play.R
import com.zenritec.app.ui.LoadingAnimation
import com.zenritec.app.ui.LoadingDialogFactory
import com.zenritec.app.ui.TvContentFactory

@Marker7
class MiniYoutubeTVActivity : BaseActivity() {

    val viewModel: HomeViewModel2 by viewModels()
    /**
     * Created only when first read, from this activity and a LoadingAnimation made of a raw
     * resource and the value 400; onCreate does not read it.
     */
    val networkClient by lazy { LoadingDialogFactory.create(this, LoadingAnimation(R.raw.io_loading_paperplane, 400)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setContent(this, ComposableLambda2(TvContentFactory(this, 0), true, -265347978))
    }
}
