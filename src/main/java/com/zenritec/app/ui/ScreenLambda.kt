/*
 * Renders many different Compose screen pieces, plus a few plain callbacks, through one Function3
 * whose integer `$id` picks the branch. invoke treats `$receiver` and `$data` as the two values
 * that branch captured, and p1 to p3 as its call arguments. In composable branches p1 is the
 * layout scope or other input, p2 the GroupComposer and p3 the changed-flag Int; branch 18 instead
 * takes a span style and start and end indexes. Each branch casts its values to fixed types, so an
 * id paired with values of other types throws on the first invoke. Composable branches read
 * remembered slots in a fixed order, close every node they start, and end every replace group
 * before returning.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.home.homeContent
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.mobile.feature.main.navigationBarItem
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.cacheSection
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.settingsContent
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.inputDevicesContent
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel
import com.zenritec.app.lemuroid.app.utils.android.settings.settingsGroupContent
import com.zenritec.app.lemuroid.app.utils.settings.SafeBooleanPreferenceSettingValueState
import com.zenritec.app.lemuroid.touchinput.radial.controls.controlButtonContent
import com.zenritec.app.lemuroid.touchinput.radial.ui.buttonForegroundContent
import com.zenritec.app.lemuroid.touchinput.radial.ui.crossForegroundContent
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.plugin.api.StarInfo
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel

/** Shared three-argument lambda; `$id` selects which composable body runs. */
class ScreenLambda(
    val `$id`: Int,
    val `$receiver`: Any?,
    val `$data`: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the branch-14 video entry. The arguments are swapped on purpose: record goes into
     * `$receiver` and expanded into `$data`, which is what branch 14 casts. Reordering them breaks
     * that branch.
     */
    constructor(expanded: WritableState, record: VideoRecord) : this(14, record, expanded)

    /**
     * Body for branch 20: a padded column, centered horizontally, holding a title, a message and a
     * row of two equally weighted buttons. `$receiver` must be a Context and `$data` the
     * WritableState that controls the dialog; p1 is not read. The column is opened first and the
     * row inside it second, and the two endNode calls at the end close them in reverse order.
     */
    private fun logoutDialogContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val context = `$receiver` as Context
        val dialogVisible = `$data` as WritableState
        val composer = p2 as GroupComposer
        val changed = p3 as Int
        // Bit 0 of changed goes in as the first flag. The second argument is false only when bit 4
        // is set and bit 0 is clear: changed = 16 gives 16 and 0x11 = 16, so false; changed = 17
        // gives 17, so true. When shouldExecute returns false the whole body is skipped through
        // skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val root = EmptyModifier.INSTANCE
            val paddedRoot = ModifierOps.padding(root, 24f)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.centerHorizontally, composer, 48)
            val columnHash = composer.compoundKeyHash()
            // Folds the composer's compound key hash into the Int stored on the node as its key
            // hash; every node below repeats this fold.
            val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
            val columnLocals = composer.currentLocalMap()
            val columnModifier = ModifierOps.materialize(composer, paddedRoot)
            val constructor = UiNodeSetters.constructor
            // A missing applier is reported before any node is started, so nothing is emitted into
            // a tree that cannot take it.
            if (composer.applier() == null) {
                ComposeChecks.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while the composer is inserting. On recomposition the
            // node already at this position is reused, and the setters below update it.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            // Measure policy, local map and key hash are set in this order, then the reuse policy
            // is applied and the modifier is set last. The row and the later nodes follow the same
            // order.
            NodeUpdates.set(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeSetters.setLocalMap
            NodeUpdates.set(composer, columnLocals, setLocalMap)
            val setKeyHash = UiNodeSetters.setKeyHash
            NodeUpdates.set(composer, columnKeyHash, setKeyHash)
            val reusePolicy = UiNodeSetters.reusePolicy
            NodeUpdates.applyReuse(composer, reusePolicy)
            val setModifier = UiNodeSetters.setModifier
            NodeUpdates.set(composer, columnModifier, setModifier)
            val typographyLocal = TypographyLocals.typography
            val titleStyle = (composer.consume(typographyLocal) as TypographySet).titleStyle
            // Title text takes its style from the typography composition local; the other text
            // parameters are left at their default values.
            TvText.render("Logout Account", null, Widgets.colorResource(composer, com.vibox.play.R.color.viplay_text_primary), 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530)
            // The value 16 is used twice: as the spacer under the title and as the gap between the
            // two buttons.
            val spacing = 16f
            Spacers.spacer(composer, SizeModifiers.height(root, spacing))
            val bodyStyle = (composer.consume(typographyLocal) as TypographySet).bodyStyle
            val secondaryColor = Widgets.colorResource(composer, com.vibox.play.R.color.viplay_text_secondary)
            // The message is centered and drawn in the secondary text color with the body style. A
            // 32-high spacer then separates it from the buttons.
            TvText.render("Are you sure you want to logout? All linked devices will also be disconnected.", null, secondaryColor, 0L, null,
                    null, null, 0L, TextAlignment.box(TextAlignment.center), 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65018)
            Spacers.spacer(composer, SizeModifiers.height(root, 32f))
            val rowWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
            // The button row spans the full width and places its children with 16 spacing between
            // them, aligned to the top.
            val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.top, composer, 6)
            val rowHash = composer.compoundKeyHash()
            val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
            val rowLocals = composer.currentLocalMap()
            val rowModifier = ModifierOps.materialize(composer, rowWidth)
            if (composer.applier() == null) {
                ComposeChecks.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdates.set(composer, rowLocals, setLocalMap)
            LayoutHelpers.setKeyHashAndReuse(rowKeyHash, composer, setKeyHash, composer, reusePolicy)
            NodeUpdates.set(composer, rowModifier, setModifier)
            // The dismiss callback is built once, when the slot still holds EMPTY. It captures
            // only the dialog state, and this lambda keeps that state for its whole life, so there
            // is never a reason to rebuild it.
            var dismiss = composer.rememberedValue()
            val empty = ComposerSentinel.EMPTY
            if (dismiss === empty) {
                dismiss = StateLambda(dialogVisible, 28)
                composer.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as Function0<*>
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            // Each button gets weight 1.0, so the two buttons share the row equally. coerceAtMost
            // caps a weight at Float.MAX_VALUE, which leaves 1.0 unchanged.
            val cancelWeight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            Widgets.button(onDismiss, cancelWeight, ButtonColorsFactory.colors(Widgets.colorResource(composer, com.vibox.play.R.color.viplay_surface2), composer, 254), DialogButtonContents.cancelContent, composer, 6, 3964)
            // Unlike dismiss, the logout callback is rebuilt whenever a different Context instance
            // arrives, so it never keeps an old Context.
            val contextChanged = composer.changedInstance(context)
            var logout = composer.rememberedValue()
            if (contextChanged || logout === empty) {
                logout = ContextLambda(context, 6)
                composer.updateRememberedValue(logout)
            }
            val onLogout = logout as Function0<*>
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            Widgets.button(onLogout, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                    ButtonColorsFactory.colors(Widgets.colorResource(composer, com.vibox.play.R.color.bs_danger), composer, 254), DialogButtonContents.logoutContent, composer, 0, 3964)
            // The first endNode closes the row and the second closes the column.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on `$id`. Ids 0 to 21 have their own branches, and any other id falls to the last
     * case, which passes all five values through with p1 cast to Throwable and p3 cast to
     * CoroutineContext. The alignments, the empty modifier and the EMPTY sentinel are read once up
     * front and shared by several branches; changedBit is used only by branch 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val id = `$id`
        val centerVertically = Alignments.centerVertically
        val topStart = Alignments.topStart
        val changedBit = 4
        val root = EmptyModifier.INSTANCE
        // rememberedValue returns EMPTY for a slot that has not been written, so each `=== empty`
        // test marks the first composition of that slot.
        val empty = ComposerSentinel.EMPTY
        val second = `$data`
        val first = `$receiver`
        when (id) {
            // Branch 0 passes the captured cache state and writable state, together with the
            // column scope, the composer and the changed flags, to cacheSection.
            0 -> return cacheSection(first as AdvancedSettingsViewModel.CacheState, second as WritableState, p1 as ColumnContentScope, p2 as GroupComposer,
                    p3 as Int)
            // Branch 1 renders the game screen from the captured activity and Lazy, with the view
            // model arriving as p1 rather than being captured.
            1 -> return BaseGameActivity.gameScreen(first as BaseGameActivity, second as Lazy<*>, p1 as BaseGameScreenViewModel, p2 as GroupComposer,
                    p3 as Int)
            // Branch 2 passes two captured content functions into settingsGroupContent inside a
            // column scope.
            2 -> return settingsGroupContent(first as Function2<Any?, Any?, Any?>, second as Function3<Any?, Any?, Any?, Any?>, p1 as ColumnContentScope, p2 as GroupComposer, p3 as Int)
            3 -> {
                // Branch 3 runs the captured configure function against a remembered
                // ItemCollector, then renders what it collected into the captured slot.
                val configure = first as Function1<Any?, Any?>
                val slot = second as ContentSlot
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ItemCollector()
                        composer.updateRememberedValue(remembered)
                    }
                    val collector = remembered as ItemCollector
                    // The collector lives across recompositions, so its items are cleared before
                    // configure runs. Without this, each recomposition would add a second copy of
                    // every item.
                    collector.items.clear()
                    configure.invoke(collector)
                    collector.render(slot, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branch 4 renders the home content in a row scope from the UI state and a no-argument
            // callback.
            4 -> return homeContent(first as HomeViewModel.UIState, second as Function0<*>, p1 as RowContentScope, p2 as GroupComposer, p3 as Int)
            5 -> {
                // Branch 5 returns a value, not Unit. Inside its own replace group it lets the
                // source prepare the request, then returns a remembered ScaledResult.
                val source = first as PainterSource
                val request = second as PainterRequest
                val composer = p2 as GroupComposer
                composer.startReplaceGroup(-353972293)
                source.prepare(request, composer)
                val scaleMode = ScaleMode.STANDARD
                // The ScaledResult is rebuilt only when composer.changed reports a new scale mode
                // or the slot is still EMPTY; otherwise the stored instance is returned.
                val scaleChanged = composer.changed(scaleMode)
                var remembered = composer.rememberedValue()
                if (scaleChanged || remembered === empty) {
                    remembered = ScaledResult(scaleMode)
                    composer.updateRememberedValue(remembered)
                }
                val result = remembered as ScaledResult
                // The replace group is closed before the result is returned, so group nesting
                // stays balanced for the caller.
                composer.endReplaceGroup()
                return result
            }
            // Branch 6 renders the input-device settings from the state and its view model inside
            // a column scope.
            6 -> return inputDevicesContent(first as InputDevicesSettingsViewModel.State,
                    second as InputDevicesSettingsViewModel, p1 as ColumnContentScope, p2 as GroupComposer, p3 as Int)
            // Branches 7 to 10 only cast the captured values and forward them. Their scope types
            // differ (box, read state, box, row), and a wrong p1 type fails at the cast.
            7 -> return buttonForegroundContent(first as Function3<Any?, Any?, Any?, Any?>, second as Function3<Any?, Any?, Any?, Any?>, p1 as BoxContentScope, p2 as GroupComposer, p3 as Int)
            8 -> return controlButtonContent(first as String, second as Int, p1 as ReadState, p2 as GroupComposer, p3 as Int)
            9 -> return crossForegroundContent(first as ReadState, second as VectorImage, p1 as BoxContentScope, p2 as GroupComposer, p3 as Int)
            10 -> return navigationBarItem(first as MainRoute, second as NavControllerRef, p1 as RowContentScope, p2 as GroupComposer, p3 as Int)
            11 -> {
                // Branch 11 draws a category tile: a full-size box holding a column, with an image
                // area above a name label, plus an optional premium badge pinned to the box's top
                // end.
                val category = first as ChannelByCategory
                // The captured WritableState is used only through ReadState here; this branch
                // reads the selection and never writes it.
                val selected: ReadState = second as WritableState
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The outer box fills the size it is given and aligns its children to the top
                    // start. It stays open until the last endNode of this branch.
                    val outerSize = SizeModifiers.fillMaxSize(root, 1.0f)
                    val outerPolicy = BoxLayout.measurePolicy(topStart, false)
                    val outerHash = composer.compoundKeyHash()
                    val outerKeyHash = (outerHash xor (outerHash ushr 32)).toInt()
                    val outerLocals = composer.currentLocalMap()
                    val outerModifier = ModifierOps.materialize(composer, outerSize)
                    val constructor = UiNodeSetters.constructor
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdates.set(composer, outerPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdates.set(composer, outerLocals, setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    NodeUpdates.set(composer, outerKeyHash, setKeyHash)
                    val reusePolicy = UiNodeSetters.reusePolicy
                    NodeUpdates.applyReuse(composer, reusePolicy)
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdates.set(composer, outerModifier, setModifier)
                    val columnSize = SizeModifiers.fillMaxSize(root, 1.0f)
                    // The inner column also fills the box and stacks the image area and the label
                    // from the top, aligned to the start.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnHash = composer.compoundKeyHash()
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(composer, columnSize)
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, columnLocals, setLocalMap)
                    LayoutHelpers.setKeyHashAndReuse(columnKeyHash, composer, setKeyHash, composer, reusePolicy)
                    NodeUpdates.set(composer, columnModifier, setModifier)
                    val imageWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The image box combines full width with weight 1.0. The weight goes through
                    // the same coerceAtMost cap used by the dialog buttons.
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    val imageBoxSize = imageWidth.then(WeightModifier(weight, true))
                    val center = Alignments.center
                    val imagePolicy = BoxLayout.measurePolicy(center, false)
                    val imageHash = composer.compoundKeyHash()
                    val imageKeyHash = (imageHash xor (imageHash ushr 32)).toInt()
                    val imageLocals = composer.currentLocalMap()
                    val imageBoxModifier = ModifierOps.materialize(composer, imageBoxSize)
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, imagePolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, imageLocals, setLocalMap)
                    LayoutHelpers.setKeyHashAndReuse(imageKeyHash, composer, setKeyHash, composer, reusePolicy)
                    NodeUpdates.set(composer, imageBoxModifier, setModifier)
                    // The image request builder needs a Context, which is read here from the
                    // Android composition local.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    // The request loads category.image at its original size, allows hardware
                    // bitmaps, applies the builder's caching setup and sets a fixed user-agent
                    // string before build.
                    val builder = ImageRequest.Builder(context)
                    builder.data = category.image
                    val originalSize = ImageSize.ORIGINAL
                    builder.sizeResolver = FixedSizeResolver(originalSize)
                    builder.configureSize()
                    builder.allowHardware = true
                    builder.configureCaching()
                    builder.userAgent("Mozilla/5.0 (Linux; Android 10; SM-T860) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                    val request = builder.build()
                    val name = category.name
                    val imageSize = SizeModifiers.fillMaxSize(root, 1.0f)
                    // The category name is passed as the image's description. The image fills its
                    // box with 5 padding and is cropped to fit, and the app logo painter is passed
                    // along with the request.
                    RemoteImage.asyncImage(request, name, ModifierOps.padding(imageSize, 5f), Resources.painter(com.vibox.play.R.drawable.ic_app_new_logo, composer, 0), null,
                            ContentScales.crop, composer, 33152, 64488)
                    // Closes the image box; the label box opens next as the column's second child.
                    composer.endNode()
                    val labelWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
                    val colorGroupKey: Int
                    val colorRes: Int
                    // A selected tile gets the primary color for its label band and an unselected
                    // one the surface color. Each choice carries its own group key, so the two
                    // color lookups stay in separate groups.
                    if (selected.value as Boolean) {
                        colorGroupKey = -847202442
                        colorRes = com.vibox.play.R.color.bs_primary
                    } else {
                        colorGroupKey = -847201189
                        colorRes = com.vibox.play.R.color.viplay_surface2
                    }
                    val labelBackground = BackgroundModifier.background(labelWidth, ColorGroups.groupedColor(composer, colorGroupKey, colorRes, composer), ComposeUtils.rectangleShape)
                    val smallPadding = 4f
                    // The label band spans the full width, gets the chosen background with a
                    // rectangle shape, and has symmetric padding of 4 and 8.
                    val labelSize = ModifierOps.paddingSymmetric(labelBackground, smallPadding, 8f)
                    val labelPolicy = BoxLayout.measurePolicy(center, false)
                    val labelHash = composer.compoundKeyHash()
                    val labelKeyHash = (labelHash xor (labelHash ushr 32)).toInt()
                    val labelLocals = composer.currentLocalMap()
                    val labelModifier = ModifierOps.materialize(composer, labelSize)
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, labelPolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, labelLocals, setLocalMap)
                    LayoutHelpers.setKeyHashAndReuse(labelKeyHash, composer, setKeyHash, composer, reusePolicy)
                    NodeUpdates.set(composer, labelModifier, setModifier)
                    val labelText = category.name
                    val white = Colors.white
                    val fontSize = TextUnits.sp(11)
                    val bold = FontWeights.bold
                    val centerAlign = TextAlignment.center
                    // The name is drawn as white bold 11 sp text, centered, in a box 90 wide. The
                    // box carries a marquee modifier, which handles names longer than that width.
                    val textWidth = SizeModifiers.width(root, 90f)
                    val marqueeMode = MarqueeDefaults.animationMode
                    val marqueeSpacing = MarqueeDefaults.spacing
                    TvText.render(labelText, textWidth.then(MarqueeModifier(Int.MAX_VALUE, 0, 1200, 1200, marqueeMode, marqueeSpacing, null)), white, fontSize, null, bold,
                            null, 0L, TextAlignment.box(centerAlign), 0L, 0, false, 1, 0, null, null, composer, 200064, 3072, 122320)
                    // The first endNode closes the label box and the second closes the column. The
                    // badge below therefore belongs to the outer box.
                    composer.endNode()
                    composer.endNode()
                    // premium is nullable: only true shows the badge, and both null and false take
                    // the empty group. The two groups have distinct keys so their slots are never
                    // mixed.
                    if (category.premium == true) {
                        composer.startReplaceGroup(-2002835321)
                        val badge = Resources.painter(com.vibox.play.R.drawable.baseline_workspace_premium_24, composer, 0)
                        val gold = ColorFactory.fromArgb(4294956800L)
                        val badgeSize = SizeModifiers.size(root, 28f)
                        val topEnd = Alignments.topEnd
                        // The badge is a 28-size icon tinted gold, aligned to the outer box's top
                        // end and inset by 4 padding.
                        IconViews.icon(badge, "Premium", ModifierOps.padding(BoxScopeImpl.INSTANCE.align(badgeSize, topEnd), smallPadding), gold, composer, 3128)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2002421533)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer box opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                // Branch 12 hosts the navigation graph with "home" as the start route, padded by
                // the insets that arrive as p1.
                val navController = first as NavControllerRef
                val controller = second as ScreenController
                val padding = p1 as InsetPadding
                val composer = p2 as GroupComposer
                var changed = p3 as Int
                // If the caller has not set either of bits 1 and 2, this branch decides: 2 when
                // the padding is unchanged and 4 when it changed. Example: changed = 16 with
                // unchanged padding becomes 18, and 18 and 0x13 = 18, so the second flag is false.
                // Changed padding gives 20, and 20 and 0x13 = 16, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(padding)) 2 else changedBit)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val hostModifier = ModifierOps.paddingValues(root, padding)
                    // `or` evaluates both changedInstance calls every time, with no short-circuit.
                    // The graph builder captures both controllers, so it is rebuilt when either
                    // instance changes.
                    val depsChanged = composer.changedInstance(controller) or composer.changedInstance(navController)
                    var graphBuilder = composer.rememberedValue()
                    if (depsChanged || graphBuilder === empty) {
                        graphBuilder = NavLambda(controller, navController, 1)
                        composer.updateRememberedValue(graphBuilder)
                    }
                    NavHosts.host(navController, "home", hostModifier, null, null, null, null, null, graphBuilder as Function1<Any?, Any?>, composer, 48, 1016)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                // Branch 13 draws a tab row with a transparent background and white content. The
                // pager's current page is the selected index, and the tabs are built by
                // ItemsLambda over the pages and the pager state.
                val pagerState: PagerStateBase = first as PagerStateImpl
                val pages = second as List<*>
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The current page is read while composing and passed directly to the tab row
                    // as the selected index.
                    val page = pagerState.currentPage()
                    Tabs.tabRow(page, null, Colors.transparent, Colors.white, null, null, ComposeUtils.composableLambda(814084205, ItemsLambda(27, pages, pagerState), composer), composer,
                            1576320)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                // Branch 14 draws a clickable video entry. The title is limited to 2 lines until
                // the entry is tapped, and a chevron shows the current state.
                val collapsedLines = 2
                val expanded = second as WritableState
                val record = first as VideoRecord
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The toggle is created once because it captures only the expanded state.
                    var toggle = composer.rememberedValue()
                    if (toggle === empty) {
                        toggle = ToggleLambda(expanded, 27)
                        composer.updateRememberedValue(toggle)
                    }
                    // The clickable modifier, padded by 12, wraps the whole column, so a tap
                    // anywhere on the entry flips the expanded state.
                    val clickArea = Clickables.clickable(root, false, null, toggle as Function0<*>, 15)
                    val paddedClickArea = ModifierOps.padding(clickArea, 12f)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnHash = composer.compoundKeyHash()
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(composer, paddedClickArea)
                    val constructor = UiNodeSetters.constructor
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdates.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdates.set(composer, columnLocals, setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    NodeUpdates.set(composer, columnKeyHash, setKeyHash)
                    val reusePolicy = UiNodeSetters.reusePolicy
                    NodeUpdates.applyReuse(composer, reusePolicy)
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdates.set(composer, columnModifier, setModifier)
                    // The title row places its children from the start and centers them
                    // vertically. It closes before the subtitle, which therefore sits under it in
                    // the column.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash()
                    val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierOps.materialize(composer, root)
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, rowLocals, setLocalMap)
                    LayoutHelpers.setKeyHashAndReuse(rowKeyHash, composer, setKeyHash, composer, reusePolicy)
                    NodeUpdates.set(composer, rowModifier, setModifier)
                    val title = record.name
                    val textStylesLocal = TextStyleLocals.textStyles
                    val titleStyle = (composer.consume(textStylesLocal) as TextStyles).titleStyle
                    val bold = FontWeights.bold
                    val white = Colors.white
                    // Example: when expanded is false, maxLines is 2 and longer titles end in an
                    // ellipsis. When it is true, the limit rises to Int.MAX_VALUE.
                    val maxLines = if ((expanded.value as Boolean)) Int.MAX_VALUE else collapsedLines
                    val ellipsis = TextOverflows.ellipsis
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The title takes weight 1.0 in the row, which leaves the chevron icon at its
                    // own size after it.
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    PlainText.render(title, WeightModifier(weight, true), white, 0L, bold, 0L, null, 0L, ellipsis, false, maxLines, 0, titleStyle, composer,
                            1573248, 384, 110520)
                    // Each chevron VectorImage is built from path commands on a 24 by 24 viewport
                    // the first time it is needed. It is then stored in a static holder, so later
                    // compositions reuse the same instance.
                    val icon: VectorImage
                    if (expanded.value as Boolean) {
                        val cached = ExpandLessIcon.cached
                        if (cached != null) {
                            icon = cached
                        } else {
                            val iconBuilder = VectorImage.Builder("Filled.ExpandLess", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                            val black = Colors.black
                            val fill = SolidBrush(black)
                            val fillType = PathFillTypes.nonZero
                            val path = ArrayList<Any>(32)
                            path.add(PathMoveTo(12.0f, 8.0f))
                            path.add(PathRelLineTo(-6.0f, 6.0f))
                            path.add(PathRelLineTo(1.41f, 1.41f))
                            path.add(PathLineTo(12.0f, 10.83f))
                            path.add(PathRelLineTo(4.59f, 4.58f))
                            path.add(PathLineTo(18.0f, 14.0f))
                            path.add(PathClose.INSTANCE)
                            VectorImage.Builder.addPath(iconBuilder, path, fill, fillType)
                            icon = iconBuilder.build()
                            ExpandLessIcon.cached = icon
                        }
                    } else {
                        val cached = ExpandMoreIcon.cached
                        if (cached != null) {
                            icon = cached
                        } else {
                            val iconBuilder = VectorImage.Builder("Filled.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                            val black = Colors.black
                            val fill = SolidBrush(black)
                            val fillType = PathFillTypes.nonZero
                            val path = ArrayList<Any>(32)
                            path.add(PathMoveTo(16.59f, 8.59f))
                            path.add(PathLineTo(12.0f, 13.17f))
                            path.add(PathLineTo(7.41f, 8.59f))
                            path.add(PathLineTo(6.0f, 10.0f))
                            path.add(PathRelLineTo(6.0f, 6.0f))
                            path.add(PathRelLineTo(6.0f, -6.0f))
                            path.add(PathClose.INSTANCE)
                            VectorImage.Builder.addPath(iconBuilder, path, fill, fillType)
                            icon = iconBuilder.build()
                            ExpandMoreIcon.cached = icon
                        }
                    }
                    // Whichever chevron was chosen is drawn tinted white with no description.
                    VectorIcons.icon(icon, null, null, white, composer, 3120, 4)
                    // Closes the title row; the subtitle is the column's next child.
                    composer.endNode()
                    // The subtitle is the compact view count, then " x ditonton · ", then the
                    // detail. If detail is null, nothing follows the separator.
                    val builder = StringBuilder().append(NumberFormats.compact(record.views)).append(" x ditonton \u00b7 ")
                    val detail = record.detail
                    val subtitle = builder.append(if (detail == null) "" else detail).toString()
                    val captionStyle = (composer.consume(textStylesLocal) as TextStyles).captionStyle
                    PlainText.render(subtitle, null, AppColors.subtleText, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 384, 0, 131066)
                    // Closes the clickable column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                // Branch 15 draws a header row: full width, padded 16, with its children spaced
                // apart and centered vertically. The title goes at one end, and a clickable
                // clear-all text goes at the other only when the captured history list is
                // non-empty.
                val controller = first as ScreenController
                val history = second as ReadState
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
                    val paddedRow = ModifierOps.padding(rowWidth, 16f)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash()
                    val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierOps.materialize(composer, paddedRow)
                    val constructor = UiNodeSetters.constructor
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, rowPolicy, UiNodeSetters.setMeasurePolicy)
                    NodeUpdates.set(composer, rowLocals, UiNodeSetters.setLocalMap)
                    NodeUpdates.set(composer, rowKeyHash, UiNodeSetters.setKeyHash)
                    NodeUpdates.applyReuse(composer, UiNodeSetters.reusePolicy)
                    NodeUpdates.set(composer, rowModifier, UiNodeSetters.setModifier)
                    val textStylesLocal = TextStyleLocals.textStyles
                    val titleStyle = (composer.consume(textStylesLocal) as TextStyles).titleStyle
                    PlainText.render("Riwayat Tontonan", null, Colors.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 390, 0,
                            131066)
                    // Each side of this check opens a replace group with its own key, and both
                    // share the endReplaceGroup below. The layout with the action and the layout
                    // without it therefore never reuse each other's slots.
                    if (!(history.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(1971369122)
                        val accent = AppColors.accent
                        val controllerChanged = composer.changedInstance(controller)
                        var clearAll = composer.rememberedValue()
                        // The clear-all callback captures the controller, so it is rebuilt
                        // whenever a different controller instance arrives.
                        if (controllerChanged || clearAll === empty) {
                            clearAll = ScopeLambda(controller, 3)
                            composer.updateRememberedValue(clearAll)
                        }
                        PlainText.render("Hapus semua", Clickables.clickable(root, false, null, clearAll as Function0<*>, 15), accent, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, (composer.consume(textStylesLocal) as TextStyles).actionStyle, composer, 390, 0, 131064)
                    } else {
                        composer.startReplaceGroup(1971503662)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                // Branch 16 returns a UiModifier. It keeps an AnimatableValue seeded from a
                // derived target offset and starts an effect over the target and the animatable.
                // It then passes a reader of the animatable's state to modifierFactory and returns
                // the modifier built from it.
                val target = first as Function0<*>
                val modifierFactory = second as Function1<Any?, Any?>
                val composer = p2 as GroupComposer
                composer.startReplaceGroup(759876635)
                // Four slots are read in a fixed order: derived target, animatable, effect,
                // reader. Each rememberedValue call takes the next slot, so reordering or skipping
                // one would hand every later read the wrong object.
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    stateValue = StateFactory.derived(target)
                    composer.updateRememberedValue(stateValue)
                }
                val targetState = stateValue as ReadState
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    // The animatable starts at the target's packed offset as it is at first
                    // composition, using the offset converter and threshold.
                    val initial = OffsetValue.box((targetState.value as OffsetValue).packed)
                    val converter = OffsetConverters.converter
                    val threshold = OffsetValue.box(OffsetConverters.threshold)
                    val created = AnimatableValue(initial, converter, threshold)
                    composer.updateRememberedValue(created)
                    animatableValue = created
                }
                val animatable = animatableValue as AnimatableValue
                val unit = Unit
                val animatableChanged = composer.changedInstance(animatable)
                var effect = composer.rememberedValue()
                if (animatableChanged || effect === empty) {
                    effect = EffectLambda(targetState, animatable, null, 4)
                    composer.updateRememberedValue(effect)
                }
                // The key passed to the launched effect is Unit, which never changes between
                // compositions.
                Effects.launched(composer, unit, effect as Function2<Any?, Any?, Any?>)
                val animationState = animatable.state
                val stateChanged = composer.changed(animationState)
                var reader = composer.rememberedValue()
                if (stateChanged || reader === empty) {
                    // The reader is rebuilt only when the animatable's state object changes or on
                    // first use.
                    reader = AnimLambda(4, animationState)
                    composer.updateRememberedValue(reader)
                }
                val modifier = modifierFactory.invoke(reader as Function0<*>) as UiModifier
                composer.endReplaceGroup()
                return modifier
            }
            17 -> return settingsContent(first as SafeBooleanPreferenceSettingValueState,
                    second as SafeBooleanPreferenceSettingValueState, p1 as ColumnContentScope, p2 as GroupComposer, p3 as Int)
            18 -> {
                // Branch 18 is not composable. It resolves a Typeface for the span style in p1 and
                // sets it on the spannable from index p2 up to p3.
                val spannable = first as Spannable
                val resolver = second as FontResolver
                val style = p1 as FontSpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val family = style.fontFamily
                var weight = style.fontWeight
                // Missing attributes fall back: weight to normal, style to 0 and synthesis to
                // FontSynthesisValue.all. For example, a style with only a family set resolves
                // that family at normal weight with all synthesis allowed.
                if (weight == null) {
                    weight = FontWeights.normal
                }
                val fontStyle = style.fontStyle
                val styleValue: Int
                if (fontStyle != null) {
                    styleValue = fontStyle.value
                } else {
                    styleValue = 0
                }
                val boxedStyle = FontStyleValue.box(styleValue)
                val synthesis = style.fontSynthesis
                val synthesisValue: Int
                if (synthesis != null) {
                    synthesisValue = synthesis.value
                } else {
                    synthesisValue = FontSynthesisValue.all
                }
                // The resolver receives boxed style and synthesis values, and its result is cast
                // to Typeface, so any other return type throws here.
                val typeface = resolver.invoke(family, weight, boxedStyle, FontSynthesisValue.box(synthesisValue)) as Typeface
                spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, 33)
                return Unit
            }
            19 -> {
                // Branch 19 draws a selectable person tile. A circular avatar of size 68 with a
                // border comes first, followed by the name and, when present, a character line,
                // all centered in a column with symmetric padding of 4 and 8.
                val info = first as StarInfo
                val selected: ReadState = second as WritableState
                val composer = p2 as GroupComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val gap = 8f
                    val paddedColumn = ModifierOps.paddingSymmetric(root, 4f, gap)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.centerHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash()
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierOps.materialize(composer, paddedColumn)
                    val constructor = UiNodeSetters.constructor
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdates.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdates.set(composer, columnLocals, setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    NodeUpdates.set(composer, columnKeyHash, setKeyHash)
                    val reusePolicy = UiNodeSetters.reusePolicy
                    NodeUpdates.applyReuse(composer, reusePolicy)
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdates.set(composer, columnModifier, setModifier)
                    val avatarSize = SizeModifiers.size(root, 68f)
                    val circle = ShapeDefaults.circle
                    val clippedAvatar = ModifierOps.clip(avatarSize, circle)
                    val border: UiModifier
                    // The border is 2 wide on the circle. It uses the primary color when selected
                    // and the border color otherwise, each in its own replace group.
                    if (selected.value as Boolean) {
                        composer.startReplaceGroup(-39703748)
                        border = Borders.border(root, 2f, Widgets.colorResource(composer, com.vibox.play.R.color.bs_primary), circle)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-39699588)
                        border = Borders.border(root, 2f, Widgets.colorResource(composer, com.vibox.play.R.color.viplay_border), circle)
                        composer.endReplaceGroup()
                    }
                    // The clip comes before the border and the background, so the background also
                    // fills only the circle.
                    val avatarBox = BackgroundModifier.background(clippedAvatar.then(border), Widgets.colorResource(composer, com.vibox.play.R.color.viplay_surface2), ComposeUtils.rectangleShape)
                    val avatarPolicy = BoxLayout.measurePolicy(topStart, false)
                    val avatarHash = composer.compoundKeyHash()
                    val avatarKeyHash = (avatarHash xor (avatarHash ushr 32)).toInt()
                    val avatarLocals = composer.currentLocalMap()
                    val avatarModifier = ModifierOps.materialize(composer, avatarBox)
                    if (composer.applier() == null) {
                        ComposeChecks.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, avatarPolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, avatarLocals, setLocalMap)
                    LayoutHelpers.setKeyHashAndReuse(avatarKeyHash, composer, setKeyHash, composer, reusePolicy)
                    NodeUpdates.set(composer, avatarModifier, setModifier)
                    val avatarUrl = info.avatarUrl
                    // The avatar image is drawn only for a non-null, non-empty URL. Otherwise the
                    // circle shows just its background and border.
                    if (avatarUrl != null && avatarUrl.length != 0) {
                        composer.startReplaceGroup(-393265222)
                        RemoteImage.avatarImage(info.avatarUrl, info.name, SizeModifiers.fillMaxSize(root, 1.0f), composer, 1573248, 4024)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-392983649)
                        composer.endReplaceGroup()
                    }
                    // Closes the avatar box; a spacer of the same 8 gap separates it from the
                    // name.
                    composer.endNode()
                    Spacers.spacer(composer, SizeModifiers.height(root, gap))
                    val name = info.name
                    // A null name becomes an empty label, so the text call always receives a
                    // String.
                    val label = if (name == null) "" else name
                    val colorGroupKey: Int
                    val colorRes: Int
                    if (selected.value as Boolean) {
                        colorGroupKey = -39677145
                        colorRes = com.vibox.play.R.color.viplay_text_primary
                    } else {
                        colorGroupKey = -39675607
                        colorRes = com.vibox.play.R.color.viplay_text_secondary
                    }
                    val nameColor = ColorGroups.groupedColor(composer, colorGroupKey, colorRes, composer)
                    val typographyLocal = TypographyLocals.typography
                    val nameStyle = (composer.consume(typographyLocal) as TypographySet).labelStyle
                    val ellipsis = TextOverflows.ellipsis
                    val centerAlign = TextAlignment.center
                    val weight: FontWeightRef
                    // Selection also switches the name to bold and to the primary text color; an
                    // unselected tile uses normal weight and the secondary color.
                    if (selected.value as Boolean) {
                        weight = FontWeights.bold
                    } else {
                        weight = FontWeights.normal
                    }
                    TvText.render(label, SizeModifiers.fillMaxWidth(root, 1.0f), nameColor, 0L, null, weight, null, 0L, TextAlignment.box(centerAlign), 0L, ellipsis, false, 1, 0, null, nameStyle,
                            composer, 48, 3120, 54744)
                    val character = info.character
                    // The character line appears only for a non-empty value. It is drawn on one
                    // line in 9 sp text with the disabled color and ends in an ellipsis when too
                    // long.
                    if (character != null && character.length != 0) {
                        composer.startReplaceGroup(-1229455503)
                        val characterText = info.character!!
                        val disabledColor = Widgets.colorResource(composer, com.vibox.play.R.color.viplay_text_disabled)
                        val characterStyle = (composer.consume(typographyLocal) as TypographySet).labelStyle
                        val characterSize = TextUnits.sp(9)
                        TvText.render(characterText, SizeModifiers.fillMaxWidth(root, 1.0f), disabledColor, characterSize, null, null, null, 0L, TextAlignment.box(centerAlign), 0L, ellipsis, false, 1,
                                0, null, characterStyle, composer, 3120, 3120, 54768)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1229022619)
                        composer.endReplaceGroup()
                    }
                    // Closes the tile's column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branch 20 delegates to logoutDialogContent, which reads the same captured values.
            20 -> return logoutDialogContent(p1, p2, p3)
            21 -> {
                // Branch 21 returns a pointer-input modifier keyed on pointerKey. It wires a
                // remembered coroutine scope, a press state and the latest callback into a
                // PointerLambda handler, and registers a disposable effect on the same key.
                val callback = first as PointerCallback
                val pointerKey = second as PointerKey
                val composer = p2 as GroupComposer
                composer.startReplaceGroup(-102778667)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    // The coroutine scope is tied to the composition and is created only once, the
                    // first time this slot is read.
                    scopeValue = Effects.compositionScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                var holder = composer.rememberedValue()
                if (holder === empty) {
                    // The press state starts as null and is shared by the disposer and the
                    // handler.
                    holder = StateFactory.mutable(null)
                    composer.updateRememberedValue(holder)
                }
                val pressState = holder as WritableState
                // The callback is wrapped in a state so the handler reads the newest callback
                // passed to this branch.
                val latestCallback = StateFactory.rememberUpdated(callback, composer)
                val keyChanged = composer.changed(pointerKey)
                var disposer = composer.rememberedValue()
                // The disposer is rebuilt whenever the key changes, and the disposable effect is
                // keyed on the same pointerKey.
                if (keyChanged || disposer === empty) {
                    disposer = StateObserverLambda(1, pressState, pointerKey)
                    composer.updateRememberedValue(disposer)
                }
                Effects.disposable(pointerKey, disposer as Function1<Any?, Any?>, composer)
                // `or` runs all three changed checks on every composition. The handler is rebuilt
                // when the scope instance, the key or the callback state changes.
                val handlerChanged = composer.changedInstance(scope) or composer.changed(pointerKey) or composer.changed(latestCallback)
                var handlerValue = composer.rememberedValue()
                if (handlerChanged || handlerValue === empty) {
                    handlerValue = PointerLambda(scope, pressState, pointerKey, latestCallback)
                    composer.updateRememberedValue(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler
                val pointerModifier = PointerInputModifier(pointerKey, null, null, handler)
                // The replace group is closed before the modifier is returned, keeping group
                // nesting balanced.
                composer.endReplaceGroup()
                return pointerModifier
            }
            else -> return BufferedChannel.c(first as Function1<Any?, Any?>, second, p1 as Throwable, p2, p3 as CoroutineContext)
        }
    }
}
