/*
 * A single Function1 that holds three untyped captured values and an integer kind, and runs one of
 * many unrelated behaviours when invoked: lazy list and grid item builders, navigation graph
 * setup, text field drawing and input handling, scroll and fling steps, lifecycle and registry
 * registration, cutout clipping and preference updates. The secondary constructors place their
 * arguments into first, second and third in the order each branch of invoke expects, then fix the
 * kind. invoke reads kind, casts the three fields and the single input to that branch's types, and
 * acts. A field order or type that does not match the kind fails with a ClassCastException at call
 * time.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.widget.TextView

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

import com.zenritec.app.lemuroid.app.mobile.feature.downloads.downloadListItems
import com.zenritec.app.lemuroid.app.mobile.feature.favorites.favoriteGamesGrid
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.home.homeListItems
import com.zenritec.app.lemuroid.app.tv.games.browse.TVDownloadManagerFragment
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.tv.TVHomeActivity

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Holds the captured values in generic slots. kind alone decides how first, second, third and the
 * invoke argument are read, so a new behaviour needs a new when branch and a matching field order
 * here.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the scroll-into-view step (kind 2): node goes to first, job to second and scrollScope
     * to third, matching the casts in that branch.
     */
    constructor(
        node: ScrollIntoViewNode?,
        owner: ScrollAnimationOwner?,
        job: Job?,
        scrollScope: ScrollByScope?
    ) : this(node, job, scrollScope, 2)

    /**
     * Builds the lifecycle observer registration (kind 11), storing the callback first, the owner
     * second and the event state third.
     */
    constructor(
        owner: ScreenLifecycleOwner?,
        eventState: LifecycleEventState?,
        onEvent: Function1<*, *>?
    ) : this(onEvent, owner, eventState, 11)

    /**
     * Moves the state cell into the second slot and leaves the third argument in the third slot,
     * as the list and grid branches cast second to MutableStateCell.
     */
    constructor(first: Any?, third: Any?, state: MutableStateCell?, kind: Int) : this(first, state, third, kind)

    /**
     * Puts the function in the first slot and keeps second and third in place, for branches that
     * cast first to a Function1.
     */
    constructor(second: Any?, function: Function1<*, *>?, third: Any?, kind: Int) : this(function, second, third, kind)

    /**
     * Builds the per-frame fling step (kind 4), keeping the previous value, scroll scope and
     * velocity refs in first, second and third.
     */
    constructor(
        previousValue: Ref.FloatRef?,
        scrollScope: DeltaScrollScope?,
        velocity: Ref.FloatRef?,
        flingContext: FlingAnimationContext?
    ) : this(previousValue, scrollScope, velocity, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every value from 0 to 27 has its own branch, and any other kind falls through to the
        // size-scaling branch in else.
        when (kind) {
            8 -> {
                // Passes the fields on in the order second, first, third, so the paged items come
                // before the two callbacks.
                return favoriteGamesGrid(
                    second as PagedGameItems,
                    first as Function1<Any?, Any?>,
                    third as Function1<Any?, Any?>,
                    input as LazyGridContent
                )
            }
            14 -> {
                val valueState = second as StateSnapshot
                val primaryAction = first as Function1<Any?, Any?>
                val secondaryAction = third as Function1<Any?, Any?>
                val listScope = input as LazyListContent
                // Reads the list from the snapshot when invoke runs, not when the lambda is built,
                // so the item count and keys match the current state value.
                val items = valueState.value as List<Any?>
                val size = items.size
                val keyLambda = ItemKeyLambda(18, items)
                val content = ItemContentLambda(items, primaryAction, secondaryAction, 1)
                // Registers one item per list element with no span callback; keys come from the
                // captured list, so reordering keeps each item's identity.
                listScope.items(size, null, keyLambda, ComposableLambdaHolder(content, true, 802480018))
                return Unit
            }
            19 -> {
                val calculateCutoutSize = first as CutoutSizeProvider
                val insets = second as PaddingInsets
                val alignment = third as LayoutAlignment.HorizontalRule
                val drawScope = input as ContentDrawNode
                // The cutout size is packed into one Long, with width in the high 32 bits and
                // height in the low 32 bits, each stored as float bits.
                val cutoutSize = (calculateCutoutSize.invoke() as SizeValue).packed
                val cutoutWidth = java.lang.Float.intBitsToFloat((cutoutSize shr 32).toInt())
                // A zero or negative width means there is no cutout to account for, so content is
                // drawn without any clip.
                if (cutoutWidth > 0f) {
                    val margin = drawScope.toPx(CutoutDimens.margin)
                    val left = drawScope.toPx(insets.startPadding(drawScope.layoutDirection))
                    val right = drawScope.toPx(insets.endPadding(drawScope.layoutDirection))
                    // Aligns the cutout width inside the width left after start and end padding,
                    // then adds the start padding to convert back to full-width coordinates. For
                    // example, if align returns 150 and left is 10, the shift is 160.
                    val shift = alignment.align(
                        cutoutWidth.roundToInt(),
                        (java.lang.Float.intBitsToFloat((drawScope.size() shr 32).toInt()) - left - right).roundToInt(),
                        drawScope.layoutDirection,
                    ) + left
                    val divisor = 2f
                    val halfWidth = cutoutWidth / divisor
                    val center = shift + halfWidth
                    // center minus halfWidth is just shift, so the left edge is shift minus
                    // margin, floored at 0. With shift 160, width 100 and margin 8 it is 152, and
                    // the right edge is 160 + 100 + 8 = 268, capped at the draw width.
                    val cutoutLeft = (center - halfWidth - margin).coerceAtLeast(0f)
                    val cutoutRight = (center + halfWidth + margin).coerceAtMost(
                        java.lang.Float.intBitsToFloat((drawScope.size() shr 32).toInt())
                    )
                    val cutoutHeight = java.lang.Float.intBitsToFloat((cutoutSize and 4294967295L).toInt())
                    // The vertical band is centered on y = 0. A cutout height of 40 gives top -20
                    // and bottom 20.
                    val top = -cutoutHeight / divisor
                    val bottom = cutoutHeight / divisor
                    val drawContext = drawScope.drawContext()
                    val previousSize = drawContext.size()
                    // Saves the canvas before clipping so the clip affects only this content. The
                    // finally block restores canvas and size even if drawContent throws.
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as CanvasTransform).clipRect(cutoutLeft, top, cutoutRight, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        CanvasOps.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    drawScope.drawContent()
                }
                return Unit
            }
            17 -> {
                // Works like the list builders, but the list is captured directly rather than read
                // from state. The item state and state cell go to the content lambda.
                val items = first as List<Any?>
                val itemState = third as GridItemState
                val state = second as MutableStateCell
                val gridScope = input as LazyGridContent
                val size = items.size
                val keyLambda = ItemKeyLambda(24, items)
                val content = ItemContentLambda(items, itemState, state, 2)
                gridScope.items(size, null, keyLambda, ComposableLambdaHolder(content, true, -1117249557))
                return Unit
            }
            16 -> {
                // Row variant of the same builder. It differs only in the key lambda mode and the
                // content lambda mode passed along with the list.
                val items = first as List<Any?>
                val itemState = third as RowItemState
                val state = second as MutableStateCell
                val listScope = input as LazyListContent
                val size = items.size
                val keyLambda = ItemKeyLambda(25, items)
                val content = ItemContentLambda(items, itemState, state, 3)
                listScope.items(size, null, keyLambda, ComposableLambdaHolder(content, true, 802480018))
                return Unit
            }
            24 -> {
                // Registers every route of the TV navigation graph. Routes with placeholders in
                // braces carry matching argument lists; the others pass null.
                val navController = first as AppNavController
                val activity = second as TVHomeActivity
                val loadingOverlay = third as LoadingOverlayState
                val graph = input as NavGraphScope
                val liveTv = LiveTvRouteLambda(activity, loadingOverlay, navController, 3)
                NavGraphRoutes.addRoute(graph, "live_tv", null, ComposableLambdaHolder(liveTv, true, 1517000795), 254)
                NavGraphRoutes.addRoute(graph, "nopremium", null, TvComposableSingletons.noPremiumContent, 254)
                val settings = ActivityContentLambda(activity, 4)
                NavGraphRoutes.addRoute(graph, "settings", null, ComposableLambdaHolder(settings, true, -1435571229), 254)
                // Resolves the user view model from the activity's lazy property once, and shares
                // that instance among the movies, games and miniyoutube routes.
                val userViewModel = activity.userViewModelLazy.value as UserViewModel
                val movies = MovieRouteLambda(0, userViewModel, navController)
                NavGraphRoutes.addRoute(graph, "movies", null, ComposableLambdaHolder(movies, true, 492437811), 254)
                val movieSearch = MovieNavLambda(navController, 0)
                NavGraphRoutes.addRoute(graph, "movie/search", null, ComposableLambdaHolder(movieSearch, true, -506965988), 254)
                // The seeAllContent argument is declared as a query parameter in the category
                // route string, so the route also matches without it.
                val seeAllArguments = listOf(NavArgumentFactory.argument("seeAllContent", NavArgumentTypeLambda(19)))
                val movieCategory = MovieNavLambda(navController, 1)
                NavGraphRoutes.addRoute(
                    graph,
                    "movies/category?seeAllContent={seeAllContent}",
                    seeAllArguments,
                    ComposableLambdaHolder(movieCategory, true, 1178933947),
                    252
                )
                // subjectId is a path segment in the detail route, so every detail navigation must
                // supply it.
                val detailArguments = listOf(NavArgumentFactory.argument("subjectId", NavArgumentTypeLambda(20)))
                val movieDetail = MovieRouteLambda(navController, loadingOverlay, 1)
                NavGraphRoutes.addRoute(
                    graph,
                    "movie/detail/{subjectId}",
                    detailArguments,
                    ComposableLambdaHolder(movieDetail, true, -1430133414),
                    252
                )
                val games = UserContentLambda(userViewModel, 0)
                NavGraphRoutes.addRoute(graph, "games", null, ComposableLambdaHolder(games, true, 255766521), 254)
                val miniYoutube = UserContentLambda(userViewModel, 1)
                NavGraphRoutes.addRoute(graph, "miniyoutube", null, ComposableLambdaHolder(miniYoutube, true, 1941666456), 254)
                return Unit
            }
            15 -> {
                val scope = first as CoroutineScope
                val state = second as AnimatedValueState
                val onFinished = third as Function0<Unit>
                val target = input as Float
                // invokeOnCompletion runs when the launched animation job finishes for any reason,
                // including cancellation, so the completion lambda and onFinished still run if the
                // scope is cancelled mid-animation.
                scope.launch(block = AnimateValueLambda(state, target, null, 2))
                    .invokeOnCompletion(CompletionLambda(state, onFinished, 1))
                return Unit
            }
            18 -> {
                val items = second as List<Any?>
                val onItemAction = first as Function1<Any?, Any?>
                val focusState = third as GridFocusState
                val gridScope = input as LazyGridContent
                // Unlike the other grid builder, this one passes a span callback built from the
                // list, so item spans can vary per element.
                val spanLambda = GridSpanLambda(0)
                val size = items.size
                val span = SpanCallbackLambda(10, spanLambda, items)
                val keyLambda = ItemKeyLambda(28, items)
                // The list is passed twice, once as the data and once more for the content
                // lambda's own lookup, together with the action and focus state.
                val content = GridItemContentLambda(items, items, onItemAction, focusState)
                gridScope.items(size, span, keyLambda, ComposableLambdaHolder(content, true, -1117249557))
                return Unit
            }
            13 -> {
                val items = first as List<Any?>
                val itemState = third as ColumnItemState
                val state = second as MutableStateCell
                val listScope = input as LazyListContent
                val size = items.size
                // Column variant of the list builder, using key lambda mode 5 and content lambda
                // mode 0.
                val keyLambda = ItemKeyLambda(5, items)
                val content = ItemContentLambda(items, itemState, state, 0)
                listScope.items(size, null, keyLambda, ComposableLambdaHolder(content, true, 802480018))
                return Unit
            }
            12 -> {
                val onFocused = first as Function1<Any?, Any?>?
                val category = third as ChannelByCategory?
                val isFocusedState = second as MutableStateCell
                val focusState = input as FocusStateInfo
                // The focus flag is written on every focus event, including loss of focus, so the
                // cell always mirrors the current state.
                isFocusedState.value = focusState.isFocused()
                // The callback fires only while focused, and a null callback is skipped. A null
                // category is still passed through to the callback.
                if (focusState.isFocused() && onFocused != null) {
                    onFocused.invoke(category)
                }
                return Unit
            }
            11 -> {
                val owner = second as ScreenLifecycleOwner
                val eventState = third as LifecycleEventState
                val onEvent = first as Function1<Any?, Any?>
                // The holder is shared by the observer and the returned handle, so whatever the
                // observer stores there is visible to the disposal code.
                val observerHolder = Ref.ObjectRef<Any?>()
                val observer = LifecycleCallbackObserver(eventState, observerHolder, onEvent, 0)
                owner.lifecycle.addObserver(observer)
                // The observer is added before the handle is returned. Disposing the handle is the
                // caller's way to undo the registration.
                return DisposeHandle(owner, observer, observerHolder, 2)
            }
            10 -> {
                // Forwards the list and the two callbacks in the order second, first, third,
                // followed by the list scope.
                return homeListItems(
                    second as List<Any?>,
                    first as Function1<Any?, Any?>,
                    third as Function1<Any?, Any?>,
                    input as LazyListContent
                )
            }
            9 -> {
                // Delegates graph building to the game menu activity, passing the controller,
                // request and activity in field order.
                return GameMenuActivity.buildMenuGraph(
                    first as AppNavController,
                    second as GameMenuActivity.GameMenuRequest,
                    third as GameMenuActivity,
                    input as NavGraphScope
                )
            }
            0 -> {
                val onTextChange = first as Function1<Any?, Any?>
                val valueState = second as MutableStateCell
                val lastTextState = third as MutableStateCell
                val newValue = input as TextFieldValueState
                // The full value, with selection and composition, is stored on every change, but
                // the text callback depends only on the text.
                valueState.value = newValue
                // A null last text never equals the new text, so the first change always reports.
                // If the last text is "ab" and only the cursor moves, nothing is reported; typing
                // "abc" reports "abc".
                val sameText = (lastTextState.value as String?) == newValue.annotatedString.text
                val annotated = newValue.annotatedString
                lastTextState.value = annotated.text
                if (!sameText) {
                    onTextChange.invoke(annotated.text)
                }
                return Unit
            }
            4 -> {
                val previousValue = first as Ref.FloatRef
                val scrollScope = second as DeltaScrollScope
                val velocity = third as Ref.FloatRef
                val frame = input as AnimationFrameScope
                // The animation value is absolute, so the amount to scroll this frame is its
                // change since the previous frame. For example, going from 30 to 40 gives a delta
                // of 10.
                val delta = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = scrollScope.scrollBy(delta)
                // Updates the previous value after scrolling so the next frame's delta starts from
                // this frame's value, whatever was consumed.
                previousValue.element = (frame.valueState.value as Number).toFloat()
                velocity.element = (frame.converter.convertFromVector().invoke(frame.velocityVector) as Number).toFloat()
                // Stops the fling once more than half a pixel of the frame's delta goes
                // unconsumed, as at a scroll edge. With a delta of 10, consuming 9.2 stops it and
                // consuming 9.7 does not.
                if (abs(delta - consumed) > 0.5f) {
                    frame.runningState.value = false
                    frame.onCancel.invoke()
                }
                return Unit
            }
            2 -> {
                val node = first as ScrollIntoViewNode
                val job = second as Job
                val scrollScope = third as ScrollByScope
                val value = input as Float
                // Picks the sign applied to the requested value; a non-reversed node scrolls by
                // the negated value.
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val scrollDelta = direction * value
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scrollDelta))
                // Multiplying by direction again returns the consumed amount to the sign of value,
                // so the two magnitudes can be compared.
                val scrollPx = logic.toFloat(logic.reverseIfNeeded(scrollScope.scrollBy(ScrollSource.userInput, offset))) * direction
                // If less than the full request was consumed, the animation job is cancelled. A
                // request of 20 with only 12 consumed cancels with a message that includes both
                // numbers.
                if (abs(scrollPx) < abs(value)) {
                    job.cancel(
                        "Scroll animation cancelled because scroll was not consumed (" +
                                "$scrollPx < $value)"
                    )
                }
                return Unit
            }
            3 -> {
                val drawState = first as TextFieldDrawState
                val value = second as TextFieldValueState
                val offsetMapping = third as TextOffsetMapping
                val drawScope = input as TextDrawScope
                val layoutProxy = drawState.layoutProxy()
                // Nothing is drawn until a text layout is available.
                if (layoutProxy != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val selectionPreview = (drawState.selectionPreviewRange.value as TextRangeValue).packed
                    val deletionPreview = (drawState.deletionPreviewRange.value as TextRangeValue).packed
                    val layoutResult = layoutProxy.layoutResult
                    val paint = drawState.highlightPaint
                    val backgroundColor = drawState.selectionBackgroundColor
                    // At most one highlight is drawn, in this order: the selection preview, then
                    // the deletion preview, then the field's real selection. A collapsed range of
                    // zero length is skipped.
                    if (!TextRangeValue.isCollapsed(selectionPreview)) {
                        paint.setColor(backgroundColor)
                        TextHighlightDrawer.drawHighlight(canvas, selectionPreview, offsetMapping, layoutResult, paint)
                    } else if (!TextRangeValue.isCollapsed(deletionPreview)) {
                        val styleColor = ColorValue.box(layoutResult.layoutInput.style.color())
                        // 16L is the packed value of an unspecified color
                        val textColor = if (styleColor.packed != 16L) styleColor else null
                        val baseColor = textColor?.packed ?: ColorValue.black
                        // The deletion preview uses the text color at a fifth of its alpha, or
                        // black when the style color is unspecified.
                        paint.setColor(ColorValue.withAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor))
                        TextHighlightDrawer.drawHighlight(canvas, deletionPreview, offsetMapping, layoutResult, paint)
                    } else if (!TextRangeValue.isCollapsed(value.selection)) {
                        paint.setColor(backgroundColor)
                        TextHighlightDrawer.drawHighlight(canvas, value.selection, offsetMapping, layoutResult, paint)
                    }

                    val layoutInput = layoutResult.layoutInput
                    // Clips only when text overflows its layout and the overflow mode is not
                    // visible, so visible overflow may draw past the bounds.
                    val clipToBounds = layoutResult.hasVisualOverflow() &&
                            layoutInput.overflow != TextOverflowValue.visible
                    if (clipToBounds) {
                        val layoutSize = layoutResult.size
                        // The layout size is packed as two ints; each is converted to float and
                        // repacked as float bits, forming a rect from the origin to the layout
                        // size.
                        val sizeBits = (java.lang.Float.floatToRawIntBits((layoutSize shr 32).toInt().toFloat()).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits((layoutSize and 4294967295L).toInt().toFloat()).toLong() and 4294967295L)
                        val clipBounds = RectFactory.fromOffsetAndSize(0L, sizeBits)
                        // The save happens only when clipping, and the matching restore in the
                        // finally block checks the same flag, so save and restore stay balanced.
                        canvas.save()
                        CanvasOps.clipToRect(canvas, clipBounds)
                    }

                    val spanStyle = layoutInput.style.spanStyle
                    // Missing decoration, shadow and draw style fall back to none, no shadow and
                    // fill, so painting always gets non-null values.
                    val decoration = spanStyle.textDecoration ?: TextDecorationValue.none
                    val foreground = spanStyle.foregroundStyle
                    val shadow = spanStyle.shadow ?: ShadowValue.none
                    val drawStyle = spanStyle.drawStyle ?: FillDrawStyle.instance
                    try {
                        val brush = foreground.brush()
                        if (brush != null) {
                            // An unspecified foreground contributes full opacity to brush painting
                            // and black to color painting.
                            val alpha = if (foreground !== UnspecifiedForegroundStyle.instance) foreground.alpha() else 1.0f
                            MultiParagraphPainter.paintWithBrush(
                                layoutResult.multiParagraph, canvas, brush, alpha, shadow, decoration, drawStyle
                            )
                        } else {
                            val color = if (foreground !== UnspecifiedForegroundStyle.instance) {
                                foreground.color()
                            } else {
                                ColorValue.black
                            }
                            MultiParagraphPainter.paintWithColor(
                                layoutResult.multiParagraph, canvas, color, shadow, decoration, drawStyle
                            )
                        }
                    } finally {
                        if (clipToBounds) canvas.restore()
                    }
                }
                return Unit
            }
            1 -> {
                val label = first as String?
                val scope = second as CoroutineScope
                val target = third as ClickActionTarget
                val receiver = input as SemanticsReceiver
                // The click action captures the scope and target, so it can launch work when
                // accessibility triggers it. The label may be null.
                val action = CapturedActionLambda(9, scope, target)
                receiver.set(SemanticsActionKeys.onClick, AccessibilityActionData(label, action))
                return Unit
            }
            5 -> {
                val content = first as ContentBlock
                val context = second as Context
                val actionHandler = third as ContentActionHandler
                val receiver = input as ContentListBuilder

                // Walks the content items by index and adds one entry per supported item, in
                // source order.
                val childArgsList = content.items
                val size = childArgsList.size
                var index = 0
                while (index < size) {
                    val child = childArgsList[index]
                    when (child) {
                        is TextContentItem -> {
                            val label = ContentLabelLambda(child, 7)
                            // An icon id of 0 means the text entry gets no icon slot.
                            val icon = if (child.iconId == 0) {
                                null
                            } else {
                                ComposableLambdaHolder(ContentIconLambda(child, 0), true, -1930700965)
                            }
                            ContentListBuilder.addEntry(receiver, label, icon, CapturedActionLambda(16, child, actionHandler), 6)
                        }
                        is ImageContentItem -> {
                            // Image items are appended only on API 28 and above; on older devices
                            // they are skipped with no placeholder.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ImageContentRenderer.appendImage(receiver, context, child)
                            }
                        }
                        is LineBreakItem -> {
                            // A line break adds a shared marker entry. Any item type not matched
                            // here is ignored.
                            receiver.entries.add(ContentMarkers.lineBreak)
                        }
                    }
                    index += 1
                }
                return Unit
            }
            6 -> {
                // The fields are passed in the order first, third, second, so the Context comes
                // before the state cell.
                return downloadListItems(
                    first as List<Any?>,
                    third as Context,
                    second as MutableStateCell,
                    input as LazyListContent
                )
            }
            7 -> {
                val measureScope = first as LayoutMeasureScope
                val node = second as DraggableOffsetNode
                val placeable = third as PlaceableItem
                val placement = input as PlacementScopeData
                // During lookahead the node is placed where the target anchor sits, so the settled
                // position is known in advance. Otherwise it uses the current drag offset, which
                // requireOffset expects to be set.
                val calcOffset = if (measureScope.isLookingAhead()) {
                    node.dragState.anchors().positionOf(node.dragState.targetValue.value)
                } else {
                    node.dragState.requireOffset()
                }
                val orientation = node.orientation
                // Only the axis matching the orientation receives the offset; if the orientation
                // is neither horizontal nor vertical, both coordinates stay 0.
                val x = if (orientation == DragOrientation.Horizontal) {
                    calcOffset
                } else {
                    0.0f
                }
                val y = if (orientation != DragOrientation.Vertical) {
                    0.0f
                } else {
                    calcOffset
                }
                // The motion-frame flag is set only for the duration of this place call and then
                // cleared.
                placement.inMotionFrame = true
                placement.place(placeable, x.roundToInt(), y.roundToInt(), 0.0f)
                placement.inMotionFrame = false
                return Unit
            }
            25 -> {
                val preferences = first as SharedPreferences
                val dnsIndex = third as IntStateCell
                val dialogVisible = second as MutableStateCell
                val selected = input as Int
                // apply writes the preference asynchronously, while the in-memory int state
                // updates at once, so the UI shows the new index before the write finishes.
                preferences.edit().putInt("dns_pref", selected).apply()
                dnsIndex.setIntValue(selected)
                dialogVisible.value = false
                return Unit
            }
            22 -> {
                val player = first as ExoPlayer
                val observer = second as PlaybackObserver
                val mediaUrl = third as String?
                return DisposeHandle(player, observer, mediaUrl, 4)
            }
            20 -> {
                val registry = first as SaveableStateRegistry
                val entry = third as RegistryEntry
                val key = second
                val registries = registry.registries
                // Each key may be registered only once while active; reusing one throws
                // IllegalArgumentException naming the key.
                if (registries.containsKey(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message.toString())
                }
                // Any restored state for the key is removed before the entry is stored, so it is
                // handed out once.
                registry.restoredStates.remove(key)
                registries.set(key, entry)
                // The handle keeps the registry, key and entry so the registration can be removed
                // when disposed.
                return DisposeHandle(registry, key, entry, 3)
            }
            21 -> {
                val inputFilter = first as InputFilter
                val bounds = second as InputBounds
                val consumedFlag = third as Ref.BooleanRef
                val change = input as InputChange
                // The change is consumed only if the filter accepts its position within the
                // bounds. The flag is set but never cleared here, so once true it stays true
                // across later calls.
                if (inputFilter.accepts(change.position, bounds)) {
                    change.consume()
                    consumedFlag.element = true
                }
                return Unit
            }
            27 -> {
                val processor = second as EditCommandProcessor
                val onValueChange = first as Function1<Any?, Any?>
                val sessionRef = third as Ref.ObjectRef<Any?>
                val commands = input as List<Any?>
                val session = sessionRef.element as TextInputSession?
                val newValue = processor.apply(commands)
                // only push the new state while this session is still the active one
                if (session != null && (session.inputService.currentSession.get() as TextInputSession?) == session) {
                    session.platformService.updateState(null, newValue)
                }
                // The value callback runs even when the session is no longer current, so local
                // state still follows the applied commands.
                onValueChange.invoke(newValue)
                return Unit
            }
            26 -> {
                val previousMatched = first as Ref.BooleanRef
                val previousRange = second as StyleRange
                val replacementStyle = third as SpanStyleData?
                val range = input as StyleRange
                val result: StyleRange
                // The flag records whether the previous range passed in equalled previousRange, so
                // a replacement applies to the range that comes right after a match.
                if (previousMatched.element) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    // Only span style ranges with exactly the same bounds as previousRange are
                    // replaced, taking replacementStyle or a default style if that is null.
                    result = if (item is SpanStyleData && start == previousRange.start && end == previousRange.end) {
                        StyleRange(replacementStyle ?: SpanStyleData(), start, end)
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // For ranges A(0,5) then B(0,5), with previousRange equal to A: A is returned
                // unchanged and the flag becomes true, then B is replaced and the flag becomes
                // false, unless B equals A.
                previousMatched.element = previousRange == range
                return result
            }
            23 -> {
                // Delegates to the fragment, which updates the given text view and recycler view
                // from the list.
                return TVDownloadManagerFragment.updateDownloadViews(
                    first as TVDownloadManagerFragment,
                    second as TextView,
                    third as RecyclerView,
                    input as List<Any?>
                )
            }
            else -> {
                val scaleState = third as StateSnapshot
                val sizeState = second as MutableStateCell
                val size = input as SizeValue
                val scale = (scaleState.value as Number).toFloat()
                // Scales both packed float dimensions by the current scale factor; a size of 100
                // by 50 at scale 1.5 gives 150 by 75.
                val width = java.lang.Float.intBitsToFloat((size.packed shr 32).toInt()) * scale
                val height = java.lang.Float.intBitsToFloat((size.packed and 4294967295L).toInt()) * scale
                // The state cell is written only when a dimension actually changes, which avoids
                // redundant state writes and the recomposition they trigger.
                if (java.lang.Float.intBitsToFloat(((sizeState.value as SizeValue).packed shr 32).toInt()) != width ||
                    java.lang.Float.intBitsToFloat(((sizeState.value as SizeValue).packed and 4294967295L).toInt()) != height
                ) {
                    sizeState.value = SizeValue.box(
                        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L)
                    )
                }
                return Unit
            }
        }
    }
}
