/*
 * Routes one callback type to many unrelated behaviours. kind picks a branch, first and second are
 * cast to that branch's captured objects, and p1 is cast to the branch's input where it uses one.
 * The branches cover database inserts on a given connection, layout placement, drawing, semantics,
 * channel bookkeeping, player view creation, listener registration and navigation. A few branches
 * return a value the caller keeps, such as a holder, a view or a DisposeAction, and the rest
 * return Unit. A mismatched value fails with a ClassCastException when its branch runs, though
 * generic type arguments are not checked.
 */
package com.zenritec.app.ui

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.zenritec.app.lemuroid.touchinput.radial.ui.updatePressFeedback
import com.zenritec.app.screens.activities.home.HomeActivity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/** One-argument callback whose behaviour is selected by [kind], using the two captured values. */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 falls to the else branch, so an unexpected kind is treated as
        // an outline draw and fails on its casts unless the values happen to fit.
        return when (kind) {
            0 -> {
                val registry = first as StateRegistry
                val holder = second as StateHolder
                val restored = p1 as Map<String, List<Any?>>
                // The registry, the restored map and the holder are wrapped in a new
                // RestoredStateHolder, which is the value returned.
                RestoredStateHolder(registry, restored, holder)
            }
            // Returns whatever updatePressFeedback returns; p1 may be null in this branch.
            1 -> updatePressFeedback(first as PressFeedback, second as MutableState<Float>, p1 as Float?)
            2 -> {
                val children = first as List<Any?>
                val content = second as MeasuredContent
                val scope = p1 as PlacementScope
                // Each child is paired with an optional offset provider; a null result skips all
                // placement.
                val placements = PlacementHelpers.pairWithOffsets(children, content.placements)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        val (placeable, offsetProvider) = placements[i] as Pair<Placeable, Function0<*>?>
                        // A missing provider places the child at packed offset 0, while a present
                        // provider is invoked again on every call, so its offset is read at
                        // placement time.
                        val offset: Long = if (offsetProvider != null) {
                            (offsetProvider.invoke() as PixelOffset).packedValue
                        } else {
                            0L
                        }
                        scope.placeAt(placeable, offset)
                    }
                }
                Unit
            }
            3 -> {
                // p1 must be the open SQLiteConnection, and the entity is inserted on it through
                // the adapter the dao holds for liked videos; kinds 4 to 7, 21 and 27 follow the
                // same shape with other daos and entities.
                val dao = first as LibraryDao
                val entity = second as LikedVideoEntity
                dao.likedVideoAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            4 -> {
                val dao = first as LibraryDao
                val entity = second as HistoryEntity
                dao.historyAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            5 -> {
                val dao = first as LibraryDao
                val entity = second as SearchHistoryEntity
                dao.searchHistoryAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            6 -> {
                val dao = first as LibraryDao
                val entity = second as WatchLaterEntity
                dao.watchLaterAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            7 -> {
                val dao = first as LibraryDao
                val entity = second as PlaylistEntity
                dao.playlistAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            8 -> {
                val player = first as ExoPlayer
                val playerViewRef = second as MutableState<PlayerView?>
                val context = p1 as Context
                // The view is built with a null attribute set, so only the settings applied below
                // shape it.
                val playerView = PlayerView(context, null)
                playerView.player = player
                // The built-in controller is switched off and subtitle text is fixed at 14 sp.
                playerView.useController = false
                playerView.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                playerView.subtitleView?.a()
                // A value of -1 in both dimensions is MATCH_PARENT, so the view fills its
                // FrameLayout parent.
                playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
                // The view is stored in the state before it is returned, so code holding that
                // state reaches the same instance.
                playerViewRef.value = playerView
                playerView
            }
            9 -> {
                val activity = first as BaseActivity?
                val isInPipMode = second as MutableState<Boolean>
                val listener = StateConsumer(isInPipMode, 4)
                // With a null activity no listener is added, yet a DisposeAction is still returned
                // carrying the null activity and the listener.
                activity?.addOnPictureInPictureModeChangedListener(listener)
                DisposeAction(9, activity, listener)
            }
            10 -> {
                val panelState = first as DragPanelState
                val progress = second as AnimatedFloat
                val layer = p1 as LayerScope
                val offset = panelState.dragState.offset.current()
                // Height is stored in the low 32 bits of the packed size.
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
                // The transform is skipped when the offset or height is NaN or the height is zero,
                // which keeps the origin division defined; for example, an offset of 50 and a
                // height of 200 give a vertical origin of (50 + 200) / 200 = 1.25.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = (progress.value as Number).toFloat()
                    layer.scaleX = ScaleMath.scaleX(layer, fraction)
                    layer.scaleY = ScaleMath.scaleY(layer, fraction)
                    layer.transformOrigin = UiHelpers.transformOrigin(0.5f, (offset + height) / height)
                }
                Unit
            }
            11 -> {
                val description = first as String
                val onClick = second as Function0<*>
                val receiver = p1 as SemanticsReceiver
                receiver.set(SemanticsKeys.indexKey, 1.0f)
                receiver.description = description
                // Clicks are routed through an ActionLambda wrapping onClick, and the action gets
                // a null label.
                receiver.set(SemanticsActions.onClick, SemanticsAction(null, ActionLambda(2, onClick)))
                Unit
            }
            12 -> {
                val entries = first as List<Any?>
                val controller = second as NavigationController
                val scope = p1 as ListScope
                // The item count is taken from the list size at this call, and null is passed in
                // place of item keys.
                scope.items(
                    entries.size,
                    null,
                    IndexedTypeLambda(26, entries),
                    ComposableBlock(ItemContentLambda(2, controller, entries), true, 802480018)
                )
                Unit
            }
            13 -> {
                val hub = first as SubscriptionHub
                val channel = second as SendChannel<Any?>
                // Nothing is sent here; the channel and value are queued together on the hub's
                // pendingSends for later.
                hub.pendingSends.add(PendingSend(channel, p1))
                Unit
            }
            14 -> {
                val keys = first as Set<Any?>
                val hub = second as SubscriptionHub
                // Keys outside the set, and keys with no subscriber entry, add nothing to targets.
                if (keys.contains(p1)) {
                    val subscribers = hub.subscribers
                    val targets = hub.targets
                    val entry = subscribers.get(p1)
                    if (entry != null) {
                        // A key maps either to a single channel or to a set of channels.
                        if (entry is ObjectSet<*>) {
                            entry.forEach { targets.add(it as SendChannel<*>) }
                        } else {
                            targets.add(entry as SendChannel<*>)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val job = first as Job
                val producer = second as ProducerScope<Any?>
                // The job is cancelled before the value is offered; trySend does not suspend and
                // its result is not checked, so a full or closed channel leaves p1 undelivered.
                job.cancel()
                producer.trySend(p1)
                Unit
            }
            16 -> {
                val node = first as OffsetNode
                val placeable = second as Placeable
                val scope = p1 as PlacementScope
                // node.relative selects placeRelative, otherwise place is used with a z-index of
                // 0; both paths round x and y to whole pixels against the scope, and kind 18
                // repeats this logic for PositionNode.
                if (node.relative) {
                    scope.placeRelative(placeable, DensityMath.roundToPx(node.x, scope), DensityMath.roundToPx(node.y, scope))
                } else {
                    scope.place(placeable, DensityMath.roundToPx(node.x, scope), DensityMath.roundToPx(node.y, scope), 0.0f)
                }
                Unit
            }
            17 -> {
                val node = first as OffsetProviderNode
                val placeable = second as Placeable
                val scope = p1 as PlacementScope
                // The offset is computed on each placement from the scope; its upper 32 bits give
                // the first coordinate and its lower 32 bits the second, so packed
                // 0x0000000A00000014 places at 10, 20.
                val offset = (node.offset.invoke(scope) as PixelOffset).packedValue
                if (node.relative) {
                    scope.placeRelativeWithLayer(placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    scope.placeWithLayer(placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                }
                Unit
            }
            18 -> {
                val node = first as PositionNode
                val placeable = second as Placeable
                val scope = p1 as PlacementScope
                if (node.relative) {
                    scope.placeRelative(placeable, DensityMath.roundToPx(node.x, scope), DensityMath.roundToPx(node.y, scope))
                } else {
                    scope.place(placeable, DensityMath.roundToPx(node.x, scope), DensityMath.roundToPx(node.y, scope), 0.0f)
                }
                Unit
            }
            19 -> {
                val controller = first as NavigationController
                val activity = second as HomeActivity
                val index = p1 as Int
                // The options are rebuilt on every call from the current graph's start id and use
                // the platform fade_in and fade_out animations.
                val startId = controller.currentGraph().startId
                val options = NavigationOptions(
                    true, true, startId, false, true,
                    android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                // Each index from 0 to 4 launches openSection with that same index in the
                // activity's lifecycle scope; any other index does nothing.
                when (index) {
                    0 -> UiHelpers.lifecycleScope(activity).launch { activity.openSection(controller, options, 0) }
                    1 -> UiHelpers.lifecycleScope(activity).launch { activity.openSection(controller, options, 1) }
                    2 -> UiHelpers.lifecycleScope(activity).launch { activity.openSection(controller, options, 2) }
                    3 -> UiHelpers.lifecycleScope(activity).launch { activity.openSection(controller, options, 3) }
                    4 -> UiHelpers.lifecycleScope(activity).launch { activity.openSection(controller, options, 4) }
                }
                Unit
            }
            20 -> {
                val registry = first as CallbackRegistry
                val callback = second as RegistryCallback
                registry.register(callback)
                // The returned DisposeAction carries the registry and the callback, and the caller
                // keeps it after registration.
                DisposeAction(11, registry, callback)
            }
            21 -> {
                val dao = first as FavoriteDao
                val entity = second as FavoriteEntity
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            22 -> {
                val colorState = first as State<ColorValue>
                val progressState = second as State<DpValue>
                val canvas = p1 as CanvasScope
                val strokeWidth = canvas.toPx(StrokeTokens.width)
                val color = colorState.value.packed
                // The ring radius is half the indicator size minus half the stroke; if half the
                // size converts to 12 px and the stroke is 2 px, the ring is drawn at radius 11.
                val radius = canvas.toPx(IndicatorTokens.size / 2f)
                val halfStroke = strokeWidth / 2f
                canvas.drawCircle(color, radius - halfStroke, style = StrokeStyle(strokeWidth))
                // The filled circle is drawn only for a positive progress size, with that size in
                // px minus half the stroke as its radius; at zero only the ring shows.
                if (DpValue.compare(progressState.value.value, 0f) > 0) {
                    canvas.drawCircle(
                        colorState.value.packed,
                        canvas.toPx(progressState.value.value) - halfStroke,
                        style = FillStyle
                    )
                }
                Unit
            }
            23 -> {
                val recorder = first as ChangeRecorder
                val changed = second as ObjectSet<Any?>?
                recorder.record(p1)
                // p1 is always recorded first, and adding it to the changed set is skipped when
                // that set is null.
                changed?.add(p1)
                Unit
            }
            24 -> {
                val runLoop = first as RunLoop
                val failure = second as Throwable?
                val other = p1 as Throwable?
                synchronized(runLoop.stateLock) {
                    // When failure is null the cause is null and other is dropped; otherwise other
                    // is attached to failure as suppressed unless it is a CancellationException.
                    val cause = failure?.also { error ->
                        other?.takeIf { it !is CancellationException }?.let { error.addSuppressed(it) }
                    }
                    // Both fields are written while stateLock is held, so readers taking that lock
                    // see them change together.
                    runLoop.closeCause = cause
                    runLoop.runState.value = RunState.ShutDown
                }
                Unit
            }
            25 -> {
                val holder = first as TransitionHolder
                val from = second as PageState
                // The captured state becomes the source and p1 the destination of a new
                // transition, which replaces the previous one.
                val transition = PageTransition(from, p1 as PageState)
                holder.current.value = transition
                Unit
            }
            26 -> {
                val dispatcher = first as ScrollDispatcher
                val config = second as ScrollableConfig
                val event = p1 as WheelInput.Event
                // An inverted event flips the sign of the whole delta.
                val direction = if (event.inverted) -1.0f else 1.0f
                val delta = event.delta
                // Horizontal orientation passes selector 1 to copyOffset and any other orientation
                // passes 2, and the result is then scaled by the direction.
                val scaled = OffsetMath.scale(
                    direction,
                    if (config.orientation == Axis.Horizontal) OffsetMath.copyOffset(delta, 0.0f, 1)
                    else OffsetMath.copyOffset(delta, 0.0f, 2)
                )
                dispatcher.dispatch(ScrollSource.wheel, scaled)
                Unit
            }
            27 -> {
                val dao = first as BookmarkDao
                val entity = second as BookmarkEntity
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            28 -> {
                val entries = first as ArrayList<Any?>
                val onSelect = second as Function1<Any?, Any?>
                val scope = p1 as ListScope
                scope.items(
                    entries.size,
                    null,
                    ItemTypeLambda(1, entries),
                    ComposableBlock(ItemContentLambda(1, onSelect, entries), true, 802480018)
                )
                Unit
            }
            else -> {
                val shape = first as OutlineShape
                val brush = second as FillBrush
                val cache = p1 as CacheScope
                // The outline is rebuilt from the cache's current size and layout direction each
                // time this runs, and its drawing is registered through onDraw.
                val outline = shape.createOutline(cache.params.size(), cache.params.layoutDirection, cache)
                cache.onDraw(DrawCallback(OutlineDrawer(0, outline, brush), 8))
            }
        }
    }
}
