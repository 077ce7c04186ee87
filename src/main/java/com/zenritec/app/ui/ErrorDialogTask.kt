/*
 * Runs one of thirty small coroutine bodies, chosen by the integer kind: Toasts for results and
 * errors, launching child coroutines, a list diff, storing login data, building movie feed cards,
 * a search call, a scroll threshold check and a view-tag callback. A caller goes through invoke,
 * which uses create to copy the task and then runs invokeSuspend on that copy. For kinds 1, 6, 9,
 * 20 and 27 the copy takes the value passed to invoke as its receiver. All other kinds keep the
 * receiver given at construction. Each branch casts receiver and arg to the types it expects, so
 * passing the wrong types throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zenritec.app.MainActivity
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.screens.activities.ChangePasswordActivity
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.games.BrowseGames
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.OperatingItem
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Suspend block whose work is chosen by [kind]; [receiver] and [arg] carry its inputs.
 */
class ErrorDialogTask(
    var receiver: Any?,
    val arg: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves receiver null. create uses this constructor for the kinds whose receiver is filled in
     * afterward from the invoke value.
     */
    constructor(kind: Int, arg: Any?, completion: Continuation<Any?>?) : this(null, arg, completion, kind)

    /**
     * p1 becomes the receiver for kinds 1, 6, 9, 20 and 27, and p2 is the completion continuation.
     * The body runs on a fresh copy made by create, so this instance's fields are never changed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val cont = create(p1, p2 as Continuation<Any?>)
        // No branch reads $result, so Result.success(Unit) only fills the parameter for the first
        // and only step.
        return (cont as ErrorDialogTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies kind and arg into a new task with the given completion. Any kind outside 0 to 28
     * becomes 29, which falls into the else branch of invokeSuspend.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 0)
        // Here value is the CoroutineScope that branch 1 launches into. Kinds 6, 9, 20 and 27
        // assign it the same way.
        1 -> ErrorDialogTask(1, arg, completion as Continuation<Any?>).also { it.receiver = value }
        2 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 2)
        3 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 3)
        4 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 4)
        5 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 5)
        6 -> ErrorDialogTask(6, arg, completion as Continuation<Any?>).also { it.receiver = value }
        7 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 7)
        8 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 8)
        9 -> ErrorDialogTask(9, arg, completion as Continuation<Any?>).also { it.receiver = value }
        10 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 10)
        11 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 11)
        12 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 12)
        13 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 13)
        14 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 14)
        15 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 15)
        16 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 16)
        17 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 17)
        18 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 18)
        19 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 19)
        20 -> ErrorDialogTask(20, arg, completion as Continuation<Any?>).also { it.receiver = value }
        21 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 21)
        22 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 22)
        23 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 23)
        24 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 24)
        25 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 25)
        26 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 26)
        27 -> ErrorDialogTask(27, arg, completion as Continuation<Any?>).also { it.receiver = value }
        28 -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 28)
        else -> ErrorDialogTask(receiver, arg, completion as Continuation<Any?>, 29)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Every branch returns directly without suspending, so the block finishes in one call.
        // Most branches return Unit; kinds 0, 6, 17, 22, 26 and 27 return a value the caller uses.
        when (kind) {
            0 -> {
                val r = receiver as DiffResult
                val oldList = r.oldList
                val newList = r.newList
                val diffCallback = (arg as DiffArgs).diffCallback
                // The callback gets both list sizes explicitly, so the calculation compares
                // oldList.size old positions with newList.itemCount new ones. These counts can
                // differ.
                val diff = DiffCalculator.calculate(
                    PaddedListDiffCallback(oldList, newList, diffCallback, oldList.size, newList.itemCount)
                )
                // True when at least one old position still maps to a new one.
                val hasOverlap = (0 until oldList.size).any { diff.oldToNewPosition(it) != -1 }
                // Example: with three old items and none found in the new list, each
                // oldToNewPosition call returns -1 and hasOverlap is false.
                return PlaceholderDiffResult(diff, hasOverlap)
            }
            1 -> {
                val scope = receiver as CoroutineScope
                val self = arg as BrowseGames
                // Both BrowseGamesTask blocks are launched side by side and not awaited. This
                // branch returns at once while they run independently in the scope.
                scope.launch(block = BrowseGamesTask(self, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = BrowseGamesTask(self, null, 1) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            2 -> {
                // Duration 1 equals Toast.LENGTH_LONG. The same pattern repeats for each
                // activity's success and failure pair below.
                Toast.makeText(receiver as ChangePasswordActivity, (arg as ResultMessage).message, 1).show()
                return Unit
            }
            3 -> {
                // The message is null when arg is null or the throwable carries no message.
                Toast.makeText(receiver as ChangePasswordActivity, (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            4 -> {
                Toast.makeText(receiver as ChooseResetWayActivity, (arg as ResultMessage).message, 1).show()
                return Unit
            }
            5 -> {
                Toast.makeText(receiver as ChooseResetWayActivity, (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val slot = arg as JobSlot

                // Detach the previous job and hand it to the newly launched one.
                val prev = slot.activeJob.getAndSet(null)

                // The detached previous job goes to ChainedJobTask kind 15 as its first input, so
                // the new coroutine gets a handle on the one it replaces.
                val newJob = scope.launch(
                    block = ChainedJobTask(prev, slot, null, 15) as suspend CoroutineScope.() -> Unit
                )
                // Returns true if newJob is stored into an empty slot. Returns false as soon as
                // another job is seen in the slot. If the compareAndSet fails but the slot reads
                // null again, the loop retries.
                while (true) {
                    if (slot.activeJob.compareAndSet(null, newJob)) { return true }
                    if (slot.activeJob.get() != null) { return false }
                }
            }
            7 -> {
                Toast.makeText(receiver as ForgetPasswordActivity, (arg as ResultMessage).message, 1).show()
                return Unit
            }
            8 -> {
                Toast.makeText(receiver as ForgetPasswordActivity, (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            9 -> {
                val scope = receiver as CoroutineScope
                val waiting = arg as LifecycleBoundScope
                val lifecycle: LifecycleTracker =
                    waiting.lifecycle
                // Register only once the lifecycle has reached INITIALIZED; otherwise cancel the scope.
                if (lifecycle.currentState().compareTo(other = LifecycleStage.INITIALIZED) >= 0) {
                    lifecycle.register(waiting)
                } else {
                    // Cancelling the Job in the scope's context stops every coroutine launched in
                    // that scope.
                    scope.coroutineContext.cancel(cause = null)
                }
                return Unit
            }
            10 -> {
                Toast.makeText(receiver as LinkDeviceQRActivity, (arg as ResultMessage).message, 1).show()
                return Unit
            }
            11 -> {
                Toast.makeText(receiver as LinkDeviceQRActivity, (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            12 -> {
                // requireContext throws IllegalStateException if the fragment is not attached.
                // This also holds for kinds 13 and 14.
                Toast.makeText((receiver as PagingSessionFragment).requireContext(), (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            13 -> {
                Toast.makeText((receiver as LiveTVFragment).requireContext(), (arg as ResultMessage).message, 1).show()
                return Unit
            }
            14 -> {
                Toast.makeText((receiver as LiveTVFragment).requireContext(), (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            15 -> {
                Toast.makeText(receiver as LoginActivity, (arg as ResultMessage).message, 1).show()
                return Unit
            }
            16 -> {
                Toast.makeText(receiver as LoginActivity, (arg as Throwable?)?.message, 1).show()
                return Unit
            }
            17 -> {
                // A null response skips every write and returns null instead of Unit, so the
                // caller can tell the two outcomes apart.
                val response = receiver as ApiResponse?
                if (response != null) {
                    val activity = arg as MainActivity
                    val storage = activity.secureStorage
                    // The safe call skips this write when secureStorage is null. user!! throws
                    // NullPointerException if the response has no user, and that happens before
                    // anything is stored.
                    storage?.write(StringTable.decode(8964370117753713028L), response.user!!.token)

                    val storage2 = activity.secureStorage
                    // The whole response is stored as Gson JSON under a second key, after the
                    // token.
                    storage2?.write(StringTable.decode(8964370091983909252L), Gson().toJson(response))

                    val user = response.user

                    // SessionStore saves run after the secure storage writes and run even when
                    // secureStorage was null.
                    SessionStore.saveUser(activity, user)

                    SessionStore.saveApiResponse(activity, response)
                    return Unit
                }
                return null
            }
            18 -> {
                if ((arg as MutableValueState<Boolean>).value) {
                    // The refresh happens only while the boolean state is true. When it is false
                    // this branch does nothing.
                    ScreenController.refresh(receiver as ScreenController)
                }
                return Unit
            }
            19 -> {
                // Unlike the other Toast branches, any Context is accepted as receiver here.
                Toast.makeText(receiver as Context, (arg as ResultMessage).message, Toast.LENGTH_LONG).show()
                return Unit
            }
            20 -> {
                val scope = receiver as CoroutineScope
                val uiState = arg as HomeViewModel2

                // The five HomeViewModelTask kinds 3 through 7 run concurrently on the same view
                // model. None is awaited, so their completion order is not fixed.
                scope.launch(block = HomeViewModelTask(uiState, null, 3) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = HomeViewModelTask(uiState, null, 4) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = HomeViewModelTask(uiState, null, 5) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = HomeViewModelTask(uiState, null, 6) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = HomeViewModelTask(uiState, null, 7) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            21 -> {
                val fragment = receiver as MovieDetail
                fragment.seasons = arg as ArrayList<SeasonInfo>
                // The safe cast yields null when the host is not a HomeActivity, and then no
                // loader is dismissed.
                val activity = fragment.requireActivity() as? HomeActivity
                activity?.loaderDialog()?.dismiss()
                // binding!! throws if the fragment's binding has been cleared. The spinner is
                // switched off only while it is showing.
                if ((fragment.binding!!.swipeRefresh as SwipeRefreshLayout).isRefreshing) {
                    (fragment.binding!!.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
                }
                return Unit
            }
            22 -> {
                val self = receiver as MovieHomeFeedResponse

                // A) Card items: BANNER + SUBJECTS_MOVIE.
                val cardItems: MutableList<OperatingItem> = self.data.items
                    ?.filter { it.type == "BANNER" || it.type == "SUBJECTS_MOVIE" }
                    ?.toMutableList()
                    ?: ArrayList()

                // B) Active source
                val sourceId = PluginManager.getActiveSourceProvider()?.sourceInfo?.id
                // A null sourceId is passed through unchanged to WatchHistory.loadRecent.
                val fragment1 = arg as MovieFragment
                val context = fragment1.requireContext()
                val watchedRaw = WatchHistory.loadRecent(context, sourceId)

                // C) Insert the Recent Played Movie card after the first BANNER, or at the top.
                if (watchedRaw.isNotEmpty()) {
                    // Example: for types [SUBJECTS_MOVIE, BANNER, BANNER] the first BANNER is at
                    // index 1, so insertIndex becomes 2. With no BANNER, the card goes to index 0.
                    var insertIndex = 0
                    for (i in cardItems.indices) {
                        if (cardItems[i].type == "BANNER") {
                            insertIndex = i + 1
                            break
                        }
                    }
                    // The inserted card carries the watch history as its items, with the fixed
                    // title and deep link shown.
                    cardItems.add(
                        index = insertIndex,
                        element = OperatingItem(
                            "SUBJECTS_MOVIE", "Recent Played Movie", watchedRaw, null, null,
                            0, "recent", null, null, "dummy://recent"
                        )
                    )
                    // Both returns hand back the same filtered list, which has the recent card
                    // only when history is non-empty. Null feed items give an empty list.
                    return cardItems
                }
                return cardItems
            }
            23 -> {
                val self = receiver as SourceListViewModel
                if (!(arg as ValueState<Boolean>).value) {
                    // Reloads only when the boolean state is false.
                    self.reload()
                }
                return Unit
            }
            24 -> {
                val lastIds = PluginManager.getActiveSourceProvider()?.sourceInfo?.id
                (arg as MutableValueState<Any?>).value = WatchHistory.loadRecent(receiver as Context, lastIds)
                return Unit
            }
            25 -> {
                val self = arg as MoreMoviesViewModel
                val item = receiver as OperatingItem?
                if (item != null) {
                    if (item.genreTopId == null) {
                        item.opId
                    }

                    val raw = item.deepLink
                    if (raw != null) {
                        try {
                            val uri = Uri.parse(raw)
                            val queryType = uri.getQueryParameter("type")
                        } catch (ignore: Exception) {
                        }
                    }

                    val itemTitle = item.title

                    // The state is set to Loading and paging is reset to page "1", with no genre,
                    // no filter and no end reached. This happens before loadItem runs. A null item
                    // leaves all of this untouched.
                    self.uiState.value = MoreMoviesState.Loading
                    self.currentGenre = null
                    self.currentFilter = null
                    self.screenTitle = "Movies"

                    self.page = "1"
                    self.isLoadingMore = false
                    self.hasReachedEnd = false
                    self.loadItem(item)
                }
                return Unit
            }
            26 -> {
                // The gate is acquired before the try block, so a failure here is not turned into
                // an empty list.
                RequestGate.acquire()
                // Any exception from building, executing or reading the call yields an empty list
                // instead of propagating.
                return try {
                    val repo = SearchClients.movieClient
                    val queryText = receiver as String
                    val category = arg as List<Int>
                    val cacheKeys = CacheKeys.DEFAULT
                    val key = cacheKeys.keyFor(queryText, category)
                    // The same cache key fills the first two fields. The category list is passed
                    // as an unmodifiable view.
                    val request = SearchRequest(key, key, queryText, Collections.unmodifiableList(category), "")
                    val call = repo.newCall(request)
                    call.execute()
                    call.result().items
                } catch (e: Exception) {
                    emptyList<Any?>()
                }
            }
            27 -> {
                val area = receiver as ScrollOffset
                val windowSpan = arg as ScrollWatcher
                // Both offsets are negated before the comparison. Example: x = -30, y = 5 and
                // threshold 20 gives dx = 30, which exceeds 20, so the result is true. x = 10, y =
                // -10 gives -10 and 10, so the result is false.
                val dx = area.x * -1
                val limit = windowSpan.config.threshold
                return dx > limit || area.y * -1 > limit
            }
            28 -> {
                val view = receiver as View
                // Views whose tag is not a ViewTagHolder are left alone, including their tag.
                val uiState = view.tag as? ViewTagHolder

                if (uiState != null) {
                    val listener = arg as Function2<ViewTagHolder, View, Unit>
                    // The listener runs only when flag 27 is set. The tag is cleared in both
                    // cases, so a second run on the same view does nothing.
                    if (uiState.hasFlag(27)) {
                        listener.invoke(uiState, view)
                    }
                    view.setTag(null)
                }
                return Unit
            }
            else -> {
                // Covers kind 29 and every kind that create mapped to 29.
                Toast.makeText((receiver as ChannelRepository).requireContext(), (arg as Throwable?)?.message, 1).show()
                return Unit
            }
        }
    }
}
