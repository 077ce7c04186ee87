/*
 * Hosts the mobile screen in an activity that keeps an activity-scoped HomeViewModel2, created on
 * first access, and in onCreate hands ComposeHost a MobileScreenContent lambda built from this
 * activity.
 */
package com.zenritec.app.screens.activities.miniyoutube

import android.os.Bundle
import androidx.activity.viewModels
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.ComposeHost
import com.zenritec.app.ui.ComposableLambda2
import com.zenritec.app.ui.HomeViewModel2
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.MobileScreenContent

@Marker7
class MiniYoutubeMobileActivity : BaseActivity() {
    val viewModel: HomeViewModel2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setContent(this, ComposableLambda2(MobileScreenContent(this, 0), true, -541868810))
    }
}
