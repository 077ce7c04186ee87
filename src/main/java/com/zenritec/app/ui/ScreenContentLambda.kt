/*
 * Packs several unrelated callbacks into one function object: the mode fixed at construction picks
 * the branch invoke runs, and six untyped slots hold that branch's captured values. Branch 0
 * places box children, branches 1, 2, 3 and 5 fill lazy rows, and branch 4 opens a player from a
 * detail screen. Any other mode swaps the episode of an existing MoviePlayerFragment. Each branch
 * casts its slots to fixed types, so a wrong layout fails at invoke time, not at construction.
 */
package com.zenritec.app.ui

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SelectedMovieSession
import kotlin.jvm.internal.Ref

class ScreenContentLambda : (Any?) -> Any? {
    val mode: Int
    /**
     * The slots have no single meaning. For example, first is the placeables array in mode 0 but
     * the detail fragment in mode 4.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        fragment: Fragment?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        items: List<*>?,
        mode: Int,
    ) {
        // The fragment goes to first and the items to second, the slots that branch 4 and the
        // final branch read them from.
        this.mode = mode
        first = fragment
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        second = items
    }

    /**
     * Each argument goes to the slot of the same name. Because every parameter is Any?, overload
     * resolution prefers a more specific constructor whenever the argument types fit one.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        mode: Int,
    ) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    constructor(
        items: List<*>?,
        first: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        mode: Int,
    ) {
        this.mode = mode
        // Although items is the first parameter here, it is stored in second, so all three
        // constructors give the same slot layout for a given mode.
        second = items
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * argument is a layout scope in mode 0, a lazy row scope in modes 1, 2, 3 and 5, and a Boolean
     * in mode 4 and the final branch.
     */
    override fun invoke(argument: Any?): Any? {
        when (mode) {
            0 -> {
                val placeables = first as Array<Placeable?>
                val placementData = second as List<*>
                val host = third as LayoutDirectionHost
                // Width and height arrive as IntRef holders read inside the loop, so placement
                // uses the values present when invoke runs.
                val width = fourth as Ref.IntRef
                val height = fifth as Ref.IntRef
                val indication = sixth as IndicationInstance
                val scope = argument as LayoutScope2
                var index = 0
                // placeables and placementData are walked in step by one shared index, so
                // placementData needs at least as many entries as placeables. Every element must
                // be non-null by now, because the cast to Placeable rejects null.
                for (placeable in placeables) {
                    BoxLayout.placeChild(
                        scope,
                        placeable as Placeable,
                        placementData[index] as PlacementData,
                        host.layoutDirection,
                        width.element,
                        height.element,
                        indication.alignment,
                    )
                    index++
                }
                return Unit
            }

            1 -> {
                val isLoaded = first as MutableStateHolder
                val viewModel = second as MovieCatalogViewModel
                val selectedItemId = third as MutableStateHolder
                val shouldRequestDefaultFocus = fourth as MutableStateHolder
                val itemsState = fifth as MutableStateHolder
                val focusController = sixth as FocusController
                val scope = argument as LazyRowScope
                // isLoaded must hold a Boolean. It is read on each invoke, so a later run after
                // the state flips adds the real items instead.
                if (!(isLoaded.value as Boolean)) {
                    // Placeholder rows while the list is not loaded yet
                    FloatUtils.addItems(scope, 20, null, PlaceholderContent.row, 6)
                } else {
                    val header = ComposableLambda4(viewModel, selectedItemId, shouldRequestDefaultFocus, 5)
                    scope.item(ComposableLambda2(header, true, -155811485))
                    // The list is read once, and that single snapshot feeds the count, key
                    // provider, content type lookup and row content, so all four agree even if the
                    // state changes afterwards.
                    val list = itemsState.value as List<*>
                    val keySelector = ItemKeyFunction(4)
                    val count = list.size
                    val key = ItemKeyProvider(4, keySelector, list)
                    val contentType = ContentTypeLookup(1, list)
                    val rowContent = ListRowContent(
                        list,
                        focusController,
                        viewModel,
                        itemsState,
                        shouldRequestDefaultFocus,
                        selectedItemId,
                    )
                    scope.items(count, key, contentType, ComposableLambda2(rowContent, true, 802480018))
                }
                return Unit
            }

            2 -> {
                val items = second as List<*>
                @Suppress("UNCHECKED_CAST") val onItemClick = first as (Any?) -> Any?
                val viewModel = third as HomeViewModel2
                val context = fourth as Context
                val selectedState = fifth as MutableStateHolder
                val focusState = sixth as MutableStateHolder
                val scope = argument as LazyRowScope
                val count = items.size
                val contentType = ContentTypeLookup(10, items)
                val rowContent = ListRowContent(items, onItemClick, viewModel, context, selectedState, focusState, 1)
                // Unlike modes 1 and 5, null is passed instead of a key provider. The click
                // callback from first reaches every row's content.
                scope.items(count, null, contentType, ComposableLambda2(rowContent, true, 802480018))
                return Unit
            }

            3 -> {
                val items = second as List<*>
                val controller = first as ItemRowController
                val viewModel = third as HomeViewModel2
                val selectedState = fourth as MutableStateHolder
                val focusState = fifth as MutableStateHolder
                val scrollState = sixth as MutableStateHolder
                val scope = argument as LazyRowScope
                val count = items.size
                val contentType = ContentTypeLookup(15, items)
                val itemContent = ListItemContent2(items, controller, viewModel, selectedState, focusState, scrollState, 0)
                // Same shape as mode 2, with an item controller and a scroll state, and again
                // without a key provider.
                scope.items(count, null, contentType, ComposableLambda2(itemContent, true, 802480018))
                return Unit
            }

            4 -> {
                val detail: Fragment = first as MovieDetail
                @Suppress("UNCHECKED_CAST") val movieFiles = third as ArrayList<MovieFiles>
                @Suppress("UNCHECKED_CAST") val subtitleFiles = fourth as ArrayList<MovieFiles>
                val subject = fifth as MovieSubject
                val session = sixth as SelectedMovieSession
                @Suppress("UNCHECKED_CAST") val episodes = second as List<Any?>
                val shouldAutoPlay = argument as Boolean
                // Returns early when the fragment is not added, because requireActivity and
                // requireContext throw when it is not attached.
                if (!detail.isAdded) {
                    return Unit
                }
                if (shouldAutoPlay) {
                    // With at least one movie file, the player is shown through the activity's
                    // fragment manager. With none, a short toast appears instead.
                    if (movieFiles.isNotEmpty()) {
                        val moviePlayerFragment = MoviePlayerFragment.newInstance(
                            movieFiles,
                            subtitleFiles,
                            subject,
                            session,
                            episodes,
                        )
                        val supportFragmentManager = detail.requireActivity().supportFragmentManager
                        moviePlayerFragment.showIn(supportFragmentManager)
                    } else {
                        Toast.makeText(detail.requireContext(), "Video tidak ditemukan", 0).show()
                    }
                    // Runs after either outcome, so a HomeActivity's active dialog closes whether
                    // or not playback started.
                    val act = detail.requireActivity()
                    if (act is HomeActivity) {
                        act.activeDialog()?.dismiss()
                    }
                }
                return Unit
            }

            5 -> {
                val items = second as List<*>
                val focusController = first as FocusController
                val playerController = third as PlayerController2
                @Suppress("UNCHECKED_CAST") val onItem = fourth as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST") val onAction = fifth as () -> Unit
                @Suppress("UNCHECKED_CAST") val onItemEvent = sixth as (Any?) -> Any?
                val scope = argument as LazyRowScope
                val idGenerator = ItemIdGenerator(3, items)
                val count = items.size
                val key = ItemKeyProvider(9, idGenerator, items)
                val contentType = ContentTypeLookup(27, items)
                val row = OperatingItemRow(
                    items,
                    items,
                    focusController,
                    playerController,
                    onItem,
                    onAction,
                    onItemEvent,
                )
                scope.items(count, key, contentType, ComposableLambda2(row, true, 802480018))
                // Mode 5 alone appends a trailing item after the keyed items, so the row ends with
                // it even when items is empty.
                scope.item(ArrangementSpec.trailingItem)
                return Unit
            }

            else -> {
                val fragment = first as MoviePlayerFragment
                val subject = third as MovieSubject
                val session = fourth as SelectedMovieSession
                @Suppress("UNCHECKED_CAST") val newMovieFiles = fifth as ArrayList<MovieFiles>
                @Suppress("UNCHECKED_CAST") val newSubtitleFiles = sixth as ArrayList<MovieFiles>
                @Suppress("UNCHECKED_CAST") val episodes = second as List<Any?>
                // The swap needs a true argument, and both the fragment's current files and the
                // new files must be non-empty. Otherwise only the toast below is shown.
                if (argument as Boolean) {
                    if (!fragment.movieFiles.isEmpty() && !newMovieFiles.isEmpty()) {
                        // The old subject and session are captured before they are overwritten, so
                        // the watch position below is saved against the episode being left.
                        val previousSubject = fragment.movieSubject
                        val previousSession = fragment.selectedSession
                        fragment.movieSubject = subject
                        fragment.selectedSession = session
                        fragment.movieFiles = newMovieFiles
                        fragment.subtitleFiles = newSubtitleFiles
                        // Both values asserted here were assigned just above from non-null
                        // parameters.
                        fragment.resumePosition = SuspendWorker.savedPosition(
                            fragment.requireContext(),
                            fragment.movieSubject!!,
                            fragment.selectedSession!!,
                        )
                        fragment.episodes = episodes
                        // The labelled run lets the compact hotshort case return early, skipping
                        // both the generic title and refreshHeader.
                        run header@{
                            if (SuspendWorker.isCompactLayout(fragment.requireContext())) {
                                val currentSubject = fragment.movieSubject
                                if (currentSubject != null) {
                                    val subjectType = currentSubject.subjectType
                                    if (subjectType != null && subjectType == MovieType.HOTSHORT.value) {
                                        fragment.hotshortTitleView?.text = fragment.movieSubject?.title
                                        fragment.sessionInfoView?.text =
                                            "${StringDecoder.decode(8964381864489267588L)}${fragment.selectedSession?.session}" +
                                                "${StringDecoder.decode(8964381830129529220L)}${fragment.selectedSession?.episodes}"
                                        return@header
                                    }
                                }
                            }
                            // A subjectType of 1 shows the bare title. Any other value, null
                            // included, appends the session and episode numbers between separator
                            // strings.
                            fragment.titleView.text =
                                if (fragment.movieSubject?.subjectType == 1) {
                                    fragment.movieSubject?.title
                                } else {
                                    "${fragment.movieSubject?.title}${StringDecoder.decode(8964381731345281412L)}" +
                                        "${fragment.selectedSession?.session}${StringDecoder.decode(8964381684100641156L)}" +
                                        "${fragment.selectedSession?.episodes}"
                                }
                            fragment.refreshHeader()
                        }
                        val player = fragment.player
                        if (player != null) {
                            // History is saved only when the player reports a positive duration
                            // and the fragment had a subject before this swap.
                            if (player.duration > 0L && previousSubject != null) {
                                WatchHistory.savePosition(
                                    fragment.requireContext(),
                                    fragment.player!!.Z(),
                                    previousSubject,
                                    previousSession,
                                )
                            }
                            // The new episode starts from zero, and this zero is the position
                            // later handed to the player.
                            fragment.resumePosition = 0L
                            val viewModel = fragment.playerViewModel.value
                            // Index 0 is in range because movieFiles now holds newMovieFiles,
                            // which the check above required to be non-empty.
                            val firstFile = fragment.movieFiles.toList()[0]
                            viewModel.currentMovie.value = firstFile
                            fragment.episodeAdapter?.let { adapter ->
                                adapter.selectedPosition = 0
                                adapter.notifyDataSetChanged()
                            }
                            player.h0(player.Q(), fragment.resumePosition, false)
                            player.p(true)
                            fragment.onEpisodeChanged()
                            val direction = fragment.slideDirection
                            // A zero direction means no slide. After one slide the direction is
                            // reset, so later swaps do not animate unless it is set again.
                            if (direction != 0) {
                                // Slide the content in from the side given by the direction
                                var offset = fragment.resources.displayMetrics.heightPixels.toFloat()
                                // Direction -1 keeps the offset positive, so the content starts
                                // one screen height below. Any other non-zero value starts it
                                // above: with heightPixels 1920 and direction 1, the view starts
                                // at -1920 and moves to 0 over 350 ms.
                                if (direction != -1) {
                                    offset = -offset
                                }
                                fragment.contentView?.translationY = offset
                                fragment.contentView?.animate()?.translationY(0F)?.setDuration(350L)
                                    ?.setInterpolator(DecelerateInterpolator(1.8f))?.start()
                                fragment.slideDirection = 0
                            }
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), StringDecoder.decode(8964381550956654980L), 0).show()
                    }
                    // Unlike mode 4, the HomeActivity dialog is dismissed only outside the compact
                    // layout.
                    if (!SuspendWorker.isCompactLayout(fragment.requireContext())) {
                        fragment.requireActivity().let { activity ->
                            if (activity is HomeActivity) {
                                activity.activeDialog()?.dismiss()
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
