/*
 * Builds text-field color configurations and renders two field-related composables.
 * createDefaultStyle reads the color scheme and selection palette from the composer, takes the
 * PlayerConfig that buildStyle returns and copies it with the caller's colors. buildStyle keeps
 * its result in scheme.cachedFieldColors, so later calls with the same scheme reuse it.
 * SectionHeader resolves defaults, remembers the transformed text and hands everything to
 * TextFieldAlignment.decorationBox. ToggleRow animates a container color from focus and enabled
 * state for an indicator drawer. Both composables pack per-argument change bits into Int masks,
 * skip their group when nothing relevant changed and register a restart lambda after endRestart.
 */
package com.zenritec.app.ui

object ItemStyles {
    @JvmField
    val minHeight = 56f

    @JvmField
    val maxWidth = 280f

    @JvmField
    val strokeWidth = 1f

    @JvmField
    val spacing = 2f

    // Each bit in defaults marks an argument that falls back to the unspecified color.
    @JvmStatic
    fun createDefaultStyle(
        selectedContainerColor: Long,
        unselectedContainerColor: Long,
        selectedContentColor: Long,
        unselectedContentColor: Long,
        selectedSupportingContentColor: Long,
        unselectedSupportingContentColor: Long,
        focusedOutlineColor: Long,
        composer: UiComposer,
        defaults: Int
    ): PlayerConfig {
        // Only bits 1, 2 and 0x100 of defaults are read, for the selected container, unselected
        // container and selected supporting colors, and every other color argument is used as
        // passed. For example, defaults = 0x101 makes the selected container and selected
        // supporting colors unspecified, while the unselected container keeps its argument.
        val selectedContainer = if ((defaults and 1) != 0) ColorDefaults.unspecified else selectedContainerColor
        val unselectedContainer = if ((defaults and 2) != 0) ColorDefaults.unspecified else unselectedContainerColor
        // This one unspecified value fills every copyColors slot that this method does not set,
        // including the whole tail of the call.
        val unspecified = ColorDefaults.unspecified
        val selectedSupporting = if ((defaults and 0x100) != 0) unspecified else selectedSupportingContentColor
        // buildStyle runs first, so the copy starts from the scheme's cached or newly built
        // config, and copyColors then overrides only the slots given here. Both composition locals
        // are read through the composer, and the as casts throw if a different type is provided.
        return buildStyle(
            composer.consume(LocalColorScheme.schemeLocal) as ColorScheme3,
            composer.consume(SelectionColorsLocal.selectionLocal) as SelectionPalette
        ).copyColors(
            selectedContainer, unselectedContainer, unspecified, unspecified, selectedContentColor, unselectedContentColor,
            unspecified, unspecified, selectedSupporting, unspecified, null, unselectedSupportingContentColor,
            focusedOutlineColor,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified
        )
    }

    // The scheme caches the built colors; only the selection colors are swapped when they differ.
    @JvmStatic
    fun buildStyle(scheme: ColorScheme3, selection: SelectionPalette): PlayerConfig {
        // A cache hit with an equal selection returns the same instance and leaves the scheme
        // untouched. On a mismatch the updated copy replaces the cache, so a following call with
        // that selection takes the first branch.
        scheme.cachedFieldColors?.let {
            if (it.selectionColors == selection) return it
            return PlayerConfig.withSelectionColors(it, selection).also { updated -> scheme.cachedFieldColors = updated }
        }
        // On a cache miss every color is resolved from TextFieldTokens through the scheme.
        // Focused, unfocused and error states read plain tokens, while each disabled state takes a
        // disabled token dimmed through withAlpha.
        val focusedText = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusInputColor)
        val unfocusedText = LocalColorScheme.colorOf(scheme, TextFieldTokens.inputColor)
        // disabledAlpha is the input opacity. It is reused below for the disabled placeholder,
        // prefix and suffix, which get no opacity of their own.
        val disabledAlpha = TextFieldTokens.disabledInputOpacity
        val disabledText = ColorDefaults.withAlpha(disabledAlpha, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledInputColor))
        val errorText = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorInputColor)
        // All four container states read the same containerColor token, so they differ only if a
        // later copy changes them.
        val focusedContainer = LocalColorScheme.colorOf(scheme, TextFieldTokens.containerColor)
        val unfocusedContainer = LocalColorScheme.colorOf(scheme, TextFieldTokens.containerColor)
        val disabledContainer = LocalColorScheme.colorOf(scheme, TextFieldTokens.containerColor)
        val errorContainer = LocalColorScheme.colorOf(scheme, TextFieldTokens.containerColor)
        val cursor = LocalColorScheme.colorOf(scheme, TextFieldTokens.caretColor)
        val errorCursor = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorCaretColor)
        val focusedIndicator = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusIndicatorColor)
        val unfocusedIndicator = LocalColorScheme.colorOf(scheme, TextFieldTokens.indicatorColor)
        val disabledIndicator = ColorDefaults.withAlpha(TextFieldTokens.disabledIndicatorOpacity, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledIndicatorColor))
        val errorIndicator = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorIndicatorColor)
        val focusedLeadingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusLeadingIconColor)
        val unfocusedLeadingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.leadingIconColor)
        val disabledLeadingIcon = ColorDefaults.withAlpha(TextFieldTokens.disabledLeadingIconOpacity, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledLeadingIconColor))
        val errorLeadingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorLeadingIconColor)
        val focusedTrailingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusTrailingIconColor)
        val unfocusedTrailingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.trailingIconColor)
        val disabledTrailingIcon = ColorDefaults.withAlpha(TextFieldTokens.disabledTrailingIconOpacity, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledTrailingIconColor))
        val errorTrailingIcon = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorTrailingIconColor)
        val focusedLabel = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusLabelColor)
        val unfocusedLabel = LocalColorScheme.colorOf(scheme, TextFieldTokens.labelColor)
        val disabledLabel = ColorDefaults.withAlpha(TextFieldTokens.disabledLabelOpacity, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledLabelColor))
        val errorLabel = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorLabelColor)
        // Focused, unfocused and error placeholders share one token. The disabled placeholder uses
        // the disabled input color with the input opacity, not a placeholder token.
        val focusedPlaceholder = LocalColorScheme.colorOf(scheme, TextFieldTokens.placeholderColor)
        val unfocusedPlaceholder = LocalColorScheme.colorOf(scheme, TextFieldTokens.placeholderColor)
        val disabledPlaceholder = ColorDefaults.withAlpha(disabledAlpha, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledInputColor))
        val errorPlaceholder = LocalColorScheme.colorOf(scheme, TextFieldTokens.placeholderColor)
        val focusedSupporting = LocalColorScheme.colorOf(scheme, TextFieldTokens.focusSupportingColor)
        val unfocusedSupporting = LocalColorScheme.colorOf(scheme, TextFieldTokens.supportingColor)
        val disabledSupporting = ColorDefaults.withAlpha(TextFieldTokens.disabledSupportingOpacity, LocalColorScheme.colorOf(scheme, TextFieldTokens.disabledSupportingColor))
        val errorSupporting = LocalColorScheme.colorOf(scheme, TextFieldTokens.errorSupportingColor)
        // Prefix and suffix each read a single token for all four states, and only the disabled
        // value is dimmed.
        val focusedPrefix = LocalColorScheme.colorOf(scheme, TextFieldTokens.prefixColor)
        val unfocusedPrefix = LocalColorScheme.colorOf(scheme, TextFieldTokens.prefixColor)
        val disabledPrefix = ColorDefaults.withAlpha(disabledAlpha, LocalColorScheme.colorOf(scheme, TextFieldTokens.prefixColor))
        val errorPrefix = LocalColorScheme.colorOf(scheme, TextFieldTokens.prefixColor)
        val focusedSuffix = LocalColorScheme.colorOf(scheme, TextFieldTokens.suffixColor)
        val unfocusedSuffix = LocalColorScheme.colorOf(scheme, TextFieldTokens.suffixColor)
        val disabledSuffix = ColorDefaults.withAlpha(disabledAlpha, LocalColorScheme.colorOf(scheme, TextFieldTokens.suffixColor))
        val errorSuffix = LocalColorScheme.colorOf(scheme, TextFieldTokens.suffixColor)

        // The arguments follow PlayerConfig's positional order: the passed selection palette sits
        // between the cursor colors and the indicator colors, and null fills the final slot. The
        // new config is stored on the scheme before it is returned, so the next call hits the
        // cache.
        return PlayerConfig(
            focusedText, unfocusedText, disabledText, errorText, focusedContainer, unfocusedContainer,
            disabledContainer, errorContainer, cursor, errorCursor, selection, focusedIndicator, unfocusedIndicator,
            disabledIndicator, errorIndicator, focusedLeadingIcon, unfocusedLeadingIcon, disabledLeadingIcon,
            errorLeadingIcon, focusedTrailingIcon, unfocusedTrailingIcon, disabledTrailingIcon, errorTrailingIcon,
            focusedLabel, unfocusedLabel, disabledLabel, errorLabel, focusedPlaceholder, unfocusedPlaceholder,
            disabledPlaceholder, errorPlaceholder, focusedSupporting, unfocusedSupporting, disabledSupporting,
            errorSupporting, focusedPrefix, unfocusedPrefix, disabledPrefix, errorPrefix, focusedSuffix,
            unfocusedSuffix, disabledSuffix, errorSuffix, null
        ).also { scheme.cachedFieldColors = it }
    }

    @JvmStatic
    fun supportingPadding(): InsetPadding {
        // The field inset is used for the first and third values, the supporting top padding for
        // the second and zero for the fourth. SectionHeader's default padding, by contrast, uses
        // the inset for all four.
        val inset = TextFieldAlignment.padding
        val top = TextFieldAlignment.supportingTopPadding
        return ViewModelScopeKt.paddingOf(inset, top, inset, 0f)
    }

    /**
     * Resolves padding and container defaults, remembers the transformed text and passes it with
     * the other arguments to TextFieldAlignment.decorationBox. The changed argument carries the
     * caller's known change state for each argument and is handed unchanged to the restart lambda.
     */
    fun SectionHeader(
        text: String,
        innerField: Function2<*, *, *>,
        enabled: Boolean,
        singleLine: Boolean,
        transformation: ComposeLambdaFactory,
        source: VideoDataSource,
        labelContent: Function2<*, *, *>,
        placeholderContent: Function2<*, *, *>,
        leadingContent: Function2<*, *, *>,
        timer: TimerProvider,
        config: PlayerConfig,
        padding: ContentPaddingValues,
        containerContent: Function2<*, *, *>,
        composer: UiComposer,
        changed: Int
    ) {
        val group = composer.startRestart(1806980801)
        // Two change bits per argument slot, recomputed only where the caller left them unknown.
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (group.changedValue(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.changedInstance(innerField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (group.changedFlag(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (group.changedFlag(singleLine)) 2048 else 1024)
        }
        // shapeFallback holds the transformation slot's unchanged value and configBit holds the
        // source slot's changed value. dirty1 reuses both for its timer and config slots.
        val shapeFallback = 8192
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (group.changedValue(transformation)) 16384 else 8192)
        }
        val configBit = 131072
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (group.changedValue(source)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (group.changedFlag(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (group.changedInstance(null)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (group.changedInstance(labelContent)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (group.changedInstance(placeholderContent)) 536870912 else 268435456)
        }
        // dirty1 is a second mask for the later arguments and is always recomputed from the group,
        // not taken from changed. Besides its per-slot bits it always carries the constants
        // 0x6000000 and 0xc80000.
        val dirty1 = (0x6000000 or (if (group.changedInstance(leadingContent)) 4 else 2)
                or (if (group.changedInstance(null)) 32 else 16)
                or (if (group.changedInstance(null)) 256 else 128)
                or (if (group.changedInstance(null)) 2048 else 1024)
                or (if (group.changedValue(timer)) 16384 else shapeFallback)
                or (if (!group.changedValue(config)) 65536 else configBit)
                or 0xc80000)
        val resolvedPadding: ContentPaddingValues
        val resolvedContainer: Function2<*, *, *>
        // Bit 1 of dirty always equals bit 1 of changed, because every value ORed in above is
        // even. shouldExecute gets that bit and whether either mask differs from a fixed value
        // under its mask. When it returns false, the else branch skips the group and keeps the
        // passed padding and container.
        if (group.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x2492493 and dirty1) != 38347922)) {
            group.startDefaults()
            val dirtyDefaults: Int
            // When bit 1 of changed is set and the group's defaults are still valid, the passed
            // padding and containerContent are used as they are. Otherwise the default padding
            // uses the field inset for all four values, and the default container is a remembered
            // FieldContainerLambda built from enabled, source, config and timer. Both paths clear
            // the 0x380000 bits of dirty1.
            if ((changed and 1) != 0 && !group.defaultsInvalid()) {
                group.skipToGroupEnd()
                dirtyDefaults = dirty1 and 0x380000.inv()
                resolvedPadding = padding
                resolvedContainer = containerContent
            } else {
                val inset = TextFieldAlignment.padding
                val defaultPadding = ViewModelScopeKt.paddingOf(inset, inset, inset, inset)
                val defaultContainer = ComposableLambdaMemo.rememberLambda(
                    417908150, FieldContainerLambda(enabled, source, config, timer, 1), group
                )
                resolvedPadding = defaultPadding
                dirtyDefaults = 0x380000.inv() and dirty1
                resolvedContainer = defaultContainer
            }
            group.endDefaults()
            // The transformed text is rebuilt only when the text slot reads changed ((dirty and
            // 0xe) == 4), when the transformation slot reads changed ((dirty and 0xe000) == 16384)
            // or when the slot is still empty. Example: new text with the same transformation puts
            // 4 in the text slot, so invalid = 1 and transform runs again. Identical text and
            // transformation reuse the stored TransformedLabel.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) == 16384) 1 else 0)
            var remembered = group.rememberedValue()
            if (invalid != 0 || remembered === SlotMarkers.emptySlot) {
                remembered = transformation.transform(NullableWrapper(text, null, 2, null))
                group.updateRememberedValue(remembered)
            }
            // Only the plain text of the annotated result is passed on, and the cast requires
            // transform to have returned a TransformedLabel.
            val displayText = (remembered as TransformedLabel).annotated.text
            val variant = FieldVariant.Filled
            val placement = LabelLayout.Attached(false, null, null, 7, null)
            group.startReplace(-1353131191)
            group.endReplace()
            // Both masks are shifted once here so that the flag words below can pick out slots by
            // masking alone.
            val dirtyShifted = dirty shr 9
            val defaultsShifted = dirtyDefaults shl 21
            // Each masked term moves one three-bit slot to the position of the matching argument
            // in decorationBox's order. For example, (dirty shl 3) and 0x380 carries innerField's
            // bits 0x70 into 0x380, the third argument's slot. Likewise, dirtyShifted and 0x70000
            // carries labelContent's bits 0xe000000 into the sixth argument's slot.
            TextFieldAlignment.decorationBox(
                variant,
                displayText,
                innerField,
                placement,
                null,
                labelContent,
                placeholderContent,
                leadingContent,
                singleLine,
                enabled,
                source,
                resolvedPadding,
                config,
                resolvedContainer,
                group,
                ((dirty shl 3) and 0x380) or 6 or (dirtyShifted and 0x70000) or (dirtyShifted and 0x380000)
                        or (defaultsShifted and 0x1c00000) or (defaultsShifted and 0xe000000)
                        or (defaultsShifted and 0x70000000),
                ((dirty shr 3) and 0xe000) or ((dirty and 0x380) or (((dirtyDefaults shr 9) and 0xe) or ((dirty shr 6) and 0x70))
                        or (dirtyShifted and 0x1c00)) or ((dirtyDefaults shl 3) and 0x380000) or 0xc00000
            )
        } else {
            group.skipToGroupEnd()
            resolvedPadding = padding
            resolvedContainer = containerContent
        }
        // A non-null scope means this group can be recomposed on its own. The restart lambda
        // repeats the call with the resolved padding and container and the original changed value.
        val scope = group.endRestart()
        if (scope != null) {
            scope.updateScope(
                SectionHeaderRestart(
                    this, text, innerField, enabled, singleLine, transformation, source, labelContent,
                    placeholderContent, leadingContent, timer, config, resolvedPadding, resolvedContainer, changed
                )
            )
        }
    }

    /**
     * Animates the container color from the enabled and focus state and wraps it in an
     * IndicatorDrawer that decorates DefaultStyles.root. ToggleRowContent is then chained after
     * the drawer and placed through BoxLayout.place.
     */
    fun ToggleRow(
        enabled: Boolean,
        source: VideoDataSource,
        config: PlayerConfig,
        timer: TimerProvider,
        lineWidth: Float,
        idleLineWidth: Float,
        composer: UiComposer,
        changed: Int
    ) {
        val group = composer.startRestart(-818661242)
        // Every tracked slot is recomputed from the group and ORed onto changed, even when the
        // caller already set it. The slots are enabled at 4/2, a fixed false at 32/16, source at
        // 256/128, config at 16384/8192 and timer at 131072/65536.
        val dirty = (changed or (if (group.changedFlag(enabled)) 4 else 2) or (if (group.changedFlag(false)) 32 else 16)
                or (if (group.changedValue(source)) 256 else 128)
                or (if (group.changedValue(config)) 16384 else 8192)
                or (if (group.changedValue(timer)) 131072 else 65536))
        // Bit 1 of changed and the masked dirty value decide whether the body runs, and a false
        // result skips the group.
        if (group.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            group.startDefaults()
            // No default values are computed here, so the defaults pair only skips its group when
            // bit 1 of changed is set and the defaults are valid.
            if ((changed and 1) != 0 && !group.defaultsInvalid()) {
                group.skipToGroupEnd()
            }
            group.endDefaults()
            // Shifting (dirty shr 6) and 0xe moves the source slot (0x380) down to the first slot,
            // so collectFocus receives the source's change bits as its own changed value. Example:
            // a changed source contributes 256, which shifts down to 4.
            val focused = InteractionStates.collectFocus(source, group, (dirty shr 6) and 0xe).value as Boolean

            // Container color follows the enabled and focus state.
            val containerColor = ColorAnimator.colorAnimation(
                if (!enabled) config.disabledContainerColor else {
                    // Disabled takes precedence, so a disabled row uses the disabled container
                    // color whatever its focus. The chosen target is animated with the FastEffects
                    // motion spec.
                    if (focused) config.focusedContainerColor else config.unfocusedContainerColor
                },
                Animations.motionSpec(AnimationSpeed.FastEffects, group),
                group
            )

            // The animated state is wrapped as a reference to its value property and passed
            // through ColorSource, so the drawer receives the state and not a color read at this
            // point.
            val valueRef = StatePropertyRef(0, containerColor, MutableState3::class.java, "value", "getValue()Ljava/lang/Object;", 3)
            val colorSource = ColorSource(valueRef)
            val drawer = IndicatorDrawer(29, timer, colorSource)

            // ToggleRowContent receives the same enabled, source, config and timer as the
            // indicator, plus both line widths.
            BoxLayout.place(
                ConnectionHelper.decorate(DefaultStyles.root, drawer)
                    .chain(ToggleRowContent(enabled, false, source, config, timer, lineWidth, idleLineWidth, null)),
                group,
                0
            )
        } else {
            group.skipToGroupEnd()
        }
        // The restart lambda repeats this call with the same arguments and the original changed
        // value whenever the scope is recomposed.
        val scope = group.endRestart()
        if (scope != null) {
            scope.updateScope(ToggleRowRestart(this, enabled, source, config, timer, lineWidth, idleLineWidth, changed))
        }
    }
}
