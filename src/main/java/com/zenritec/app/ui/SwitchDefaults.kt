/*
 * Builds a checkbox-style toggle drawn as a box with a border and a check mark. Switch turns the
 * checked flag into a ToggleState and caches a click lambda that passes the inverted value to
 * onCheckedChange. It then hands off to SwitchBox, which adds tri-state toggle handling, a minimum
 * touch size and padding before calling SwitchContent. SwitchContent animates check-mark fractions
 * and box, border and check colors across state changes, then draws them on a canvas through a
 * remembered SwitchDrawer. Each function records argument changes in two-bit slots of a dirty mask
 * and registers a restart object holding its arguments.
 */
package com.zenritec.app.ui

import kotlin.math.floor

/**
 * ThumbSize is the required canvas size in SwitchContent, and ThumbPadding is the padding
 * SwitchBox adds around it.
 */
object SwitchDefaults {
    /** Size of the drawn box. */
    val ThumbSize = 20f

    /** Padding around the box. */
    val ThumbPadding = 2f

    /**
     * Takes ThumbPadding's value of 2 when the object is initialized.
     */
    val TrackPadding = ThumbPadding

    /**
     * Creates a styled [Switch] that allows the user to choose between on or off.
     *
     * @param checked whether this switch is checked or unchecked.
     * @param onCheckedChange callback produced when the user activates or deactivates this
     * switch, null for no callback.
     * @param modifier only kept when the call is skipped; otherwise the empty modifier is used.
     * @param enabled only kept when the call is skipped; otherwise `true` is used.
     * @param colors [SwitchColors] defining the colors used for the [Switch]; replaced by the
     * theme's colors when bit `0x10` of [default] is set.
     */
    fun Switch(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: UiModifier,
        enabled: Boolean,
        colors: SwitchColors,
        composer: UiComposer,
        changed: Int,
        default: Int
    ) {
        // Opens a restart group that endRestartGroup closes at the end. The returned scope gets a
        // SwitchRestart so the call can be re-run with the same arguments.
        val restartComposer = composer.startRestartGroup(-1406741137)
        // Each argument has a two-bit slot in dirty. For checked, 4 means changed and 2 means
        // unchanged, ORed over the caller's changed bits.
        var dirty = changed or (if (restartComposer.changedBoolean(checked)) 4 else 2)
        // The onCheckedChange slot 0x30 is compared only when the caller left it unset. 0xd80 sets
        // both bits of slots 0x180 and 0xc00, so modifier and enabled are never compared.
        dirty = (if ((changed and 0x30) == 0) {
            dirty or (if (restartComposer.changedInstance(onCheckedChange)) 32 else 16)
        } else {
            dirty
        }) or 0xd80
        var colorsArg = colors
        // When bit 0x10 of default is set, colors will be replaced by the theme's, so its slot is
        // marked unchanged (8192) rather than compared.
        val colorsBits = if ((default and 0x10) == 0) {
            if (restartComposer.changed(colors)) 16384 else 8192
        } else {
            8192
        }
        dirty = dirty or colorsBits or 0x30000
        val modifierArg: UiModifier
        var enabledArg = enabled
        // 0x12493 keeps bit 0 and the low bit of each slot, and 74898 is 0x12492. With nothing
        // changed, dirty is 0x32d92, which masks to 0x12492 and gives false. Since slots 0x180,
        // 0xc00 and 0x30000 always have both bits set, only checked, onCheckedChange, colors and
        // bit 0 decide.
        if (restartComposer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
            restartComposer.startDefaults()
            // If bit 1 of changed is set and the defaults are still valid, the passed modifier is
            // kept and no theme colors are read.
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid()) {
                restartComposer.skipToGroupEnd()
                modifierArg = modifier
                if ((default and 0x10) != 0) {
                    // Clearing 0xe000 drops the colors slot bits, because the colors no longer
                    // come from the argument.
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if ((default and 0x10) != 0) {
                    colorsArg = SwitchColorDefaults.colors(
                        restartComposer.consume(ThemeLocals.localThemeColors) as ThemeColors
                    )
                    dirty = dirty and 0xe000.inv()
                }
                modifierArg = EmptyModifier.instance
                enabledArg = true
            }
            restartComposer.endDefaults()
            // The dp stroke width is converted with the current density and rounded down, so 2.6
            // px is drawn as 2.
            val strokeWidthPx = floor(
                (restartComposer.consume(UiLocals.localDensity) as ScreenDensity)
                    .dpToPx(SwitchColorDefaults.strokeWidth)
            )
            // Only On or Off is produced here, so Switch never passes a third state.
            val state = if (checked) ToggleState.On else ToggleState.Off
            val onClick: (() -> Unit)?
            if (onCheckedChange != null) {
                restartComposer.startReplaceGroup(2066152950)
                // The cached click action depends on both the callback and the checked value
                val invalid = (dirty and 0x70) == 32 || (dirty and 0xe) == 4
                var cached = restartComposer.rememberedValue()
                // ComposerConstants.empty marks a slot that has never been stored, so the first
                // pass always creates the lambda.
                if (invalid || cached === ComposerConstants.empty) {
                    // The lambda captures checked and reports its opposite: clicked while checked
                    // is true, it calls onCheckedChange(false).
                    cached = { onCheckedChange(!checked) }
                    restartComposer.updateRememberedValue(cached)
                }
                onClick = cached as () -> Unit
                restartComposer.endReplaceGroup()
            } else {
                // An empty replace group keeps the group structure consistent for the no-callback
                // case, and no click action is passed.
                restartComposer.startReplaceGroup(2066218639)
                restartComposer.endReplaceGroup()
                onClick = null
            }

            // Both strokes use the same pixel width, and only the first gets the check-mark cap.
            // (dirty shl 6) and 0x1ffe000 moves slots 0x180, 0xc00, 0x6000 and 0x30000 up to
            // 0x6000, 0x30000, 0x180000 and 0xc00000. These are SwitchBox's modifier, enabled,
            // colors and last slots.
            SwitchBox(
                state,
                onClick,
                StrokeStyle(strokeWidthPx, cap = StrokeCapValues.checkmarkCap),
                StrokeStyle(strokeWidthPx),
                modifierArg,
                enabledArg,
                colorsArg,
                restartComposer,
                (dirty shl 6) and 0x1ffe000
            )
        } else {
            // When skipped, the caller's modifier goes to the restart object so a later re-run
            // sees the argument as given.
            restartComposer.skipToGroupEnd()
            modifierArg = modifier
        }
        // endRestartGroup may return null, and then no restart object is registered.
        restartComposer.endRestartGroup()?.updateScope(
            SwitchRestart(checked, onCheckedChange, modifierArg, enabledArg, colorsArg, changed, default, 0)
        )
    }

    /** Draws the box, its border and the check mark for [state]. */
    fun SwitchContent(
        enabled: Boolean,
        state: ToggleState,
        modifier: UiModifier,
        colors: SwitchColors,
        thumbPadding: StrokeStyle,
        thumbSize: StrokeStyle,
        composer: UiComposer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-891330208)
        // Each slot is compared only when the caller left it unset: enabled 0x6, state 0x30 by
        // ordinal, modifier 0x180, colors 0xc00, thumbPadding 0x6000 and thumbSize 0x30000.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedBoolean(enabled)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInt(state.ordinal)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changed(colors)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(thumbPadding)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(thumbSize)) 131072 else 65536)
        }
        // This uses the same skip rule as Switch: the second argument is false only when every
        // slot's low bit is set and bit 0 is clear.
        if (restartComposer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
            // (dirty shr 3) and 0xe moves the state slot from 0x30 down to 0x6, the position of
            // the transition's first argument.
            val transition = Transitions.updateTransition(state, null, restartComposer, (dirty shr 3) and 0xe, 2)
            val targetValue = transition.targetValueState
            val currentValue = transition.stateHolder
            // spec is shared: the check fraction uses it or a delayed snap, and the second
            // fraction may overwrite it before use.
            var spec = MotionSchemes.specFor(MotionSchemeKey.DefaultSpatial, restartComposer)

            // Drawn part of the check mark: 1 for states 0 and 2, 0 for state 1
            restartComposer.startReplaceGroup(-768316570)
            // The current and target states are mapped with the same table, so moving from state 0
            // to state 1 animates 1 to 0.
            val checkInitial = when ((currentValue.current() as ToggleState).ordinal) {
                0 -> 1f
                1 -> 0f
                2 -> 1f
                else -> throw NoWhenBranchMatchedException()
            }
            restartComposer.endReplaceGroup()
            restartComposer.startReplaceGroup(-768316570)
            val checkTarget = when ((targetValue.value as ToggleState).ordinal) {
                0 -> 1f
                1 -> 0f
                2 -> 1f
                else -> throw NoWhenBranchMatchedException()
            }
            restartComposer.endReplaceGroup()
            val checkSegment = transition.segment()
            restartComposer.startReplaceGroup(1780794470)
            // The motion-scheme spec is used unless the segment goes from a state other than Off
            // into Off. In that case DelayedSnapSpec(100) is used.
            val checkSpec = if (checkSegment.initialState() === ToggleState.Off ||
                checkSegment.targetState() !== ToggleState.Off
            ) {
                spec
            } else {
                DelayedSnapSpec(100)
            }
            restartComposer.endReplaceGroup()
            val floatConverter = NumberConverters.floatConverter
            val checkDrawFraction = Transitions.createTransitionAnimation(
                transition, checkInitial, checkTarget, checkSpec, floatConverter, restartComposer, 0
            )

            // Second fraction: 1 only for state 2
            restartComposer.startReplaceGroup(1840054703)
            val thirdStateInitial = when ((currentValue.current() as ToggleState).ordinal) {
                0, 1 -> 0f
                2 -> 1f
                else -> throw NoWhenBranchMatchedException()
            }
            restartComposer.endReplaceGroup()
            restartComposer.startReplaceGroup(1840054703)
            val thirdStateTarget = when ((targetValue.value as ToggleState).ordinal) {
                0, 1 -> 0f
                2 -> 1f
                else -> throw NoWhenBranchMatchedException()
            }
            restartComposer.endReplaceGroup()
            val thirdStateSegment = transition.segment()
            restartComposer.startReplaceGroup(630790831)
            // Here a segment leaving Off uses AnimationSpecs.snap() and one entering Off uses
            // DelayedSnapSpec(100). Other segments keep the motion-scheme spec.
            if (thirdStateSegment.initialState() === ToggleState.Off) {
                spec = AnimationSpecs.snap()
            } else if (thirdStateSegment.targetState() === ToggleState.Off) {
                spec = DelayedSnapSpec(100)
            }
            restartComposer.endReplaceGroup()
            val thirdStateFraction = Transitions.createTransitionAnimation(
                transition, thirdStateInitial, thirdStateTarget, spec, floatConverter, restartComposer, 0
            )

            // The drawing cache is created only when this remembered slot is empty, so one
            // instance is reused on later passes.
            var cachedDrawing = restartComposer.rememberedValue()
            val empty = ComposerConstants.empty
            if (cachedDrawing === empty) {
                val created = CheckDrawingCache()
                restartComposer.updateRememberedValue(created)
                cachedDrawing = created
            }
            val drawingCache = cachedDrawing as CheckDrawingCache

            // The check color targets the unchecked color only in Off and the checked color in
            // every other state.
            val checkColor = ColorAnimations.animateColor(
                if (state === ToggleState.Off) colors.uncheckedCheckmarkColor else colors.checkedCheckmarkColor,
                SwitchColors.animationSpec(state, restartComposer),
                restartComposer
            )

            // When enabled, states 0 and 2 share the checked box color. When disabled, each state
            // has its own color, including one for state 2.
            val boxColorValue = if (enabled) {
                when (state.ordinal) {
                    0 -> colors.checkedBoxColor
                    1 -> colors.uncheckedBoxColor
                    2 -> colors.checkedBoxColor
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (state.ordinal) {
                    0 -> colors.disabledCheckedBoxColor
                    1 -> colors.disabledUncheckedBoxColor
                    2 -> colors.disabledIndeterminateBoxColor
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Only enabled colors are animated, and disabled colors are boxed and passed through
            // rememberUpdatedState. Separate replace-group keys keep the two branches' remembered
            // values apart.
            val boxColor = if (enabled) {
                restartComposer.startReplaceGroup(496051715)
                val animated = ColorAnimations.animateColor(
                    boxColorValue, SwitchColors.animationSpec(state, restartComposer), restartComposer
                )
                restartComposer.endReplaceGroup()
                animated
            } else {
                restartComposer.startReplaceGroup(496141925)
                val updated = StateHelpers.rememberUpdatedState(ColorValue.box(boxColorValue), restartComposer)
                restartComposer.endReplaceGroup()
                updated
            }

            val borderColorValue = if (enabled) {
                when (state.ordinal) {
                    0 -> colors.checkedBorderColor
                    1 -> colors.uncheckedBorderColor
                    2 -> colors.checkedBorderColor
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (state.ordinal) {
                    0 -> colors.disabledBorderColor
                    1 -> colors.disabledUncheckedBorderColor
                    2 -> colors.disabledIndeterminateBorderColor
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val borderColor = if (enabled) {
                restartComposer.startReplaceGroup(633231558)
                val animated = ColorAnimations.animateColor(
                    borderColorValue, SwitchColors.animationSpec(state, restartComposer), restartComposer
                )
                restartComposer.endReplaceGroup()
                animated
            } else {
                restartComposer.startReplaceGroup(633321768)
                val updated = StateHelpers.rememberUpdatedState(ColorValue.box(borderColorValue), restartComposer)
                restartComposer.endReplaceGroup()
                updated
            }

            // The canvas is centered with wrapContentSize inside the given modifier, then set with
            // requiredSize to ThumbSize (20).
            val canvasModifier = SizeModifiers.requiredSize(
                SizeModifiers.wrapContentSize(modifier, Alignments.center, 2), ThumbSize
            )
            // Non-short-circuit or evaluates every changed call on each pass. Any true result
            // rebuilds the drawer.
            val invalid = restartComposer.changed(boxColor) or restartComposer.changed(borderColor) or
                restartComposer.changedInstance(thumbSize) or restartComposer.changed(checkColor) or
                restartComposer.changed(checkDrawFraction) or restartComposer.changed(thirdStateFraction) or
                restartComposer.changedInstance(thumbPadding)
            var drawer = restartComposer.rememberedValue()
            if (invalid || drawer === empty) {
                drawer = SwitchDrawer(
                    boxColor,
                    borderColor,
                    thumbSize,
                    checkColor,
                    checkDrawFraction,
                    thirdStateFraction,
                    thumbPadding,
                    drawingCache
                )
                restartComposer.updateRememberedValue(drawer)
            }
            CanvasLayout.canvas(canvasModifier, drawer as SwitchDrawer, restartComposer, 0)
        } else {
            restartComposer.skipToGroupEnd()
        }
        // The restart object receives the arguments and changed bits exactly as passed in.
        restartComposer.endRestartGroup()?.updateScope(
            SwitchContentRestart(enabled, state, modifier, colors, thumbPadding, thumbSize, changed)
        )
    }

    /** Adds click handling, touch size and padding around [SwitchContent]. */
    fun SwitchBox(
        state: ToggleState,
        onClick: (() -> Unit)?,
        thumbPadding: StrokeStyle,
        trackPadding: StrokeStyle,
        modifier: UiModifier,
        enabled: Boolean,
        colors: SwitchColors,
        composer: UiComposer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-406243761)
        // Slots are state 0x6 by ordinal, onClick 0x30, thumbPadding 0x180, trackPadding 0xc00,
        // modifier 0x6000, enabled 0x30000 and colors 0x180000. Slot 0xc00000 is compared against
        // null.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInt(state.ordinal)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(thumbPadding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(trackPadding)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (restartComposer.changedBoolean(enabled)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (restartComposer.changed(colors)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (restartComposer.changed(null)) 8388608 else 4194304)
        }
        // 0x492493 keeps bit 0 and the low bit of all eight slots, and 4793490 is 0x492492. The
        // second argument is false only when every slot has its low bit set and bit 0 is clear.
        if (restartComposer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
            restartComposer.startDefaults()
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid()) {
                restartComposer.skipToGroupEnd()
            }
            restartComposer.endDefaults()
            var touchTarget: UiModifier = EmptyModifier.instance
            // With a click action, the box becomes tri-state toggleable with the toggle role and a
            // ripple built from stateLayerSize / 2. Without one, neither toggle handling nor the
            // minimum touch size is added.
            val toggleModifier = if (onClick != null) {
                ToggleableModifiers.triStateToggleable(
                    state,
                    Ripples.create(ToggleSizes.stateLayerSize / 2, 4, 0L, false),
                    enabled,
                    SemanticsRole.of(SemanticsRole.toggleRole),
                    onClick
                )
            } else {
                touchTarget
            }
            if (onClick != null) {
                touchTarget = MinimumTouchSizeModifier.instance
            }
            // The caller's modifier comes first, then the touch-size rule, then toggle handling,
            // with ThumbPadding (2) applied to the result.
            val boxModifier = PaddingModifiers.padding(modifier.then(touchTarget).then(toggleModifier), ThumbPadding)
            // The passed changed value remaps slots to SwitchContent's order. Enabled moves from
            // 0x30000 to 0x6 (shr 15) and state from 0x6 to 0x30 (shl 3). Colors moves from
            // 0x180000 to 0xc00 (shr 9), and thumbPadding and trackPadding move up to 0x6000 and
            // 0x30000 (shl 6). boxModifier is a new value, so its slot is left for SwitchContent
            // to compare.
            val shifted = dirty shl 6
            SwitchContent(
                enabled,
                state,
                boxModifier,
                colors,
                thumbPadding,
                trackPadding,
                restartComposer,
                ((dirty shr 15) and 0xe) or ((dirty shl 3) and 0x70) or ((dirty shr 9) and 0x1c00) or
                    (0xe000 and shifted) or (shifted and 0x70000)
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endRestartGroup()?.updateScope(
            SwitchBoxRestart(state, onClick, thumbPadding, trackPadding, modifier, enabled, colors, changed)
        )
    }
}
