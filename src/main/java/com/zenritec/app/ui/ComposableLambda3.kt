/*
 * Implements a three-argument function object whose kind field selects one of several Compose UI
 * bodies: kinds 0 to 7 each have their own body, and any other value falls through to a
 * text-cursor modifier. The four fields hold values captured when the object is built, and each
 * branch casts them to the types it expects. The three invoke arguments carry the per-call scope
 * or modifier, the Composer and, in most branches, a change bitmask. Every branch drives the
 * Composer in a fixed order: remembered slots are read and written in sequence, and groups and
 * nodes are opened and closed in matching pairs, so reordering calls inside a branch shifts which
 * stored value each read returns. Most branches return Unit; the fallback branch returns a
 * modifier, and kind 2 returns whatever its delegate returns.
 */
package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.view.InputDevice
import android.view.View

import androidx.compose.ui.platform.LocalView

import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.bindingsContent
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.MovieSubject

/**
 * Composable lambda bodies taking three parameters; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambda3(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the channel-header body with the kind fixed at 3. The arguments are reordered into
     * the primary slots, so the state passed first ends up in quaternary, which kind 3 reads as
     * the channel state.
     */
    constructor(
        quaternary: MutableState<*>,
        primary: PreferenceStore,
        secondary: String,
        tertiary: MutableState<*>,
    ) : this(3, primary, secondary, tertiary, quaternary)

    /**
     * Lets callers pass the kind last. The two states land in tertiary and quaternary in the
     * opposite order to this parameter list, so the fourth argument becomes tertiary and the third
     * becomes quaternary.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        quaternary: MutableState<*>,
        tertiary: MutableState<*>,
        kind: Int,
    ) : this(kind, primary, secondary, tertiary, quaternary)

    /**
     * Each branch casts fields and arguments to fixed types, so an object built with values that
     * do not fit its kind fails with ClassCastException only when invoked, not at construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Captured before the when so the branches that build columns share one start alignment.
        val columnStart = Alignments.start
        // Starts as the empty modifier. Kinds 3 to 6 chain sizes and padding onto it, and the
        // fallback branch reassigns it and returns it.
        var baseModifier: ComposeModifier = EmptyModifier.INSTANCE
        // Sentinel returned by rememberedValue for a slot never written yet; every remember step
        // below compares against it by identity.
        val empty = ComposerCache.EMPTY
        return when (kind) {
            0 -> {
                // Nullable. When it is null, no scheduler lookup, disposable effect or prefetch
                // modifier is set up, and only the subcompose layout is emitted.
                val details = primary as PrefetchState?
                var contentPadding = secondary as ComposeModifier
                val notifyAvailable = tertiary as TypeAndMethodMarker
                val recentlyUpdated = quaternary as MutableState<*>
                val folderUri = p1 as StateHolder
                val composer = p2 as Composer
                // First remembered slot. The content holder is built from the first invoke
                // argument and a StateAction over the captured state, only on first composition;
                // no change check guards it, so later changes to either input do not rebuild it.
                var rememberedContent = composer.rememberedValue()
                if (rememberedContent === empty) {
                    val itemProvider = StateAction(recentlyUpdated, 7)
                    rememberedContent = SuspendContinuation(folderUri, itemProvider)
                    composer.updateRememberedValue(rememberedContent)
                }
                val layoutContent = rememberedContent as SuspendContinuation
                // Second slot. The layout controller wraps a reuse policy built on the content
                // holder above, so this step must stay after it; it is also created only once.
                var rememberedLayoutState = composer.rememberedValue()
                if (rememberedLayoutState === empty) {
                    val reusePolicy = ItemSlotReusePolicy(layoutContent)
                    rememberedLayoutState = SubcomposeLayoutController(reusePolicy)
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                val subcomposeLayoutState = rememberedLayoutState as SubcomposeLayoutController
                // Each side of this if opens a replace group with its own key, so the composer can
                // tell the prefetch and no-prefetch structures apart when the prefetch state
                // switches between null and present.
                if (details != null) {
                    composer.startReplaceGroup(1743490539)
                    // Scheduler lookup order: first the one on the prefetch state, then the global
                    // override, then one stored on the hosting view.
                    var scheduler = details.prefetchScheduler
                    if (scheduler == null) {
                        composer.startReplaceGroup(887527095)
                        scheduler = PrefetchSchedulerOverride.scheduler
                        // The override path still opens and closes an empty keyed group, so each
                        // of the three lookup paths is a distinct group.
                        if (scheduler != null) {
                            composer.startReplaceGroup(1345554384)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1345603457)
                            // Reads the hosting View from the composition local. Recording it with
                            // changed means a different view forces a fresh lookup below.
                            val view = composer.consume(LocalView) as View
                            val viewChanged = composer.changed(view)
                            var rememberedScheduler = composer.rememberedValue()
                            // The lookup runs again only when the view differs from the previous
                            // composition, or when the slot is empty.
                            if (viewChanged || rememberedScheduler === empty) {
                                // Reuse the scheduler stored on the view, or create one and store it there
                                val tag = view.getTag(R.id.compose_prefetch_scheduler)
                                rememberedScheduler = if (tag is PrefetchScheduler) tag else null
                                if (rememberedScheduler == null) {
                                    rememberedScheduler = ViewPrefetchScheduler(view)
                                    view.setTag(R.id.compose_prefetch_scheduler, rememberedScheduler)
                                }
                                composer.updateRememberedValue(rememberedScheduler)
                            }
                            // From here on, scheduler holds a non-null value on every path through
                            // this block.
                            scheduler = rememberedScheduler as PrefetchScheduler
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(887526010)
                    }
                    // Closes either the group opened for the missing-scheduler case or the one
                    // opened in the else branch; both paths leave exactly one group open here.
                    composer.endReplaceGroup()
                    // The effect is keyed on all four values, so replacing any of them disposes
                    // the old effect and starts a new one.
                    val keys = arrayOf<Any?>(details, layoutContent, subcomposeLayoutState, scheduler)
                    // The non-short-circuit or makes every changed call run and store its value in
                    // its slot, even after an earlier key already reported a change.
                    // Short-circuiting would skip slot writes and misalign later reads.
                    val keysChanged = composer.changed(details) or composer.changedInstance(layoutContent) or
                        composer.changedInstance(subcomposeLayoutState) or composer.changedInstance(scheduler)
                    var rememberedEffect = composer.rememberedValue()
                    if (keysChanged || rememberedEffect === empty) {
                        // Built with selector 3 and the four keys, then cached, so recompositions
                        // with unchanged keys hand the same instance to the effect.
                        val effect = EffectLambda(3, details, layoutContent, subcomposeLayoutState, scheduler)
                        composer.updateRememberedValue(effect)
                        rememberedEffect = effect
                    }
                    Effects.disposableEffect(keys, rememberedEffect as (Any?) -> Any?, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1744076749)
                    composer.endReplaceGroup()
                }
                if (details != null) {
                    // The prefetch modifier is placed after whatever modifier was captured. When
                    // the prefetch state is null, the captured modifier is used as is.
                    val withPrefetch = contentPadding.then(PrefetchModifier(details))
                    if (withPrefetch != null) {
                        contentPadding = withPrefetch
                    }
                }
                // The measure lambda depends on both the content holder and the captured marker,
                // so a change to either rebuilds it. The or again keeps both slot reads.
                val measureChanged = composer.changed(layoutContent) or composer.changed(notifyAvailable)
                var contentState = composer.rememberedValue()
                if (measureChanged || contentState === empty) {
                    contentState = Function2Helper(16, layoutContent, notifyAvailable)
                    composer.updateRememberedValue(contentState)
                }
                // Emits the layout using the controller, the modifier (possibly extended with
                // prefetch) and the measure lambda remembered above.
                SubcomposeLayouts.subcomposeLayout(
                    subcomposeLayoutState,
                    contentPadding,
                    contentState as (Any?, Any?) -> Any?,
                    composer,
                    8,
                )
                Unit
            }
            1 -> {
                // The label is itself composable. It is called with the composer and a zero change
                // mask, so it is evaluated during this composition.
                val label = primary as (Any?, Any?) -> Any?
                val itemDefaults = secondary as ItemDefaults
                val trailingContent = tertiary as (Any?, Any?, Any?) -> Any?
                val onClick = quaternary as () -> Any?
                val scope = p1 as RowContentScope
                val composer = p2 as Composer
                // Bitmask from the caller: bit 0 forces execution, and bits 1 to 3 describe the
                // row scope.
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, the caller did not know whether the scope
                // changed. It is compared here and recorded as 4 if it changed or 2 if it is the
                // same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The composer may skip only when the masked value is 18, meaning the scope is
                // unchanged, bit 4 is set and the forced bit is clear. For example, changed = 18
                // gives 18 and 0x13 = 18, a skip candidate, while 19 gives 19 and 20 gives 16, and
                // both always run.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val labelValue = label.invoke(composer, 0) as String
                    // Empty and whitespace-only labels both count as blank and go to
                    // DebugLogger.reportError before the item call.
                    if (labelValue.isBlank()) {
                        DebugLogger.reportError("Label must not be blank")
                    }
                    val itemContent = ItemContents.labelledItem
                    // The last argument moves the scope's change bits 1 to 3 into bits 10 to 12,
                    // which is the slot for the fourth parameter, the scope. For example, changed
                    // = 4 gives 4 shl 9 = 0x800, which survives the 0x1c00 mask.
                    itemContent.invoke(
                        EmptyModifier.INSTANCE,
                        labelValue,
                        true,
                        scope,
                        trailingContent,
                        onClick,
                        composer,
                        changed shl 9 and 0x1c00,
                    )
                } else {
                    // Skipping leaves the item's output from the previous composition in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // The captured values and the three invoke arguments pass straight through, and
                // the delegate's return value becomes this call's result.
                val vm = primary as List<Any?>
                val scope = secondary as InputDevicesSettingsViewModel.BindingsView
                val context = tertiary as Context
                bindingsContent(
                    vm,
                    scope,
                    context,
                    quaternary as InputDevice,
                    p1 as ColumnContentScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }
            3 -> {
                // The four captures arrive in the order set by the kind 3 constructor.
                val channelState = quaternary as MutableState<*>
                val viewModel = primary as PreferenceStore
                val channelUrl = secondary as String
                val subscribedState = tertiary as MutableState<*>
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Runs unless bit 4 is set and bit 0 is clear; in that case the composer may skip.
                // For example, changed = 16 gives 16 and 0x11 = 16, a skip candidate, while 17
                // gives 17 and always runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // With no channel, an empty keyed group stands in, so the group structure
                    // still changes cleanly when a channel value appears.
                    val channel = channelState.value as MovieInfo?
                    if (channel == null) {
                        composer.startReplaceGroup(664698580)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(664698581)
                        // Full-width row with 16 units of padding on every side. The same 16 is
                        // reused below as the avatar gap and the button padding.
                        val rowWidth = Sizing.fillMaxWidth(baseModifier, 1.0f)
                        val spacing = 16f
                        val rowModifier = ModifierUtils.paddingAll(rowWidth, spacing)
                        val rowPolicy = RowLayouts.rowMeasurePolicy(
                            Arrangements.start,
                            Alignments.centerVertically,
                            composer,
                            48,
                        )
                        // Folds the key hash into an Int by xoring its upper 32 bits onto the
                        // lower 32. For example, 0x1_0000_0002 becomes 1 xor 2 = 3.
                        val rowKeyHash = composer.compositeKeyHash()
                        val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                        val rowLocals = composer.currentCompositionLocalMap()
                        val rowMaterialized = ModifierUtils.materialize(composer, rowModifier)
                        val nodeFactory = NodeSetters.nodeFactory
                        // A missing applier means no node can be attached, so the error helper is
                        // called before any node is started.
                        if (composer.applier() == null) {
                            ComposeErrors.invalidApplier()
                        }
                        // The row node is created only while inserting and reused on
                        // recomposition. The setters that follow update its policy, locals, key
                        // hash and modifier, and a later endNode closes it.
                        composer.startReusableNode()
                        if (composer.inserting()) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeSetters.setMeasurePolicy
                        NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                        val setLocalMap = NodeSetters.setLocalMap
                        NodeUpdater.set(composer, rowLocals, setLocalMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        NodeUpdater.set(composer, rowHash, setKeyHash)
                        val applyKeyHash = NodeSetters.applyKeyHash
                        NodeUpdater.apply(composer, applyKeyHash)
                        val setModifier = NodeSetters.setModifier
                        NodeUpdater.set(composer, rowMaterialized, setModifier)
                        // Uses the first avatar's url when there is one. An empty list or a null
                        // url falls back to a generated-avatar address built from the channel
                        // name, which Uri.encode percent-escapes so spaces and ampersands stay
                        // inside the query value; for example, A & B becomes A%20%26%20B.
                        val avatar = channel.avatars.firstOrNull() as AvatarImage?
                        val avatarUrl = avatar?.url ?: StringHelpers.concat(
                            StringBuilder("https://ui-avatars.com/api/?name="),
                            Uri.encode(channel.name),
                            "&background=random",
                        )
                        // The image is a 64-unit square clipped to a circle.
                        AsyncImages.asyncImage(
                            avatarUrl,
                            null,
                            ModifierUtils.clip(Sizing.size(baseModifier, 64f), CornerShapes.circle),
                            composer,
                            48,
                            4088,
                        )
                        Components.spacer(composer, Sizing.width(baseModifier, spacing))
                        if (!(1.0f > 0.0)) {
                            Requirements.fail("invalid weight; must be greater than zero")
                        }
                        val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                        // The weighted column takes the width left in the row after the avatar and
                        // spacer.
                        val weightModifier = WeightModifier(weight, true)
                        val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, columnStart, composer, 0)
                        val columnKeyHash = composer.compositeKeyHash()
                        val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                        val columnLocals = composer.currentCompositionLocalMap()
                        val columnMaterialized = ModifierUtils.materialize(composer, weightModifier)
                        if (composer.applier() == null) {
                            ComposeErrors.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting()) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                        NodeUpdater.set(composer, columnLocals, setLocalMap)
                        // Does the same key-hash steps as the row, through one helper call.
                        ComposeHelpers.setKeyHashAndApply(columnHash, composer, setKeyHash, composer, applyKeyHash)
                        NodeUpdater.set(composer, columnMaterialized, setModifier)
                        val channelName = channel.name
                        val nameColor = ColorPalette.white
                        MaterialTexts.text(
                            channelName, null, nameColor, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(MaterialTextStyleLocal.local) as MaterialTextStyles).titleStyle,
                            composer, 1573248, 0, 131002,
                        )
                        // The subscriber line is the formatted count followed by a fixed suffix,
                        // with the same wording for every count.
                        MaterialTexts.text(
                            CountFormatter.format(channel.subscriberCount) + " subscriber", null,
                            AppColors.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0,
                            262138,
                        )
                        // The first endNode closes the text column and the second closes the row,
                        // so the button below is a sibling of the row, not inside it.
                        composer.endNode()
                        composer.endNode()
                        // The click handler is rebuilt when the view model, URL or channel
                        // instance changes. The subscribed state is passed in but is not a key, so
                        // swapping only that state object does not rebuild the handler.
                        val keysChanged = composer.changedInstance(viewModel) or composer.changed(channelUrl) or
                            composer.changedInstance(channel)
                        var rememberedClick = composer.rememberedValue()
                        if (keysChanged || rememberedClick === empty) {
                            rememberedClick = ClickLambda(4, viewModel, channelUrl, channel, subscribedState)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onSubscribeClick = rememberedClick as () -> Unit
                        val buttonModifier = ModifierUtils.paddingWithDefaults(
                            Sizing.fillMaxWidth(baseModifier, 1.0f),
                            spacing,
                            0.0f,
                            2,
                        )
                        // The button color depends on the subscribed flag. The same state goes to
                        // the content lambda, which is remembered under a fixed key.
                        Buttons.button(
                            onSubscribeClick, buttonModifier, false, null,
                            ButtonStyles.colors(
                                if (subscribedState.value as Boolean) ColorValues.fromArgb(4280756007L) else AppColors.accent,
                                0L,
                                composer,
                                14,
                            ),
                            null, null, null,
                            ComposableLambdas.rememberLambda(-1412408080, StateContentLambda(subscribedState, 4), composer),
                            composer, 805306416, 492,
                        )
                        // Closes the channel group opened above; the null branch closed its own
                        // group earlier.
                        Components.spacer(composer, Sizing.height(baseModifier, 8f))
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // The captures come from the five-argument constructor, so tertiary holds the save
                // state and quaternary the liked state.
                val viewModel = primary as PreferenceStore
                val video = secondary as VideoDetails
                val likedState = quaternary as MutableState<*>
                val saveState = tertiary as MutableState<*>
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowWidth = Sizing.fillMaxWidth(baseModifier, 1.0f)
                    val rowModifier = ModifierUtils.paddingWithDefaults(rowWidth, 4f, 0.0f, 2)
                    // A full-width row with even spacing holds the three action buttons; the order
                    // of the three calls sets their order in the row.
                    val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.spaceEvenly, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compositeKeyHash()
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierUtils.materialize(composer, rowModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, rowHash, NodeSetters.setKeyHash)
                    NodeUpdater.apply(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, rowMaterialized, NodeSetters.setModifier)
                    likedState.value as Boolean
                    val likeIcon = ThumbUpIcon.get()
                    val likeTint: Long
                    // Accent tint when the liked flag is true, white otherwise.
                    if (likedState.value as Boolean) {
                        likeTint = AppColors.accent
                    } else {
                        likeTint = ColorPalette.white
                    }
                    // The like handler captures the liked state and is rebuilt when the view model
                    // or video instance changes.
                    val likeKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(video)
                    var onLike = composer.rememberedValue()
                    if (likeKeysChanged || onLike === empty) {
                        onLike = VideoActionLambda(viewModel, video, likedState, 0)
                        composer.updateRememberedValue(onLike)
                    }
                    ActionButtons.actionButton(48, likeTint, composer, likeIcon, "Suka", onLike as () -> Unit)
                    // The icon is built from path commands the first time it is needed and stored
                    // in ThumbDownIcon.cached, so later compositions reuse the same vector instead
                    // of rebuilding it.
                    var dislikeIcon = ThumbDownIcon.cached
                    if (dislikeIcon == null) {
                        val builder = VectorIcon.Builder(
                            "Filled.ThumbDown", 24.0f, 24.0f, 24.0f, 24.0f,
                            autoMirror = false,
                        )
                        val fill = SolidBrush(ColorPalette.black)
                        val fillType = FillTypes.nonZero
                        val path = IconPathBuilder(6)
                        path.moveTo(15.0f, 3.0f)
                        path.lineTo(6.0f, 3.0f)
                        path.curveToRelative(-0.83f, 0.0f, -1.54f, 0.5f, -1.84f, 1.22f)
                        path.lineToRelative(-3.02f, 7.05f)
                        path.curveToRelative(-0.09f, 0.23f, -0.14f, 0.47f, -0.14f, 0.73f)
                        path.verticalLineToRelative(2.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(6.31f)
                        path.lineToRelative(-0.95f, 4.57f)
                        path.lineToRelative(-0.03f, 0.32f)
                        path.curveToRelative(0.0f, 0.41f, 0.17f, 0.79f, 0.44f, 1.06f)
                        path.lineTo(9.83f, 23.0f)
                        path.lineToRelative(6.59f, -6.59f)
                        path.curveToRelative(0.36f, -0.36f, 0.58f, -0.86f, 0.58f, -1.41f)
                        path.lineTo(17.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(19.0f, 3.0f)
                        path.verticalLineToRelative(12.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(23.0f, 3.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.close()
                        VectorIcon.Builder.addPath(builder, path.nodes, fill, fillType)
                        dislikeIcon = builder.build()
                        ThumbDownIcon.cached = dislikeIcon
                    }
                    val iconTint = ColorPalette.white
                    var onDislike = composer.rememberedValue()
                    // Remembered with no keys, so the handler is created once and keeps the same
                    // instance for the life of this slot.
                    if (onDislike === empty) {
                        onDislike = SimpleLambda(20)
                        composer.updateRememberedValue(onDislike)
                    }
                    ActionButtons.actionButton(3504, iconTint, composer, dislikeIcon, "Tidak", onDislike as () -> Unit)
                    // Built once and cached the same way as the previous icon, in
                    // BookmarkAddIcon.cached.
                    var saveIcon = BookmarkAddIcon.cached
                    if (saveIcon == null) {
                        val builder = VectorIcon.Builder(
                            "Filled.BookmarkAdd", 24.0f, 24.0f, 24.0f, 24.0f,
                            autoMirror = false,
                        )
                        val fill = SolidBrush(ColorPalette.black)
                        val fillType = FillTypes.nonZero
                        val path = IconPathBuilder(6)
                        path.moveTo(21.0f, 7.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(7.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(3.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(7.0f)
                        path.close()
                        path.moveTo(19.0f, 21.0f)
                        path.lineToRelative(-7.0f, -3.0f)
                        path.lineToRelative(-7.0f, 3.0f)
                        path.verticalLineTo(5.0f)
                        path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                        path.lineToRelative(7.0f, 0.0f)
                        path.curveToRelative(-0.63f, 0.84f, -1.0f, 1.87f, -1.0f, 3.0f)
                        path.curveToRelative(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f)
                        path.curveToRelative(0.34f, 0.0f, 0.68f, -0.03f, 1.0f, -0.1f)
                        path.verticalLineTo(21.0f)
                        path.close()
                        VectorIcon.Builder.addPath(builder, path.nodes, fill, fillType)
                        saveIcon = builder.build()
                        BookmarkAddIcon.cached = saveIcon
                    }
                    var onSave = composer.rememberedValue()
                    // The save handler captures only the save state and has no keys, so a
                    // different state object passed later does not replace the one captured first.
                    if (onSave === empty) {
                        onSave = StateAction(saveState, 28)
                        composer.updateRememberedValue(onSave)
                    }
                    ActionButtons.actionButton(3504, iconTint, composer, saveIcon, "Simpan", onSave as () -> Unit)
                    // Closes the row, so the divider that follows sits below it rather than inside
                    // it.
                    composer.endNode()
                    val dividerColor = ColorValues.fromArgb(4280756007L)
                    Dividers.horizontalDivider(
                        ModifierUtils.paddingWithDefaults(baseModifier, 0.0f, 8f, 1),
                        0.0f,
                        dividerColor,
                        composer,
                        390,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val onClick = primary as (Any?) -> Any?
                val video = secondary as VideoDetails
                val viewModel = tertiary as PreferenceStore
                val subscribedState = quaternary as MutableState<*>
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowWidth = Sizing.fillMaxWidth(baseModifier, 1.0f)
                    val rowPadding = ModifierUtils.paddingSymmetric(rowWidth, 12f, 4f)
                    // The row click handler is rebuilt when the callback or the video changes. It
                    // is built first because the clickable modifier needs it.
                    val clickKeysChanged = composer.changed(onClick) or composer.changedInstance(video)
                    var onRowClick = composer.rememberedValue()
                    if (clickKeysChanged || onRowClick === empty) {
                        onRowClick = UploaderClickLambda(0, onClick, video)
                        composer.updateRememberedValue(onRowClick)
                    }
                    val rowModifier = Clickables.clickable(rowPadding, false, null, onRowClick as () -> Unit, 15)
                    val rowPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.start,
                        Alignments.centerVertically,
                        composer,
                        48,
                    )
                    val rowKeyHash = composer.compositeKeyHash()
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierUtils.materialize(composer, rowModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, rowLocals, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    NodeUpdater.set(composer, rowHash, setKeyHash)
                    val applyKeyHash = NodeSetters.applyKeyHash
                    NodeUpdater.apply(composer, applyKeyHash)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    // Same avatar fallback as the channel header, built from the uploader name and
                    // drawn at 36 units.
                    val avatar = video.uploaderAvatars.firstOrNull() as AvatarImage?
                    val avatarUrl = avatar?.url ?: StringHelpers.concat(
                        StringBuilder("https://ui-avatars.com/api/?name="),
                        Uri.encode(video.uploaderName),
                        "&background=random",
                    )
                    AsyncImages.asyncImage(
                        avatarUrl,
                        null,
                        ModifierUtils.clip(Sizing.size(baseModifier, 36f), CornerShapes.circle),
                        composer,
                        48,
                        4088,
                    )
                    Components.spacer(composer, Sizing.width(baseModifier, 10f))
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val weightModifier = WeightModifier(weight, true)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, columnStart, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash()
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierUtils.materialize(composer, weightModifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocalMap)
                    ComposeHelpers.setKeyHashAndApply(columnHash, composer, setKeyHash, composer, applyKeyHash)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    val uploaderName = video.uploaderName
                    val nameColor = ColorPalette.white
                    val styleLocal = MaterialTextStyleLocal.local
                    MaterialTexts.text(
                        uploaderName, null, nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(styleLocal) as MaterialTextStyles).labelStyle, composer, 384, 0, 131066,
                    )
                    // The subscriber line appears only for counts of zero or more; a negative
                    // count leaves it out. Each case opens its own keyed group, so switching
                    // between them is tracked.
                    if (video.uploaderSubscriberCount >= 0L) {
                        composer.startReplaceGroup(301080494)
                        MaterialTexts.text(
                            CountFormatter.format(video.uploaderSubscriberCount) + " subscriber", null,
                            AppColors.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(styleLocal) as MaterialTextStyles).captionStyle, composer, 384, 0,
                            131066,
                        )
                    } else {
                        composer.startReplaceGroup(743691420)
                    }
                    composer.endReplaceGroup()
                    // Closes the name column; the subscribe button is then added to the row beside
                    // it.
                    composer.endNode()
                    val buttonColors = ButtonStyles.colors(
                        if (subscribedState.value as Boolean) ColorValues.fromArgb(4280756007L) else AppColors.accent,
                        0L,
                        composer,
                        14,
                    )
                    val buttonPadding = ModifierUtils.paddingValues(16f, 0)
                    val buttonModifier = Sizing.height(baseModifier, 32f)
                    // Uses the same view model and video keys as the like handler, but with
                    // selector 1 and the subscribed state.
                    val subscribeKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(video)
                    var onSubscribe = composer.rememberedValue()
                    if (subscribeKeysChanged || onSubscribe === empty) {
                        onSubscribe = VideoActionLambda(viewModel, video, subscribedState, 1)
                        composer.updateRememberedValue(onSubscribe)
                    }
                    // Button of fixed height 32, with 16 units of content padding and colors
                    // driven by the subscribed flag.
                    Buttons.button(
                        onSubscribe as () -> Unit, buttonModifier, false, null, buttonColors, null, null,
                        buttonPadding,
                        ComposableLambdas.rememberLambda(1858337472, StateContentLambda(subscribedState, 5), composer),
                        composer, 817889328, 364,
                    )
                    // Closes the uploader row; the divider is drawn after it.
                    composer.endNode()
                    val dividerColor = ColorValues.fromArgb(4280756007L)
                    Dividers.horizontalDivider(
                        ModifierUtils.paddingWithDefaults(baseModifier, 0.0f, 8f, 1),
                        0.0f,
                        dividerColor,
                        composer,
                        390,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val subject = primary as MovieSubject
                val context = secondary as Context
                // tertiary holds the visibility state and quaternary the dialog state, matching
                // the order of the five-argument constructor.
                val dialogState = quaternary as MutableState<*>
                val visibleState = tertiary as MutableState<*>
                val surfaceScope = p1 as SurfaceScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Pads the dialog column by 24 units on every side, with no width constraint.
                    val columnModifier = ModifierUtils.paddingAll(baseModifier, 24f)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, columnStart, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash()
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierUtils.materialize(composer, columnModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, columnHash, NodeSetters.setKeyHash)
                    NodeUpdater.apply(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, columnMaterialized, NodeSetters.setModifier)
                    val styleLocal = TvTextStyleLocal.local
                    val titleStyle = (composer.consume(styleLocal) as TvTextStyles).titleStyle
                    val titleColor = ColorResources.colorResource(composer, R.color.viplay_text_primary)
                    TvTexts.text(
                        "Kelola Riwayat Tontonan", null, titleColor, 0L, null, FontWeights.semiBold, null, 0L, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65498,
                    )
                    // The 8-unit value is both the gap under the title and the corner radius of
                    // both buttons.
                    val corner = 8f
                    Components.spacer(composer, Sizing.height(baseModifier, corner))
                    val title = subject.title
                    val bodyStyle = (composer.consume(styleLocal) as TvTextStyles).bodyStyle
                    val subtitleColor = ColorResources.colorResource(composer, R.color.viplay_text_secondary)
                    // The subject title is drawn with ellipsis overflow.
                    TvTexts.text(
                        title, null, subtitleColor, 0L, null, null, null, 0L, null, 0L, TextOverflows.ellipsis, false,
                        2, 0, null, bodyStyle, composer, 0, 3120, 55290,
                    )
                    Components.spacer(composer, Sizing.height(baseModifier, 20f))
                    // Reuses the focus requester held in this slot; on the first pass, when the
                    // slot is empty, the helper supplies one.
                    val rememberedFocus = composer.rememberedValue()
                    val focusRequester = (
                        if (rememberedFocus === empty) ComposeHelpers.rememberFocusRequester(composer) else rememberedFocus
                        ) as FocusRequestTarget
                    // The launch block is keyed on Unit, so it starts when this content enters
                    // composition and is not restarted on recomposition. It receives the focus
                    // requester.
                    var onLaunch = composer.rememberedValue()
                    if (onLaunch === empty) {
                        onLaunch = LaunchedLambda(focusRequester, null, 2)
                        composer.updateRememberedValue(onLaunch)
                    }
                    Effects.launchedEffect(composer, Unit, onLaunch as (Any?, Any?) -> Any?)
                    // The confirm action is rebuilt when the context or subject instance changes.
                    // Both state holders are passed to it but are not keys.
                    val confirmKeysChanged = composer.changedInstance(context) or composer.changedInstance(subject)
                    var rememberedConfirm = composer.rememberedValue()
                    if (confirmKeysChanged || rememberedConfirm === empty) {
                        val confirm = ClickLambda(7, context, subject, dialogState, visibleState)
                        composer.updateRememberedValue(confirm)
                        rememberedConfirm = confirm
                    }
                    val onConfirm = rememberedConfirm as () -> Unit
                    // Only the confirm surface carries the focus requester, so focus requested
                    // through it lands on that surface.
                    val focusedModifier = FocusModifiers.focusRequester(
                        Sizing.fillMaxWidth(baseModifier, 1.0f),
                        focusRequester,
                    )
                    val buttonSpacing = 4f
                    // Confirm surface. Its container uses the second surface color, the danger
                    // color fills its other color slot, and its scale factor is 1.02.
                    Components.clickableSurface(
                        onConfirm,
                        ModifierUtils.paddingWithDefaults(focusedModifier, 0.0f, buttonSpacing, 1),
                        null, false, 0.0f,
                        SurfaceDefaults.shape(CornerShapes.roundedCorner(corner), composer),
                        SurfaceDefaults.colors(
                            ColorResources.colorResource(composer, R.color.viplay_surface2), 0L,
                            ColorResources.colorResource(composer, R.color.bs_danger), 0L, composer, 0, 250,
                        ),
                        SurfaceDefaults.scale(1.02f, 29), null, null, HistoryDialogContents.confirmContent,
                        composer, 0, 48, 1820,
                    )
                    var rememberedDismiss = composer.rememberedValue()
                    // Created once with no keys, so it keeps acting on the visibility state it
                    // captured the first time.
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = StateSetterLambda(visibleState, 13)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    val dismissModifier = ModifierUtils.paddingWithDefaults(
                        Sizing.fillMaxWidth(baseModifier, 1.0f),
                        0.0f,
                        buttonSpacing,
                        1,
                    )
                    val dismissShape = SurfaceDefaults.shape(CornerShapes.roundedCorner(corner), composer)
                    // Dismiss surface: transparent container, with the second surface color in the
                    // other slot and the same shape and scale as confirm.
                    Components.clickableSurface(
                        onDismiss, dismissModifier, null, false, 0.0f, dismissShape,
                        SurfaceDefaults.colors(
                            ColorPalette.transparent, 0L,
                            ColorResources.colorResource(composer, R.color.viplay_surface2), 0L, composer, 6, 250,
                        ),
                        SurfaceDefaults.scale(1.02f, 29), null, null, HistoryDialogContents.dismissContent,
                        composer, 54, 48, 1820,
                    )
                    // Closes the dialog column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> renderSourcePicker(p1, p2, p3)
            else -> {
                // Nullable. A null brush passes the visibility check below, because null is not a
                // SolidBrush.
                val brush = primary as PaintBrush?
                val focusState = secondary as ConfigProvider
                val textValue = tertiary as UnitMarker
                val selection = textValue.selection
                val offsetMapper = quaternary as OffsetMapper
                val modifier = p1 as ComposeModifier
                val composer = p2 as Composer
                // One replace group wraps the whole branch and is closed just before the result is
                // returned.
                composer.startReplaceGroup(-84507373)
                // Platform setting for cursor blinking. The blinker is recreated whenever this
                // value changes.
                val blinkEnabled = composer.consume(PlatformLocals.cursorBlinkEnabled) as Boolean
                val blinkChanged = composer.changedBoolean(blinkEnabled)
                var rememberedBlinker = composer.rememberedValue()
                if (blinkChanged || rememberedBlinker === empty) {
                    rememberedBlinker = CursorBlinker(blinkEnabled)
                    composer.updateRememberedValue(rememberedBlinker)
                }
                val blinker = rememberedBlinker as CursorBlinker
                // A solid brush with an unspecified color draws no cursor
                val brushVisible = brush !is SolidBrush || brush.color != 16L
                // The cursor is drawn only when the window has focus, the field has focus, the
                // selection is collapsed and the brush can paint. If any one of these fails, the
                // else branch adds nothing.
                if ((composer.consume(PlatformLocals.windowInfo) as WindowFocusInfo).isFocused() &&
                    focusState.isFocused() &&
                    SelectionRange.isCollapsed(selection) &&
                    brushVisible
                ) {
                    composer.startReplaceGroup(-707487962)
                    val text = textValue.text
                    // The boxed selection serves as an effect key, so moving the cursor counts as
                    // a change.
                    val range = SelectionRange.box(selection)
                    val blinkerChanged = composer.changedInstance(blinker)
                    var restartBlink = composer.rememberedValue()
                    if (blinkerChanged || restartBlink === empty) {
                        restartBlink = CoroutineLambda(19, blinker, null)
                        composer.updateRememberedValue(restartBlink)
                    }
                    // Keyed on text and selection, so any edit or cursor move cancels the running
                    // blink coroutine and launches it again.
                    Effects.launchedEffectTwoKeys(text, range, restartBlink as (Any?, Any?) -> Any?, composer)
                    // All five values feed the draw lambda. A change to any of them rebuilds it,
                    // so drawing uses the current offsets, text, focus state and brush.
                    val drawKeysChanged = composer.changedInstance(blinker) or composer.changedInstance(offsetMapper) or
                        composer.changed(textValue) or composer.changedInstance(focusState) or composer.changed(brush)
                    var drawCursor = composer.rememberedValue()
                    if (drawKeysChanged || drawCursor === empty) {
                        drawCursor = DrawLambda(blinker, offsetMapper, textValue, focusState, brush, 7)
                        composer.updateRememberedValue(drawCursor)
                    }
                    // The draw lambda is layered onto the incoming modifier. This is the only
                    // place baseModifier is reassigned.
                    baseModifier = ModifierExtensions.drawWithContent(modifier, drawCursor as (Any?) -> Any?)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // Returns the cursor-drawing modifier when every condition held, otherwise the
                // empty modifier.
                baseModifier
            }
        }
    }

    /**
     * Kind 7 body. Lists each provider from the pending state as a clickable surface inside a
     * padded, scrollable column, and highlights the provider whose name matches the cached key.
     */
    private fun renderSourcePicker(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Field mapping: primary is the provider list state, secondary the view model, tertiary
        // the dialog-visibility state and quaternary the selected-name state.
        val pendingState = primary as ReadableState<*>
        val runningViewModel = secondary as SourceListViewModel
        val cacheKeyState = quaternary as MutableState<*>
        val showDialogState = tertiary as MutableState<*>
        val surfaceScope = p1 as SurfaceScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val emptyModifier = EmptyModifier.INSTANCE
            val columnModifier = ModifierExtensions.verticalScroll(
                ModifierUtils.paddingAll(emptyModifier, 24f),
                ModifierExtensions.rememberScrollState(composer),
            )
            val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compositeKeyHash()
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = ModifierUtils.materialize(composer, columnModifier)
            val nodeFactory = NodeSetters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, NodeSetters.setLocalMap)
            NodeUpdater.set(composer, columnHash, NodeSetters.setKeyHash)
            NodeUpdater.apply(composer, NodeSetters.applyKeyHash)
            NodeUpdater.set(composer, columnMaterialized, NodeSetters.setModifier)
            val titleStyle = (composer.consume(TvTextStyleLocal.local) as TvTextStyles).titleStyle
            val titleColor = ColorResources.colorResource(composer, R.color.viplay_text_primary)
            // The title font list holds only the app font.
            val titleFonts = FontList(listOf(Fonts.appFont()))
            TvTexts.text(
                "Pilih Source Movie", null, titleColor, 0L, null, FontWeights.semiBold, titleFonts, 0L, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 196614, 0, 65434,
            )
            Components.spacer(composer, Sizing.height(emptyModifier, 16f))
            // All provider rows sit in one replace group with no per-item keys. Remembered values
            // inside the loop are matched by position, so a row's handler is rebuilt when a
            // different provider instance appears at that index.
            composer.startReplaceGroup(-1355830259)
            // An empty list draws only the title and the spacer.
            val providers = pendingState.value as List<MovieSourceProvider>
            for (provider in providers) {
                // A row is selected when the provider's name equals the cached key; a null key
                // matches only a null name.
                val selected = provider.sourceInfo.name == cacheKeyState.value as String?
                val keysChanged = composer.changedInstance(runningViewModel) or composer.changedInstance(provider)
                var onClickLambda = composer.rememberedValue()
                if (keysChanged || onClickLambda === ComposerCache.EMPTY) {
                    // The handler receives the view model, the provider and the dialog-visibility
                    // state.
                    onClickLambda = LambdaDispatcher2(runningViewModel, provider, showDialogState, 15)
                    composer.updateRememberedValue(onClickLambda)
                }
                val sourceClickHandler = onClickLambda as () -> Unit
                val rowModifier = ModifierUtils.paddingWithDefaults(
                    Sizing.fillMaxWidth(emptyModifier, 1.0f),
                    0.0f,
                    6f,
                    1,
                )
                val rowShape = SurfaceDefaults.shape(CornerShapes.roundedCorner(8f), composer)
                val containerColor: Long
                // Selected rows get the primary color at 10% alpha, and others stay transparent.
                // Each path has its own keyed group because only the selected path reads a color
                // resource through the composer.
                if (selected) {
                    composer.startReplaceGroup(1750881547)
                    containerColor = ColorPalette.copyAlpha(
                        0.1f,
                        ColorResources.colorResource(composer, R.color.bs_primary),
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1750882500)
                    composer.endReplaceGroup()
                    containerColor = ColorPalette.transparent
                }
                // The other surface color is the primary color at 20% alpha. The row content
                // lambda is remembered per row with the provider and its selected flag.
                Components.clickableSurface(
                    sourceClickHandler, rowModifier, null, false, 0.0f, rowShape,
                    SurfaceDefaults.colors(
                        containerColor, 0L,
                        ColorPalette.copyAlpha(0.2f, ColorResources.colorResource(composer, R.color.bs_primary)),
                        0L, composer, 0, 250,
                    ),
                    SurfaceDefaults.scale(1.02f, 29), null, null,
                    ComposableLambdas.rememberLambda(-1010487944, ProviderRowLambda(provider, selected, 0), composer),
                    composer, 48, 48, 1820,
                )
            }
            // Closes the loop group, then the column node.
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
