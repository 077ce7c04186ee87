/*
 * Draws a video player's control overlay through the composer: a full-size dimmed box that, only
 * when captionState holds a VideoRequest, adds a bottom gradient column with the title, a seek
 * bar, position and duration labels, and a row of icon buttons. Each layout node is opened with
 * startNode, then created or reused, configured through NodeUpdater in a fixed order, and closed
 * with endNode, so start and end calls must stay balanced on every path. Callbacks are kept in
 * remembered slots, and those that capture the player are rebuilt when the player instance
 * changes. The replay, forward and caption-disabled icons are built once and cached in shared
 * holders.
 */
package com.zenritec.app.ui

import androidx.media3.exoplayer.ExoPlayer

/**
 * invoke reads these state holders and controllers or hands them to callbacks. captionState
 * decides whether the panel exists at all. positionState and durationState are read as floats and
 * feed both the slider and the time labels.
 */
class PlayerControlsContent(
    val captionState: MutableValue,
    val player: ExoPlayer,
    val positionState: MutableFloatValue,
    val durationState: MutableFloatValue,
    val interactionState: MutableValue,
    val visibilityController: FocusTarget,
    val seekingState: MutableValue,
    val isPlaying: MutableValue,
    val captionsEnabled: MutableValue,
    val overlayState: MutableValue,
) : Function3<VisibilityScope, UiComposer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: VisibilityScope, composer: UiComposer, flags: Int) {
        val base = EmptyModifier.instance
        val fullSize = SizeModifiers.fillSize(base, 1.0f)
        val shade = UiColor.shade
        // The whole box is tinted with shade at 30% alpha, so the video shows dimmed behind every
        // control.
        val dimmed = DrawModifiers.withColor(fullSize, UiColor.withAlpha(0.3f, shade), Shapes.rectangle)
        val boxPolicy = BoxLayout.policy(Alignments.topStart, false)
        val boxHash = composer.compositeKeyHash()
        // The long composite key hash is folded into an int node key
        val boxKey = (boxHash xor (boxHash ushr 32)).toInt()
        val boxLocals = composer.currentLocals()
        val boxModifier = ModifierSupport.materialize(composer, dimmed)
        val factory = NodeOps.constructor
        // The node must not be started without an applier. If invalidApplier returns, the
        // NullPointerException stops composition before startNode.
        if (composer.applier() == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        // The first composition inserts a fresh node from factory; later passes reuse the node
        // already in that position. Every setter below then updates it either way.
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // These four setters, together with factory, are reused for the column, the times row and
        // the buttons row, so each node is configured the same way: policy, locals, key hash, hash
        // applied, then modifier.
        val setPolicy = NodeOps.setPolicy
        NodeUpdater.set(composer, boxPolicy, setPolicy)
        val setLocals = NodeOps.setLocals
        NodeUpdater.set(composer, boxLocals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        NodeUpdater.set(composer, boxKey, setKeyHash)
        val applyHash = NodeOps.applyHash
        // applyHash runs after the key hash is set. The inner nodes do both of these steps in one
        // NodeHelpers.updateHash call.
        NodeUpdater.run(composer, applyHash)
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composer, boxModifier, setModifier)
        // A null request means there is nothing to describe, so only the dimmed box is emitted.
        val request = captionState.value as VideoRequest?
        if (request == null) {
            // The two branches open groups with different keys, even when one is empty. This keeps
            // the slots of the panel branch apart from the empty branch when captionState switches
            // between null and a request.
            composer.startGroup(-680581476)
            composer.endGroup()
        } else {
            composer.startGroup(-680581475)
            val bottom = Alignments.bottomCenter
            // The panel is full width, aligned to the bottom centre of the box, with a vertical
            // gradient from transparent to shade at 85% alpha. The controls therefore sit on a
            // darker band at the bottom edge.
            val panel = DrawModifiers.withBrush(
                SizeModifiers.fillWidth(BoxScopeImpl.instance.align(base, bottom), 1.0f),
                GradientBrush.Factory.vertical(
                    GradientBrush.factory,
                    listOf(UiColor.box(UiColor.transparent), UiColor.box(UiColor.withAlpha(0.85f, shade))),
                    0.0f,
                    14
                )
            )
            // The same 48 is used again as the gap before the caption button.
            val horizontalPadding = 48f
            val paddedPanel = ModifierSupport.padding(panel, horizontalPadding, 32f)
            val columnPolicy = ColumnLayout.policy(Arrangements.top, Alignments.centerHorizontally, composer, 0)
            val columnHash = composer.compositeKeyHash()
            // This uses the same fold as the box key. A hash of 0x1_00000002 shifts down to 0x1;
            // the xor gives 0x1_00000003, and toInt keeps the low 32 bits, which is 3.
            val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
            val columnLocals = composer.currentLocals()
            val columnModifier = ModifierSupport.materialize(composer, paddedPanel)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setPolicy)
            NodeUpdater.set(composer, columnLocals, setLocals)
            NodeHelpers.updateHash(columnKey, composer, setKeyHash, composer, applyHash)
            NodeUpdater.set(composer, columnModifier, setModifier)
            val title = request.title
            val textColor = UiColor.text
            val typographyLocal = TypographyLocal.key
            // The heading style is read from the typography local that the composer currently
            // provides, so it follows whatever text styles an enclosing scope supplies.
            val headingStyle = (composer.consume(typographyLocal) as TextStyles).heading
            val weight = FontWeightValue.bold
            // The title is drawn bold in the heading style, limited to one line, and ellipsized
            // when too long. The trailing integers are passed to Label.show unchanged.
            Label.show(
                title, null, textColor, 0L, null, weight, null, 0L, null, 0L, Overflow.ellipsis, false, 1, 0,
                null, headingStyle, composer, 196992, 3120, 55258
            )
            Spacers.spacer(composer, SizeModifiers.height(base, 8f))
            val position = positionState.floatValue()
            val durationValue: FloatValue = durationState
            // The upper bound is held at 1 or more so the range is never empty. A duration of 0
            // gives 0..1, and a duration of 90000 gives 0..90000.
            val range = 0.0f.rangeTo(durationValue.floatValue().coerceAtLeast(1.0f))
            val highlight = UiColor.highlight
            val dim = UiColor.dim
            val sliderColors = SliderStyle.colors(highlight, highlight, UiColor.withAlpha(0.5f, dim), composer)
            val sliderBase = SizeModifiers.fillWidth(base, 1.0f)
            // A slot that still holds Remembered.empty has never been filled, so the callback is
            // created once and stored. Later passes get the same instance back. These slot reads
            // must happen in the same order and number on every pass through this branch.
            var seekFocus = composer.rememberedValue()
            val empty = Remembered.empty
            if (seekFocus === empty) {
                seekFocus = StateCallback(interactionState, 5)
                composer.updateRememberedValue(seekFocus)
            }
            val sliderFocus = DrawModifiers.observe(sliderBase, seekFocus as (Any?) -> Unit)
            var keyHandler = composer.rememberedValue()
            if (keyHandler === empty) {
                // The key handler is built once from the first pass's controller and states, and
                // is not rebuilt when they change.
                keyHandler = SliderKeyHandler(visibilityController, seekingState, interactionState)
                composer.updateRememberedValue(keyHandler)
            }
            val sliderModifier = InputModifiers.onInput(sliderFocus, keyHandler as (Any?) -> Unit)
            // changedInstance reports a new player object. seekTo is then rebuilt so the callback
            // does not keep acting on the old player.
            val sliderPlayerChanged = composer.changedInstance(player)
            var seekTo = composer.rememberedValue()
            if (sliderPlayerChanged || seekTo === empty) {
                seekTo = PlayerFloatCallback(player, positionState, 1)
                composer.updateRememberedValue(seekTo)
            }
            // The slider shows the position read at composition time. User moves go to seekTo,
            // which is built over the player and positionState.
            SeekBar.show(position, seekTo as (Any?) -> Unit, sliderModifier, false, range, 0, sliderColors, null, composer, 0, 360)
            val timesBase = ModifierSupport.paddingDefault(SizeModifiers.fillWidth(base, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13)
            // spaceBetween pushes the two time labels to opposite edges of the full-width row.
            val timesPolicy = RowLayout.policy(Arrangements.spaceBetween, Alignments.top, composer, 6)
            val timesHash = composer.compositeKeyHash()
            val timesKey = (timesHash xor (timesHash ushr 32)).toInt()
            val timesLocals = composer.currentLocals()
            val timesModifier = ModifierSupport.materialize(composer, timesBase)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, timesPolicy, setPolicy)
            NodeUpdater.set(composer, timesLocals, setLocals)
            NodeHelpers.updateHash(timesKey, composer, setKeyHash, composer, applyHash)
            NodeUpdater.set(composer, timesModifier, setModifier)
            // The float is truncated to Long and then divided by 1000 before formatting. For
            // example, 125400.7 becomes 125400, and TimeFormat.format receives 125.
            val positionMillis = positionState.floatValue().toLong()
            val thousand = 1000L
            Label.show(
                TimeFormat.format(positionMillis / thousand), null, UiColor.withAlpha(0.8f, textColor), 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(typographyLocal) as TextStyles).small,
                composer, 384, 0, 65530
            )
            // The duration label uses the raw duration, not the coerced slider bound. A duration
            // of 0 therefore formats 0 here while the slider range still ends at 1.
            Label.show(
                TimeFormat.format(durationValue.floatValue().toLong() / thousand), null,
                UiColor.withAlpha(0.8f, textColor), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typographyLocal) as TextStyles).small, composer, 384, 0, 65530
            )
            // This closes the times row; the next elements go back into the column.
            composer.endNode()
            val largeSpace = 24f
            Spacers.spacer(composer, SizeModifiers.height(base, largeSpace))
            val buttonsBase = SizeModifiers.fillWidth(base, 1.0f)
            var consumeInput = composer.rememberedValue()
            if (consumeInput === empty) {
                consumeInput = ConsumeInput.instance
                composer.updateRememberedValue(consumeInput)
            }
            // ConsumeInput.instance is remembered once and attached as the input handler for the
            // whole buttons row.
            val buttonsInput = InputModifiers.onInput(buttonsBase, consumeInput as (Any?) -> Unit)
            // The buttons are centred in this order: previous, replay, play or pause, forward,
            // next, captions and settings. They are separated by 24 gaps, a 48 gap before captions
            // and a 16 gap before settings.
            val buttonsPolicy = RowLayout.policy(Arrangements.center, Alignments.centerVertically, composer, 54)
            val buttonsHash = composer.compositeKeyHash()
            val buttonsKey = (buttonsHash xor (buttonsHash ushr 32)).toInt()
            val buttonsLocals = composer.currentLocals()
            val buttonsModifier = ModifierSupport.materialize(composer, buttonsInput)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, buttonsPolicy, setPolicy)
            NodeUpdater.set(composer, buttonsLocals, setLocals)
            NodeHelpers.updateHash(buttonsKey, composer, setKeyHash, composer, applyHash)
            NodeUpdater.set(composer, buttonsModifier, setModifier)
            val previousIcon = PreviousIcon.get()
            val previousChanged = composer.changedInstance(player)
            var previousAction = composer.rememberedValue()
            if (previousChanged || previousAction === empty) {
                // PlayerAction takes the player, positionState and a number that picks its
                // behaviour. The previous, replay, forward and next buttons each pass a different
                // number.
                previousAction = PlayerAction(player, positionState, 4)
                composer.updateRememberedValue(previousAction)
            }
            PlayerComposables.iconButton(previousIcon, 0.0f, 0L, null, previousAction as () -> Unit, composer, 0, 14)
            Spacers.spacer(composer, SizeModifiers.width(base, largeSpace))
            // The icon is built only when the shared cache is empty. Every later composition, and
            // every instance of this class, reuses the stored vector.
            var replayIcon = Replay10Icon.cached
            if (replayIcon == null) {
                // The icon has a 24 by 24 size and viewport and is not mirrored. Each path below
                // is filled with shade using the nonZero rule.
                val replayBuilder = VectorIcon.Builder("Filled.Replay10", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                val replayArrowFill = SolidFill(shade)
                val fillRule = FillRule.nonZero
                val replayArrow = PathSteps(6)
                replayArrow.moveTo(11.99f, 5.0f)
                replayArrow.verticalLineTo(1.0f)
                replayArrow.lineToRelative(-5.0f, 5.0f)
                replayArrow.lineToRelative(5.0f, 5.0f)
                replayArrow.verticalLineTo(7.0f)
                replayArrow.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                replayArrow.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
                replayArrow.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                replayArrow.horizontalLineToRelative(-2.0f)
                replayArrow.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                replayArrow.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                replayArrow.reflectiveCurveTo(16.41f, 5.0f, 11.99f, 5.0f)
                replayArrow.close()
                // The arrow, the one and the zero paths are added as separate filled paths, in
                // that order, to the same builder.
                VectorIcon.Builder.addPath(replayBuilder, replayArrow.nodes, replayArrowFill, fillRule)
                val replayOneFill = SolidFill(shade)
                val replayOne = PathSteps(6)
                replayOne.moveTo(10.89f, 16.0f)
                replayOne.horizontalLineToRelative(-0.85f)
                replayOne.verticalLineToRelative(-3.26f)
                replayOne.lineToRelative(-1.01f, 0.31f)
                replayOne.verticalLineToRelative(-0.69f)
                replayOne.lineToRelative(1.77f, -0.63f)
                replayOne.horizontalLineToRelative(0.09f)
                replayOne.verticalLineTo(16.0f)
                replayOne.close()
                VectorIcon.Builder.addPath(replayBuilder, replayOne.nodes, replayOneFill, fillRule)
                val replayZeroFill = SolidFill(shade)
                val replayZero = Paths.startAt(15.17f, 14.24f)
                replayZero.curveToRelative(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f)
                replayZero.reflectiveCurveToRelative(-0.17f, 0.42f, -0.29f, 0.57f)
                replayZero.reflectiveCurveToRelative(-0.28f, 0.26f, -0.45f, 0.33f)
                replayZero.reflectiveCurveToRelative(-0.37f, 0.1f, -0.59f, 0.1f)
                replayZero.reflectiveCurveToRelative(-0.41f, -0.03f, -0.59f, -0.1f)
                replayZero.reflectiveCurveToRelative(-0.33f, -0.18f, -0.46f, -0.33f)
                replayZero.reflectiveCurveToRelative(-0.23f, -0.34f, -0.3f, -0.57f)
                replayZero.reflectiveCurveToRelative(-0.11f, -0.5f, -0.11f, -0.82f)
                replayZero.verticalLineTo(13.5f)
                replayZero.curveToRelative(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f)
                replayZero.reflectiveCurveToRelative(0.17f, -0.42f, 0.29f, -0.57f)
                replayZero.reflectiveCurveToRelative(0.28f, -0.26f, 0.45f, -0.33f)
                replayZero.reflectiveCurveToRelative(0.37f, -0.1f, 0.59f, -0.1f)
                replayZero.reflectiveCurveToRelative(0.41f, 0.03f, 0.59f, 0.1f)
                replayZero.curveToRelative(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f)
                replayZero.reflectiveCurveToRelative(0.23f, 0.34f, 0.3f, 0.57f)
                replayZero.reflectiveCurveToRelative(0.11f, 0.5f, 0.11f, 0.82f)
                replayZero.verticalLineTo(14.24f)
                replayZero.close()
                replayZero.moveTo(14.32f, 13.38f)
                replayZero.curveToRelative(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f)
                replayZero.reflectiveCurveToRelative(-0.07f, -0.23f, -0.12f, -0.31f)
                replayZero.reflectiveCurveToRelative(-0.11f, -0.14f, -0.19f, -0.17f)
                replayZero.reflectiveCurveToRelative(-0.16f, -0.05f, -0.25f, -0.05f)
                replayZero.reflectiveCurveToRelative(-0.18f, 0.02f, -0.25f, 0.05f)
                replayZero.reflectiveCurveToRelative(-0.14f, 0.09f, -0.19f, 0.17f)
                replayZero.reflectiveCurveToRelative(-0.09f, 0.18f, -0.12f, 0.31f)
                replayZero.reflectiveCurveToRelative(-0.04f, 0.29f, -0.04f, 0.48f)
                replayZero.verticalLineToRelative(0.97f)
                replayZero.curveToRelative(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f)
                replayZero.reflectiveCurveToRelative(0.07f, 0.24f, 0.12f, 0.32f)
                replayZero.reflectiveCurveToRelative(0.11f, 0.14f, 0.19f, 0.17f)
                replayZero.reflectiveCurveToRelative(0.16f, 0.05f, 0.25f, 0.05f)
                replayZero.reflectiveCurveToRelative(0.18f, -0.02f, 0.25f, -0.05f)
                replayZero.reflectiveCurveToRelative(0.14f, -0.09f, 0.19f, -0.17f)
                replayZero.reflectiveCurveToRelative(0.09f, -0.19f, 0.11f, -0.32f)
                replayZero.reflectiveCurveToRelative(0.04f, -0.29f, 0.04f, -0.48f)
                replayZero.verticalLineTo(13.38f)
                replayZero.close()
                VectorIcon.Builder.addPath(replayBuilder, replayZero.nodes, replayZeroFill, fillRule)
                // The built icon is stored in the cache, so this block runs only while the cache
                // is still null.
                replayIcon = replayBuilder.build()
                Replay10Icon.cached = replayIcon
            }
            val replayChanged = composer.changedInstance(player)
            var replayAction = composer.rememberedValue()
            if (replayChanged || replayAction === empty) {
                replayAction = PlayerAction(player, positionState, 5)
                composer.updateRememberedValue(replayAction)
            }
            PlayerComposables.iconButton(replayIcon, 0.0f, 0L, null, replayAction as () -> Unit, composer, 0, 14)
            Spacers.spacer(composer, SizeModifiers.width(base, largeSpace))
            val playing = isPlaying
            // The play icon follows isPlaying: the pause icon is shown while playing, otherwise
            // the play icon. The value is read during composition, so the icon changes on the next
            // pass after the state changes.
            val playIcon = if (playing.value as Boolean) PauseIcon.get() else PlayIcon.get()
            val playSize = 56f
            // Only the play button is tied to visibilityController as a focus target, and its
            // focus changes are reported through a StateCallback on interactionState.
            val playFocus = FocusModifiers.withTarget(base, visibilityController)
            var playFocusCallback = composer.rememberedValue()
            if (playFocusCallback === empty) {
                playFocusCallback = StateCallback(interactionState, 6)
                composer.updateRememberedValue(playFocusCallback)
            }
            val playModifier = DrawModifiers.observe(playFocus, playFocusCallback as (Any?) -> Unit)
            val playChanged = composer.changedInstance(player)
            var togglePlay = composer.rememberedValue()
            if (playChanged || togglePlay === empty) {
                // The toggle captures the player and the isPlaying holder. It is rebuilt only when
                // the player instance changes, not when isPlaying changes.
                togglePlay = PlayerStateAction(player, playing, 3)
                composer.updateRememberedValue(togglePlay)
            }
            // The play button gets an explicit size of 56. The other buttons pass 0.0f and a null
            // modifier.
            PlayerComposables.iconButton(playIcon, playSize, 0L, playModifier, togglePlay as () -> Unit, composer, 48, 4)
            Spacers.spacer(composer, SizeModifiers.width(base, largeSpace))
            var forwardIcon = Forward10Icon.cached
            if (forwardIcon == null) {
                val forwardBuilder = VectorIcon.Builder("Filled.Forward10", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                val forwardArrowFill = SolidFill(shade)
                val fillRule = FillRule.nonZero
                val forwardArrow = Paths.startAt(18.0f, 13.0f)
                forwardArrow.curveToRelative(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f)
                forwardArrow.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                forwardArrow.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                forwardArrow.verticalLineToRelative(4.0f)
                forwardArrow.lineToRelative(5.0f, -5.0f)
                forwardArrow.lineToRelative(-5.0f, -5.0f)
                forwardArrow.verticalLineToRelative(4.0f)
                forwardArrow.curveToRelative(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f)
                forwardArrow.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                forwardArrow.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                forwardArrow.horizontalLineTo(18.0f)
                forwardArrow.close()
                VectorIcon.Builder.addPath(forwardBuilder, forwardArrow.nodes, forwardArrowFill, fillRule)
                val forwardOneFill = SolidFill(shade)
                // This path is given as a ready list of step objects instead of PathSteps. It is
                // passed straight to addPath, where the other paths pass their .nodes.
                val forwardOne = ArrayList<Any?>(32)
                forwardOne.add(MoveStep(10.86f, 15.94f))
                forwardOne.add(RelativeLineStep(0.0f, -4.27f))
                forwardOne.add(RelativeLineStep(-0.09f, 0.0f))
                forwardOne.add(RelativeLineStep(-1.77f, 0.63f))
                forwardOne.add(RelativeLineStep(0.0f, 0.69f))
                forwardOne.add(RelativeLineStep(1.01f, -0.31f))
                forwardOne.add(RelativeLineStep(0.0f, 3.26f))
                forwardOne.add(CloseStep.instance)
                VectorIcon.Builder.addPath(forwardBuilder, forwardOne, forwardOneFill, fillRule)
                val forwardZeroFill = SolidFill(shade)
                val forwardZero = PathSteps(6)
                forwardZero.moveTo(12.25f, 13.44f)
                forwardZero.verticalLineToRelative(0.74f)
                forwardZero.curveToRelative(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f)
                forwardZero.curveToRelative(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f)
                forwardZero.verticalLineToRelative(-0.74f)
                forwardZero.curveToRelative(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f)
                forwardZero.curveTo(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f)
                forwardZero.close()
                forwardZero.moveTo(14.29f, 13.32f)
                forwardZero.verticalLineToRelative(0.97f)
                forwardZero.curveToRelative(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f)
                forwardZero.curveToRelative(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f)
                forwardZero.verticalLineToRelative(-0.97f)
                forwardZero.curveToRelative(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f)
                forwardZero.curveTo(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f)
                forwardZero.close()
                VectorIcon.Builder.addPath(forwardBuilder, forwardZero.nodes, forwardZeroFill, fillRule)
                forwardIcon = forwardBuilder.build()
                Forward10Icon.cached = forwardIcon
            }
            val forwardChanged = composer.changedInstance(player)
            var forwardAction = composer.rememberedValue()
            if (forwardChanged || forwardAction === empty) {
                forwardAction = PlayerAction(player, positionState, 2)
                composer.updateRememberedValue(forwardAction)
            }
            PlayerComposables.iconButton(forwardIcon, 0.0f, 0L, null, forwardAction as () -> Unit, composer, 0, 14)
            Spacers.spacer(composer, SizeModifiers.width(base, largeSpace))
            val nextIcon = NextIcon.get()
            val nextChanged = composer.changedInstance(player)
            var nextAction = composer.rememberedValue()
            if (nextChanged || nextAction === empty) {
                nextAction = PlayerAction(player, positionState, 3)
                composer.updateRememberedValue(nextAction)
            }
            PlayerComposables.iconButton(nextIcon, 0.0f, 0L, null, nextAction as () -> Unit, composer, 0, 14)
            Spacers.spacer(composer, SizeModifiers.width(base, horizontalPadding))
            val captionsValue: ReadableValue = captionsEnabled
            val captionIcon: VectorIcon
            // The enabled state uses the shared caption icon. The disabled icon is built lazily
            // and cached the same way as the replay and forward icons.
            if (captionsValue.value as Boolean) {
                captionIcon = ClosedCaptionIcon.get()
            } else {
                var disabledIcon = ClosedCaptionDisabledIcon.cached
                if (disabledIcon == null) {
                    val disabledBuilder = VectorIcon.Builder(
                        "Filled.ClosedCaptionDisabled", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false
                    )
                    val disabledFill = SolidFill(shade)
                    val fillRule = FillRule.nonZero
                    val disabled = PathSteps(6)
                    disabled.moveTo(6.83f, 4.0f)
                    disabled.horizontalLineTo(19.0f)
                    disabled.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                    disabled.verticalLineToRelative(12.0f)
                    disabled.curveToRelative(0.0f, 0.05f, -0.01f, 0.1f, -0.02f, 0.16f)
                    disabled.lineToRelative(-3.38f, -3.38f)
                    disabled.curveTo(17.84f, 14.59f, 18.0f, 14.32f, 18.0f, 14.0f)
                    disabled.verticalLineToRelative(-1.0f)
                    disabled.horizontalLineToRelative(-1.5f)
                    disabled.verticalLineToRelative(0.5f)
                    disabled.horizontalLineToRelative(-0.17f)
                    disabled.lineToRelative(-1.83f, -1.83f)
                    disabled.verticalLineTo(10.5f)
                    disabled.horizontalLineToRelative(2.0f)
                    disabled.verticalLineTo(11.0f)
                    disabled.horizontalLineTo(18.0f)
                    disabled.verticalLineToRelative(-1.0f)
                    disabled.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    disabled.horizontalLineToRelative(-3.0f)
                    disabled.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    disabled.verticalLineToRelative(0.17f)
                    disabled.lineTo(6.83f, 4.0f)
                    disabled.close()
                    disabled.moveTo(19.78f, 22.61f)
                    disabled.lineTo(17.17f, 20.0f)
                    disabled.horizontalLineTo(5.0f)
                    disabled.curveToRelative(-1.11f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    disabled.verticalLineTo(6.0f)
                    disabled.curveToRelative(0.0f, -0.05f, 0.02f, -0.1f, 0.02f, -0.15f)
                    disabled.lineTo(1.39f, 4.22f)
                    disabled.lineToRelative(1.41f, -1.41f)
                    disabled.lineToRelative(18.38f, 18.38f)
                    disabled.lineTo(19.78f, 22.61f)
                    disabled.close()
                    disabled.moveTo(11.0f, 13.83f)
                    disabled.lineTo(10.17f, 13.0f)
                    disabled.horizontalLineTo(9.5f)
                    disabled.verticalLineToRelative(0.5f)
                    disabled.horizontalLineToRelative(-2.0f)
                    disabled.verticalLineToRelative(-3.0f)
                    disabled.horizontalLineToRelative(0.17f)
                    disabled.lineTo(6.4f, 9.22f)
                    disabled.curveTo(6.16f, 9.41f, 6.0f, 9.68f, 6.0f, 10.0f)
                    disabled.verticalLineToRelative(4.0f)
                    disabled.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    disabled.horizontalLineToRelative(3.0f)
                    disabled.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    disabled.verticalLineTo(13.83f)
                    disabled.close()
                    VectorIcon.Builder.addPath(disabledBuilder, disabled.nodes, disabledFill, fillRule)
                    disabledIcon = disabledBuilder.build()
                    ClosedCaptionDisabledIcon.cached = disabledIcon
                }
                captionIcon = disabledIcon
            }
            // captionsEnabled is read again for the tint: the text colour when enabled, dim when
            // disabled.
            val captionTint = if (captionsValue.value as Boolean) textColor else dim
            var toggleCaptions = composer.rememberedValue()
            val overlay = overlayState
            // The caption toggle and the settings opener depend only on overlayState and
            // interactionState. They are remembered once, with no player key, and are told apart
            // by the number they pass.
            if (toggleCaptions === empty) {
                toggleCaptions = StatePairAction(overlay, interactionState, 2)
                composer.updateRememberedValue(toggleCaptions)
            }
            PlayerComposables.iconButton(captionIcon, 0.0f, captionTint, null, toggleCaptions as () -> Unit, composer, 24576, 10)
            Spacers.spacer(composer, SizeModifiers.width(base, 16f))
            val settingsIcon = SettingsIcon.get()
            var openSettings = composer.rememberedValue()
            if (openSettings === empty) {
                openSettings = StatePairAction(overlay, interactionState, 3)
                composer.updateRememberedValue(openSettings)
            }
            PlayerComposables.iconButton(settingsIcon, 0.0f, 0L, null, openSettings as () -> Unit, composer, 24576, 14)
            // The first endNode closes the buttons row and the second closes the column, before
            // the panel group ends.
            composer.endNode()
            composer.endNode()
            composer.endGroup()
        }
        // This closes the outer box and runs in both branches, matching the startNode made before
        // captionState was read.
        composer.endNode()
    }
}
