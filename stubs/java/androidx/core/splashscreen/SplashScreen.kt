/*
 * Stand-in for androidx.core:core-splashscreen (not served here): SplashScreen.installSplashScreen(), the
 * one member the app calls. On API 31+ the library's install applies the activity theme's
 * postSplashScreenTheme and keeps the platform splash screen; this app's theme sets no splash attributes,
 * so the stand-in leaves the activity as it is.
 */
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor(@Suppress("unused") private val activity: Activity) {
    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this)
    }
}
