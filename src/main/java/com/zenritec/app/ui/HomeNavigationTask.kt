/*
 * A suspending task that waits 250 ms and then routes the home screen by mode: 0 goes to
 * R.id.navigation_livetv, 1 to R.id.navigation_movie, 2 starts MainActivity, 3 starts
 * MiniYoutubeMobileActivity, and any other value goes to R.id.navigation_setting. Every branch
 * acts only if the activity is at least STARTED when the delay ends, so a task that outlives the
 * visible screen does nothing. Modes 1 to 3 also require a current user with premium_user set and
 * otherwise navigate to R.id.navigation_nopremium.
 */
package com.zenritec.app.ui

import android.content.Intent
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeMobileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HomeNavigationTask(
    private val activity: HomeActivity,
    private val navController: NavController,
    private val navArgs: NavOptions,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lifecycle checks below run after this pause, so they see the state at the moment of
        // navigation rather than when the task was created.
        delay(250)

        when (mode) {
            0 -> {
                if (activity.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    navController.navigate(R.id.navigation_livetv, null, navArgs)
                }
            }
            1 -> {
                if (activity.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    val mUser = ViewFinder.getCurrentUser(activity)
                    // A null user is handled like a non-premium one, so having no current user
                    // also ends at the nopremium destination.
                    if (mUser != null && mUser.premium_user) {
                        navController.navigate(R.id.navigation_movie, null, navArgs)
                    } else {
                        navController.navigate(R.id.navigation_nopremium, null, navArgs)
                    }
                }
            }
            2 -> {
                if (activity.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    val mUser = ViewFinder.getCurrentUser(activity)
                    if (mUser != null && mUser.premium_user) {
                        // Premium users in this mode leave the navigation graph by starting a new
                        // activity, so navArgs has no effect here.
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    } else {
                        navController.navigate(R.id.navigation_nopremium, null, navArgs)
                    }
                }
            }
            3 -> {
                if (activity.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    val mUser = ViewFinder.getCurrentUser(activity)
                    if (mUser != null && mUser.premium_user) {
                        activity.startActivity(Intent(activity, MiniYoutubeMobileActivity::class.java))
                    } else {
                        navController.navigate(R.id.navigation_nopremium, null, navArgs)
                    }
                }
            }
            else -> {
                // Reached by any mode outside 0 to 3, negatives included, for example mode 7 or
                // -1.
                if (activity.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    navController.navigate(R.id.navigation_setting, null, navArgs)
                }
            }
        }
    }
}
