/*
 * Routes clicks from many screens through one View.OnClickListener, with the kind chosen at
 * construction selecting the action to run against target. Each branch casts target to the one
 * type it expects, so pairing a kind with any other object throws ClassCastException on the first
 * click. Every kind outside 0 to 27 falls to the AppDialogFragment branch. Actions include back
 * navigation, closing screens, clearing or unmasking text fields, track-selection changes in
 * player controls, and delegating to a fragment's own click handler along with the clicked view.
 */
package com.zenritec.app.ui

import android.view.View
import com.google.android.material.button.MaterialButtonGroup
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesListFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVDownloadManagerFragment
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.billing.NoPremium
import com.zenritec.app.screens.activities.billing.PaymentHistory
import com.zenritec.app.screens.activities.games.BrowseGames
import com.zenritec.app.screens.activities.games.GamesByPlatform
import com.zenritec.app.screens.activities.home.ui.movie.MoreSubjectCategoryMovie
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import com.zenritec.app.screens.activities.home.ui.setting.DisclaimerDialog

class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = target as AutoTrackItem
                // The callback fires even when trackInfo is null, since the early return comes
                // after it.
                item.onItemClick.invoke("Auto")
                val d = item.trackInfo ?: return
                // Only when d.t(29) returns true is the rebuilt value passed to d.w and onDismiss
                // run; otherwise the click stops after onItemClick.
                if (d.t(29)) {
                    val g = d.y()
                    d.w(
                        g.a().b(1).i(1, false).a()
                    )
                    item.onDismiss.invoke()
                }
            }
            1 -> {
                val it = target as BrowseGames
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                it.requireActivity().onBackPressed()
            }
            2 -> {
                val it = target as ClearTextHandler
                // With no editText, neither the clear nor updateState runs.
                it.editText?.let { editText ->
                    editText.text?.clear()
                    it.updateState()
                }
            }
            3 -> {
                val it = target as DisclaimerDialog
                it.close()
            }
            4 -> {
                val it = target as ClickHandler
                it.handle()
            }
            5 -> {
                val it = target as GamesByPlatform
                // Pops the navigation back stack of the controller that hosts this fragment.
                androidx.navigation.fragment.NavHostFragment.findNavController(it).popBackStack()
            }
            6 -> {
                val it = target as LinkDeviceQRActivity
                it.finish()
            }
            7 -> {
                val it = target as MaterialButtonGroup
                it.m()
                val popup = it.L.v as androidx.appcompat.view.menu.i
                // Skipped entirely when popup.b() returns true. Otherwise a null popup.f throws
                // before popup.d is reached.
                if (!popup.b()) {
                    if (popup.f == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    popup.d(0, 0, false, false)
                }
            }
            8 -> {
                val it = target as MoreSubjectCategoryMovie
                // Same navigation call as the SearchMovieFragment branch, using this fragment as
                // the source.
                NavigationHelper.handleNavigation(it, androidx.navigation.fragment.a.a(it))
            }
            9 -> {
                (target as LambdaDispatcher2).invoke()
            }
            10 -> {
                (target as CallbackAction).invoke()
            }
            11 -> {
                val adapter = target as MovieListAdapter
                // Does nothing when no retry callback is set.
                adapter.onBannerRetry?.invoke()
            }
            12 -> {
                val adapter = target as DisableTrackItem
                adapter.onItemClick.invoke(0)
                // onItemClick(0) has already run when state2 is null and the branch returns.
                val d = adapter.state2 ?: return
                if (d.t(29)) {
                    val g = d.y()
                    d.w(
                        g.a().b(3).i(3, true).a()
                    )
                    adapter.onDismiss.invoke()
                }
            }
            13 -> {
                val adapter = target as OptionListAdapter
                adapter.onItemClick.invoke(0)
                val selector = adapter.trackSelector
                // When trackSelector is null, only the selector step is skipped. A null from
                // selector.y(), though, returns before the reset, the -1 callback and the dismiss.
                if (selector != null) {
                    val params = selector.y() ?: return
                    selector.w(params.a().b(2).a())
                }
                adapter.selectedIndex = -1
                adapter.onItemClick.invoke(-1)
                adapter.onDismiss.invoke()
            }
            14 -> {
                val navController = (target as NoPremium).navController
                // Any exception from navController.n is caught and dropped, so the click then has
                // no further effect.
                runCatching {
                    navController.n(
                        R.id.navigation_choosepakcage,
                        null,
                        null
                    )
                }
            }
            15 -> {
                val it = target as PasswordToggleHandler
                // The selection end is saved before the transformation swap and reapplied after
                // it. A null textField stops the branch before anything changes.
                val end = it.textField?.selectionEnd ?: return
                if (it.textField?.transformationMethod is android.text.method.PasswordTransformationMethod) {
                    it.textField?.transformationMethod = null
                } else {
                    it.textField?.transformationMethod =
                        android.text.method.PasswordTransformationMethod.getInstance()
                }
                // A negative selection end, meaning no caret, is not restored.
                if (end >= 0) {
                    it.textField?.setSelection(end)
                }
                it.updateState()
            }
            16 -> {
                (target as PaymentHistory).requireActivity().onBackPressed()
            }
            17 -> {
                val it = target as androidx.media3.ui.d
                val hideButton = it.Q0
                // hideButton keeps the value from before the flip. Icon choice follows that old
                // value: false selects the open pair and true selects the close pair.
                val desiredHideButton = !hideButton
                val closeString = it.M0
                val closeIcon = it.K0
                val openString = it.L0
                val openIcon = it.J0
                if (it.Q0 == desiredHideButton) return
                it.Q0 = desiredHideButton

                it.e0?.let { btn ->
                    if (!hideButton) {
                        btn.setImageDrawable(openIcon)
                        btn.contentDescription = openString
                    } else {
                        btn.setImageDrawable(closeIcon)
                        btn.contentDescription = closeString
                    }
                }

                it.f0?.let { btn ->
                    if (!hideButton) {
                        btn.setImageDrawable(openIcon)
                        btn.contentDescription = openString
                    } else {
                        btn.setImageDrawable(closeIcon)
                        btn.contentDescription = closeString
                    }
                }

                // P0 receives the new value, after both buttons have been updated.
                it.P0?.E(desiredHideButton)
            }
            18 -> {
                val it = target as xm8
                val exoPlayerControlView = it.e

                // If N0 is null or N0.t(29) is false, the branch returns without dismissing O.
                val trackSelector = exoPlayerControlView.N0 ?: return
                if (!trackSelector.t(29)) return

                val g = exoPlayerControlView.N0.y()
                exoPlayerControlView.N0.w(
                    g.a().b(1)
                        .i(1, false)
                        .a()
                )
                val trackNameProvider: cn8 = exoPlayerControlView.J
                val autoName = exoPlayerControlView.resources.getString(R.string.exo_track_selection_auto)
                // Stores the localized auto-selection label at index 1 of trackNameProvider.b,
                // after N0 has been updated.
                trackNameProvider.b[1] = autoName

                exoPlayerControlView.O.dismiss()
            }
            19 -> {
                val it = target as bn8
                val exoPlayerControlView = it.w

                // Row 0 passes K and row 1 passes M to e together with g0. Any other position,
                // including RecyclerView.NO_POSITION (-1) for an unbound holder, only dismisses O.
                val position = it.bindingAdapterPosition
                val g0 = exoPlayerControlView.g0

                if (position == 0) {
                    val mediaItem: zm8 = exoPlayerControlView.K
                    g0.javaClass
                    exoPlayerControlView.e(mediaItem, g0)
                } else if (position == 1) {
                    val mediaItem: xm8 = exoPlayerControlView.M
                    g0.javaClass
                    exoPlayerControlView.e(mediaItem, g0)
                } else {
                    exoPlayerControlView.O.dismiss()
                }
            }
            20 -> {
                val it = target as xm8
                val exoPlayerControlView = it.e

                val trackSelector = exoPlayerControlView.N0 ?: return
                if (!trackSelector.t(29)) return

                val g = exoPlayerControlView.N0.y()
                // Uses the same guards as kind 18, but builds the value starting from b(3) and
                // does not touch the name provider.
                exoPlayerControlView.N0.w(
                    g.a().b(3)
                        .d()
                        .f(null)
                        .h()
                        .a()
                )

                exoPlayerControlView.O.dismiss()
            }
            21 -> {
                val it = target as mn8
                // g() runs for every click. Only the two overflow ids then start animator q or r;
                // any other view id gets g() alone.
                it.g()
                if (view.id == R.id.exo_overflow_show) {
                    it.q.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    it.r.start()
                }
            }
            22 -> {
                val it = target as SearchMovieFragment
                NavigationHelper.handleNavigation(it, androidx.navigation.fragment.a.a(it))
            }
            23 -> {
                val it = target as SearchTvDialogFragment
                // Same call as the fallback AppDialogFragment branch.
                it.k(false, false)
            }
            24 -> {
                val it = target as TVBrowseGamesListFragment
                // Kinds 24 to 27 each pass the fragment and the clicked view to that fragment
                // class's static handleClick.
                TVBrowseGamesListFragment.handleClick(it, view)
            }
            25 -> {
                val it = target as TVBrowseGamesPlatformFragment
                TVBrowseGamesPlatformFragment.handleClick(it, view)
            }
            26 -> {
                val it = target as TVDownloadManagerFragment
                TVDownloadManagerFragment.handleClick(it, view)
            }
            27 -> {
                val it = target as TVHomeFragment
                TVHomeFragment.handleClick(it, view)
            }
            else -> {
                // Reached by any kind not listed above.
                val it = target as AppDialogFragment
                it.k(false, false)
            }
        }
    }
}
