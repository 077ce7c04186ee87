/*
 * Routes many unrelated listener callbacks to one target object. Some callbacks use the integer
 * type to choose the target class and the action; others assume a single target class. Every
 * callback casts target unchecked, so the type and target must match. A mismatch throws a
 * ClassCastException only when that callback fires.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.LinearLayout

import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.CheckableImageButton
import com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment
import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment
import com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment
import com.zenritec.app.screens.activities.billing.PaymentHistory
import com.zenritec.app.screens.activities.billing.packageChooser
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment

/**
 * The type code is read separately in each callback, so one number can mean different things in
 * accept, onItemEvent, removeMessages and onRefresh.
 */
class DelegatingHandler(val target: Any, val type: Int) : SourceLookup, SwipeRefreshLayout.OnRefreshListener,
    CueConsumer, ItemClickCallback, CaptionConsumer, ScrollHelper.Listener, FocusCallback,
    ItemSelectCallback, ObserverHandle, ComponentProvider, CheckableImageButton.a, Tagged2, InsetsListener,
    ProgressCallback, IconCallback, PlayerView.ControllerVisibilityListener {

    override fun getMediaSource(item: PlayerItem): MediaSourceProvider {
        // Returns the target itself and ignores the item.
        return target as MediaSourceProvider
    }

    override fun accept(value: Any?) {
        when (type) {
            // Encodes and queues every cue set. It also outputs the set when no output start is
            // set, or when the set ends at or after that start. For example, with output start
            // 5000 and end time 4000 the set is stored but not output.
            14 -> {
                val queue = target as SubtitleQueue
                val cues = value as TimedCues
                val startTime = cues.startTime
                val encoded = CueEncoder.encode(cues.duration, cues.cues)
                val entry = EncodedCues(startTime, encoded)
                queue.entries.add(entry)
                val outputStart = queue.outputStartTime
                // -9223372036854775807L marks an unset time
                if (outputStart == -9223372036854775807L || cues.endTime >= outputStart) {
                    queue.output(entry)
                }
            }

            else -> (target as CuesListener).onCues(value as TimedCues)
        }
    }

    override fun onItemEvent(itemHolder: ItemHolder?, item: Any?, rowHolder: RowHolder?, row: Any?) {
        when (type) {
            // Codes 16 to 18 pick the favorites, games and home fragments. Any other code falls
            // through to the search fragment.
            16 -> TVFavoritesFragment.handleItemEvent(
                target as TVFavoritesFragment, itemHolder, item, rowHolder, row as BrowseRow?
            )

            17 -> TVGamesFragment.handleItemEvent(
                target as TVGamesFragment, itemHolder, item, rowHolder, row as BrowseRow?
            )

            18 -> TVHomeFragment.handleItemEvent(
                target as TVHomeFragment, itemHolder, item, rowHolder, row as BrowseRow?
            )

            else -> TVSearchFragment.handleItemEvent(
                target as TVSearchFragment, itemHolder, item, rowHolder, row as BrowseRow?
            )
        }
    }

    override fun removeMessages(time: Long, buffer: SeiBuffer?) {
        when (this.type) {
            // Code 10 uses consume and every other code uses consumeRaw. Both write into the
            // caption reader's outputs.
            10 -> HashUtils.consume(time, buffer, (target as CaptionReader).outputs)

            else -> HashUtils.consumeRaw(time, buffer, (target as CaptionReader).outputs)
        }
    }

    override fun applyInsets(v: View, insets: InsetsCompat): InsetsCompat {
        val fragment = target as SearchTvDialogFragment
        // Only the top of these insets is used, as the top bar's top padding. The bar's other
        // paddings are kept, and the insets are returned as received.
        val systemBars = insets.impl.getInsets(519)

        val density = fragment.requireContext().resources.displayMetrics.density
        (fragment.binding!!.topBar as LinearLayout).setPadding(
            (fragment.binding!!.topBar as LinearLayout).paddingLeft,
            systemBars.top,
            (fragment.binding!!.topBar as LinearLayout).paddingRight,
            (fragment.binding!!.topBar as LinearLayout).paddingBottom
        )
        return insets
    }

    override fun onRefresh() {
        when (this.type) {
            // Movie detail refetches and movie fragment resets its view model. Payment history and
            // every other code clear loaded, then rescan the library.
            TYPE_MOVIE_DETAIL -> (target as MovieDetail).fetchMovieDetail()
            TYPE_MOVIE_FRAGMENT -> {
                (target as MovieFragment).run {
                    movieViewModel.reset()
                }
            }

            TYPE_PAYMENT_HISTORY -> {
                (target as PaymentHistory).run {
                    val model = viewModel
                    val context = requireContext()
                    model.loaded.value = false
                    model.scanLibrary(context)
                }
            }

            else -> {
                (target as packageChooser).run {
                    val model = viewModel
                    val context = requireContext()
                    model.loaded.value = false
                    model.scanLibrary(context)
                }
            }
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        (target as MoviePlayerFragment).run {
            // Acts only when the controller becomes View.GONE (8). focusView is first made
            // focusable so that requestFocus can take effect.
            if (visibility == 8) {
                focusView?.isFocusable = true
                focusView?.isFocusableInTouchMode = true
                focusView?.requestFocus()
            }
        }
    }

    override fun provideDrawable() {
        (target as IconLayout).run {
            IconHelper.refreshIcon(iconButton, iconState, iconButton.contentDescription)
        }
    }

    override fun onComplete(value: Float) {
        val button = target as MaterialButton
        // Scales and truncates the value, so 50f gives 5. The button is updated and redrawn only
        // when that integer changes.
        val offset = (value * 0.11f).toInt()
        if (button.f0 != offset) {
            button.f0 = offset
            button.v()
            button.invalidate()
        }
    }

    fun onScroll(value: Float): Float {
        // Multiplies by the host's current density, so 10 at density 2.5 gives 25.
        return (target as DrawHost).densitySource.density * value
    }

    override fun dispose() {
        val observer = target as Function2<*, *, *>
        // The observer collection is replaced by a new one without target, under the registry lock
        // so that concurrent updates are not lost.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer
        }
    }

    override fun getUname(): ComponentEntry {
        return ComponentEntry(target as ComponentSource, 10)
    }

    companion object {
        const val TYPE_MOVIE_DETAIL = 1
        const val TYPE_MOVIE_FRAGMENT = 2
        const val TYPE_PAYMENT_HISTORY = 5
    }

}
