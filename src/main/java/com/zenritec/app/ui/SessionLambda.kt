/*
 * Bundles seven captured values with a kind code into one callable, and invoke casts the untyped
 * fields back to the types that kind needs. Kind 0 forwards everything to MainActivity.mainContent
 * with the invoke argument as graph scope. Kind 1 fills a lazy column with one row per item plus
 * an optional loading footer. Any other kind reacts to a finished video lookup by opening a source
 * sheet or showing a toast, then dismissing the pending dialog. Callers must pass values in the
 * positions the chosen kind casts them from.
 */
package com.zenritec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession

/**
 * Shared lambda body; [kind] picks the main screen content (0), the item list of a lazy column (1)
 * or the handling of a finished video lookup (any other value).
 */
class SessionLambda : (Any?) -> Any? {
    /**
     * The first constructor always sets kind 1; the second accepts any value, and anything other
     * than 0 or 1 selects the lookup-result branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val state: Any?
    @JvmField
    val onSelect: Any?
    @JvmField
    val pendingState: Any?
    @JvmField
    val context: Any?
    @JvmField
    val subject: Any?
    @JvmField
    val session: Any?
    @JvmField
    val extra: Any?

    constructor(
        state: ReadableState,
        onSelect: (Any?) -> Unit,
        pendingState: ListItemActions,
        context: Context,
        subject: WritableState,
        session: WritableState,
        extra: ReadableState,
    ) {
        kind = 1
        this.state = state
        this.onSelect = onSelect
        this.pendingState = pendingState
        this.context = context
        this.subject = subject
        this.session = session
        this.extra = extra
    }

    /**
     * The second parameter is assigned to pendingState and the third to onSelect, so for kind 0
     * the activity goes second, and for other kinds the host Context does.
     */
    constructor(
        state: Any?,
        pendingState: Context,
        onSelect: Any?,
        context: Any?,
        subject: Any?,
        session: Any?,
        extra: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.pendingState = pendingState
        this.onSelect = onSelect
        this.context = context
        this.subject = subject
        this.session = session
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return MainActivity.mainContent(
                    state as MainNavigator,
                    pendingState as MainActivity,
                    onSelect as (Any?) -> Unit,
                    context as (Any?) -> Unit,
                    subject as MainScreenState,
                    session as MainViewModel.UiState,
                    extra as (Any?, Any?) -> Unit,
                    p1 as MainGraphScope,
                )
            }
            1 -> {
                val itemsState = state as ReadableState
                val onItemClick = onSelect as (Any?) -> Unit
                val actions = pendingState as ListItemActions
                val itemContext = context as Context
                val firstState = subject as WritableState
                val secondState = session as WritableState
                val loadingState = extra as ReadableState
                val scope = p1 as LazyColumnScope
                // The list is read from the state when invoke runs, so the row count matches the
                // value current at that moment.
                val items = itemsState.value as List<*>
                val size = items.size
                val contentType = ListLookupLambda(9, items)
                val itemContent = ItemRowLambda(items, onItemClick, actions, itemContext, firstState, secondState, 0)
                // Keys are null; for example, three items with loading true emit three rows
                // followed by one footer item.
                scope.items(size, null, contentType, ComposableBlock(itemContent, true, 802480018))
                if (loadingState.value as Boolean) {
                    scope.item(LoadingSingletons.footer)
                }
                return Unit
            }
            else -> {
                val videos = state as ArrayList<*>
                val host = pendingState as Context
                val dialog = onSelect as PendingDialog?
                val sources = context as ArrayList<*>
                val movieSubject = subject as MovieSubject
                val movieSession = session as SelectedMovieSession
                val selectionState: ReadableState = extra as WritableState
                // A false argument does nothing: the dialog stays open and no sheet or toast
                // appears.
                if (p1 as Boolean) {
                    if (!videos.isEmpty()) {
                        // When the host is not a FragmentActivity there is no fragment manager, so
                        // no sheet opens and no toast shows, yet the dialog is still dismissed
                        // below.
                        val activity = if (host is FragmentActivity) host else null
                        var fragmentManager: FragmentManager? = null
                        if (activity != null) {
                            fragmentManager = activity.supportFragmentManager
                        }
                        if (fragmentManager != null) {
                            // The current selection is read at this moment and passed to the sheet
                            // with the videos and sources.
                            val selection = selectionState.value as List<*>
                            VideoSourceSheet.newInstance(videos, sources, movieSubject, movieSession, selection)
                                .showIn(fragmentManager)
                        }
                    } else {
                        // An empty video list shows a short toast instead of a sheet.
                        Toast.makeText(host, "Video tidak ditemukan", Toast.LENGTH_SHORT).show()
                    }
                    // Dismissal runs after either outcome; a null dialog is skipped.
                    dialog?.dismiss()
                }
                return Unit
            }
        }
    }
}
