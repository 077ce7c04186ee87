/*
 * Hosts the vintage radio screen in a Compose activity. onCreate reads the "force_tv" extra,
 * optionally locks the screen to landscape, then builds a MaterialTheme and a full-size Surface
 * around VintageRadioScreen. One flag drives both the orientation lock and the screen's large TV
 * layout.
 */
package com.zenritec.app.screens.activities.radio

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.material3.darkColorScheme
import com.zenritec.app.theme.ThemeBackground
import com.zenritec.app.theme.ThemePrimary
import com.zenritec.app.theme.ThemeSurface
import com.zenritec.app.viewmodels.radio.RadioViewModel

/**
 * Radio analog vintage (Compose).
 */
class RadioActivity : ComponentActivity() {

    /**
     * The view model is created lazily on first access inside setContent and is retained across
     * configuration changes such as rotation.
     */
    private val viewModel: RadioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false, so normal launches leave requestedOrientation
        // untouched.
        val forceLandscape = intent.getBooleanExtra("force_tv", false)
        if (forceLandscape) {
            // This is set before setContent, so the lock is requested before any UI is composed.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = ThemePrimary,
                    background = ThemeBackground,
                    surface = ThemeSurface,
                ),
            ) {
                Surface(modifier = Modifier.fillMaxSize(), color = ThemeBackground) {
                    // Back simply finishes the activity. forceTvBigUi reuses the same flag, so a
                    // forced-landscape launch always gets the big UI.
                    VintageRadioScreen(
                        viewModel = viewModel,
                        onBackClick = { finish() },
                        useWideLayout = forceLandscape,
                    )
                }
            }
        }
    }
}
