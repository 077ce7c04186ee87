/*
 * Packs many small callbacks into one Function0. The constructor stores three untyped operands and
 * an integer kind, and invoke switches on kind, casts the operands to the types that branch
 * expects and runs its body. Callers must pass the operands in exactly the order and types the
 * chosen branch casts to, or invoke throws ClassCastException before any work is done. The
 * branches cover releasing a gate lease, opening a database connection, adjusting bring-into-view
 * bounds, recomposing with swapped state, UI state resets, WorkManager progress writes and
 * certificate pinning. Any kind not matched from 0 to 21, including negatives, takes the last
 * branch.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.view.InputDevice

import androidx.media3.exoplayer.ExoPlayer
import androidx.work.impl.WorkDatabase

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainNavigationRoutes
import com.zenritec.app.lemuroid.app.mobile.feature.main.navigateTo
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.applyShortcut
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcut
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieSourceProvider

import java.util.Objects

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

import java.util.UUID

/**
 * The three operands are read only inside invoke, after the cast for the selected kind, and kind
 * alone picks the branch.
 */
class LambdaDispatcher2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Always selects kind 5, so the driver, scope and providers land in the positions that branch
     * casts them from.
     */
    constructor(
        driver: CompositionDriver,
        scope: InvalidationScope,
        providers: ProviderMap,
        tag: CompositionTag
    ) : this(driver, scope, providers, 5)

     /**
      * Returns Unit for branches run only for their effects, null where a branch has no value to
      * give, and otherwise the value that branch builds.
      */
     override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                first as GateLease
                second as RequestGate
                third as Ref.IntRef
                // The lease is released before the counter is touched, so the gate sees the
                // release even if the loop below retries.
                first.release()
                val stateCounter = second.stateCounter
                val committedIndex = third.element
                // Retries until compareAndSet wins, so a change made by another thread between get
                // and set is never overwritten.
                while (true) {
                    val encoded = stateCounter.get()
                    // The index is packed into bits 27..30 of the counter.
                    val encodedIndex = encoded ushr 27 and 0xF
                    // Decrements only while the packed index still equals the index captured in
                    // third; otherwise the same value is written back unchanged. Example: with
                    // bits 27..30 holding 2 and committedIndex 2, the counter drops by one, but if
                    // they hold 3 it stays as it is.
                    val newEncoded = if (encodedIndex == committedIndex) encoded - 1 else encoded
                    if (stateCounter.compareAndSet(encoded, newEncoded)) break
                }
                return Unit
            }
            1 -> {
                first as DatabaseOpener
                second as BottomBarBinding
                third as String
                // isInitializing is true only while initialize runs below, so a callback that
                // opens another connection during that time fails at once instead of recursing.
                if (first.isInitializing) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                val conn = (second.driver as ConnectionDriver).open(third)
                if (first.isConfigured) {
                    ConnectionSetup.prepare(conn)
                    // Write-ahead logging gets synchronous NORMAL, and every other journal mode
                    // gets FULL.
                    if (first.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlStatements.execute("PRAGMA synchronous = NORMAL", conn)
                    } else {
                        SqlStatements.execute("PRAGMA synchronous = FULL", conn)
                    }
                    first.callback.onOpen(conn)
                } else {
                    try {
                        first.isInitializing = true
                        ConnectionSetup.initialize(first, conn)
                    } finally {
                        first.isInitializing = false
                    }
                }
                return conn
            }
            2 -> {
                first as DismissibleState
                second as CoroutineScope
                third as MutableStateHolder
                // Acts only while visible: dismiss is launched in the scope, and the holder is set
                // to false at once, without waiting for the launched dismiss to finish.
                if (first.isVisible) {
                    second.launch { first.dismiss() }
                    third.value = false
                }
                return Unit
            }
            3 -> {
                first as ViewRequestNode
                second as LayoutAnchor
                third as BoundsProvider
                // A null result means there are no focused bounds to reveal, and it is returned as
                // is.
                val focusedPathBounds = ViewRequestNode.focusedBounds(first, second, third)
                if (focusedPathBounds == null) return null

                val modNode = first.scrollNode
                // Fails when the scroll node has no measured viewport yet, because the offset
                // below depends on it.
                if (Sizes.isSame(modNode.viewportSize, ViewportSizes.UNSPECIFIED)) {
                    StateChecks.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val rootBounds = modNode.scrollOffset()
                // Flipping the sign bit of both packed floats negates the offset.
                val viewportIsRoot = modNode.offsetToReveal(focusedPathBounds, rootBounds, 0L) xor -0x7FFFFFFF80000000L
                return focusedPathBounds.translate(viewportIsRoot)
            }
            4 -> {
                first as ScrollIntoViewNode
                second as ScrollResult
                third as ScrollSpec
                // Resumes queued requests from the newest end while their bounds are fully visible
                // and stops at the first one that is not, so older requests wait behind it. A
                // request whose bounds provider returns null is resumed as done.
                while (true) {
                    val modNode = first.requestQueue
                    val focusedPathBounds = (modNode.requests as EventQueue).size
                    if (focusedPathBounds == 0) break

                    val queue = modNode.requests as EventQueue
                    if (focusedPathBounds == 0) throw NoSuchElementException("MutableVector is empty.")
                    val child = (queue.content[focusedPathBounds - 1] as DrawParams).bounds.invoke()
                    if (child != null && !ScrollIntoViewNode.isFullyVisible(first, child, 0L, 0L, 3)) break
                    (queue.removeAt(queue.size - 1) as DrawParams).continuation.resumeWith(Result.success(Unit))
                }
                // The pending reveal is cleared only once the focused bounds are fully visible.
                if (first.revealPending) {
                    val budget = first.focusedBoundsProvider.invoke()
                    if (budget != null && ScrollIntoViewNode.isFullyVisible(first, budget, 0L, 0L, 3)) {
                        first.revealPending = false
                    }
                }
                // The delta is computed from the node's state after the queue has been trimmed.
                second.delta = ScrollIntoViewNode.scrollDelta(first, third, 0L)
                return Unit
            }
            5 -> {
                first as CompositionDriver
                second as InvalidationScope
                third as ProviderMap
                val modNode = first.trackingState
                val bufferCount = modNode.scope
                // Each field swapped below is restored in a finally, innermost first, so the
                // driver and tracking state return to their previous values even if recompose
                // throws.
                try {
                    modNode.scope = second
                    val pitch = first.providers
                    val rowStrategy = first.pendingGroups
                    val pixelCount = first.pendingChanges
                    try {
                        // Recomposes with the given provider map and with no pending groups or
                        // changes.
                        first.providers = third
                        first.pendingGroups = null
                        first.pendingChanges = null
                        val sizeStrategy = modNode.enabled
                        try {
                            // Tracking is disabled for the duration of recompose and then set back
                            // to whatever it was before.
                            modNode.enabled = false
                            first.recompose(null, null)
                        } finally {
                            modNode.enabled = sizeStrategy
                        }
                    } finally {
                        first.providers = pitch
                        first.pendingGroups = rowStrategy
                        first.pendingChanges = pixelCount
                    }
                    return Unit
                } finally {
                    modNode.scope = bufferCount
                }
            }
            6 -> {
                first as Ref.BooleanRef
                second as ConnectivityManager
                third as NetworkChangeCallback
                // unregisterNetworkCallback throws if the callback is not registered, so the flag
                // gates the call.
                if (first.element) {
                    LogTags.get()
                    second.unregisterNetworkCallback(third)
                }
                return Unit
            }
            7 -> {
                val context = first as Context
                val game = second as InputDevice
                val shortcut = third as GameShortcut
                return applyShortcut(context, game, shortcut)
            }
            8 -> {
                first as DerivedStateImpl
                second as SlideSession
                third as SlideContent
                val slideSessionRef = first.value
                val userRef = slideSessionRef as DslBlock
                // The derived value is used as the DSL block, and the item provider is built over
                // the session's current nearest visible range.
                return SlideItemProvider(
                    second,
                    userRef,
                    third,
                    JsonMapper(second.scrollPosition.nearestRange.value as IntRange, userRef)
                )
            }
            9 -> {
                first as MainNavigationRoutes
                val showTV = second as Context
                val onHomeClick = third as ActionState
                return navigateTo(first, showTV, onHomeClick)
            }
            10 -> {
                first as MovieCatalogViewModel
                second as MutableStateHolder
                third as MutableStateHolder
                // Toggling the flag also empties the query text and the movie list.
                second.value = !(second.value as Boolean)
                third.value = ""
                first.moviesState.value = emptyList<Any?>()
                return Unit
            }
            11 -> {
                first as MutableStateHolder
                second as MutableStateHolder
                third as MutableStateHolder
                first.value = true
                second.value = PlayerMode.NONE
                third.value = false
                return Unit
            }
            12 -> {
                first as SlideSession
                second as ValueHolder
                third as ValueHolder
                // The trigger point is three items before the end. Example: with 20 items the
                // threshold is 17, so a last visible index of 17 or more returns true, unless the
                // list is empty or the third flag is true. With fewer than 3 items the threshold
                // is negative, so any non-empty list qualifies, and when nothing is visible the
                // index counts as 0.
                val itemCount = (second.value as List<*>).size - 3
                val lastVisible = first.layoutInfo().visibleItems().lastOrNull()?.index ?: 0
                return lastVisible >= itemCount && (second.value as List<*>).isNotEmpty() && !(third.value as Boolean)
            }
            13 -> {
                first as BottomSheetState
                second as CoroutineScope
                third as BottomSheetState
                // Expansion is launched only if the anchors' confirm callback accepts Expanded,
                // but true is returned either way.
                if (first.anchors.confirmValueChange.invoke(SheetPosition.Expanded) as Boolean) {
                    second.launch { third.expand() }
                }
                return true
            }
            14 -> {
                val movieFragment = first as MovieFragment
                val newCategory = second as String
                val categories = third as List<*>
                if (!movieFragment.selectedCategory.x(newCategory)) {
                    movieFragment.selectedCategory = newCategory
                    movieFragment.renderCategories(categories)
                    val viewModel = movieFragment.movieViewModel
                    // "all" is passed to search as null, and any other category name is passed
                    // unchanged.
                    val categoryId = if (newCategory == "all") null else newCategory
                    viewModel.search(categoryId)
                }
                return Unit
            }
            15 -> {
                val viewModel = first as SourceListViewModel
                val source = second as MovieSourceProvider
                val showSourceList = third as MutableStateHolder
                viewModel.selectSource(source.sourceInfo.id)
                showSourceList.value = false
                return Unit
            }
            16 -> {
                val context = first as Context
                val chooseTV = second as MutableStateHolder
                val showSourceSelection = third as MutableStateHolder
                // The id is null when no provider is active, and it is still passed on to
                // clearMoviePositions.
                val source = PluginManager.activeSourceProvider?.sourceInfo?.id
                MovieHistory.clearMoviePositions(context, source)
                chooseTV.value = emptyList<Any?>()
                showSourceSelection.value = false
                return Unit
            }
            17 -> {
                val cutoff = first as LineAnchor?
                second as Layout2
                third as PagedSegments
                // With an anchor, updateOffset receives the gap between that anchor's position and
                // the current offset before the segments are built.
                if (cutoff != null) {
                    val firstVisible = second.positionOf(cutoff)
                    second.updateOffset(firstVisible - second.offset)
                }
                val removedIndices = SegmentBuilder.build(second, null, second.offset, null)
                val firstRemoved = removedIndices.lastOrNull()?.anchor
                val stickyIndex = firstRemoved
                val boundaryItems = third.segmentsFrom(firstRemoved)
                // When the built segments end at an anchor, the first following segment is rebuilt
                // with that anchor while keeping its index and content, and the rest follow
                // unchanged. When nothing follows, the list is used as is.
                val splitItems = if (stickyIndex != null && boundaryItems.isNotEmpty()) {
                    val item = boundaryItems.first()
                    val rest = boundaryItems.drop(1)
                    listOf(
                        Segment(
                            item.index,
                            item.content,
                            stickyIndex
                        )
                    ) + rest
                } else {
                    boundaryItems
                }
                // The result joins the built segments with the adjusted following ones and carries
                // the next key from third.
                return SegmentResult(
                    removedIndices + splitItems,
                    third.nextKey()
                )
            }
            18 -> {
                val context = first as SharedPreferences
                val storagePicker = second as StorageFrameworkPickerLauncher
                val it = third as Uri
                return StorageFrameworkPickerLauncher.onDirectoryPicked(context, storagePicker, it)
            }
            19 -> {
                val track = first as MovieTrackInformation
                val vlcPlayer = second as ExoPlayer
                val showSubtitleChoiceDialog = third as MutableStateHolder
                TrackSelector.selectTrack(
                    vlcPlayer,
                    track,
                    3
                )
                showSubtitleChoiceDialog.value = SubtitleMode.NONE
                return Unit
            }
            20 -> {
                val cont = first as ProgressUpdater
                val id = second as UUID
                val key = third as DataMap
                val workId = id.toString()
                val logger = LogTags.get()
                val name = ProgressUpdater.TAG
                id.toString()
                Objects.toString(key)
                val workDatabase: WorkDatabase = cont.workDatabase
                // The state read and the progress insert run in one transaction, so another write
                // cannot come between the check and the insert.
                workDatabase.beginTransaction()
                try {
                    // A missing WorkSpec throws. The catch logs the error and rethrows it, and the
                    // finally still ends the transaction without marking it successful.
                    val workSpec = workDatabase.g().j(workId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )
                    // Progress is stored only for RUNNING work. Other states are logged and
                    // skipped, yet the transaction is still marked successful.
                    if (workSpec.state == WorkInfoState.RUNNING) {
                        val insertion = ProgressRecord(workId, key)
                        workDatabase.f().b(insertion)
                    } else {
                        LogTags.get().warning(name, "Ignoring setProgressAsync(...). WorkSpec ($workId) is not in a RUNNING state.")
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    LogTags.get().error(name, "Error updating Worker progress", throwable)
                    throw throwable
                } finally {
                    workDatabase.endTransaction()
                }
                return null
            }
            21 -> {
                val pinner = first as CertificatePinner
                val certificates = second as List<*>
                val host = third as String
                return CertificatePinner.a(
                    pinner,
                    certificates,
                    host
                )
            }
            else -> {
                // Any kind not matched above, whether above 21 or negative, reaches this branch,
                // which expects a pinner, a handshake and an address in that order.
                val pinner = first as CertificatePinner
                val handshake = second as Handshake
                val address = third as Address
                return ConnectPlan.a(pinner, handshake, address)
            }
        }
    }
}
