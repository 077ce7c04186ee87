/*
 * Builds a modal bottom sheet from restartable composable functions, each of which packs
 * per-argument change bits into dirty words and then either runs its body or skips to the end of
 * its restart group. ModalSheet fills in defaults and remembers several values: a sheet state, a
 * coroutine scope, a predictive-back animatable and dismiss callbacks keyed on that state and
 * scope. It then passes all of these to ModalSheetWindow.render. SheetPane chains width limits,
 * optional nested scrolling, anchored dragging, semantics, inset consumption and two graphics
 * layers before drawing a surface. CloseButton draws a fading full-size canvas that dismisses on
 * tap while visible. rememberSheetState creates or restores a saveable BottomSheetState that
 * starts Hidden.
 */
package com.zenritec.app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.vibox.play.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public abstract class BottomSheetKt {
    /**
     * Converted with toPx in computeHeightFraction, where it caps the interpolated distance
     * against the high-bits dimension.
     */
    public static final float dragHandleWidth;
    /**
     * Converted with toPx in computeWidthFraction, where it caps the interpolated distance against
     * the low-bits dimension.
     */
    public static final float dragHandleHeight;
    public static final long scrimColor;


    static {
        dragHandleWidth = 48;
        dragHandleHeight = 24;
        scrimColor = LifecycleScopeKt.pack(0.5F, 0.0F);
    }

    /**
     * The caller passes changed and changed1 as packed change bits for the two parameter words,
     * and defaults as a bitmask of arguments to replace with default values. Above bit 0, each
     * argument owns a three-bit slot in order: onDismissRequest at bits 1–3, modifier at 4–6,
     * sheetState at 7–9, and so on up to sheetScrimColor at 28–30. dragHandle starts the second
     * word at bits 1–3. Within a slot, the lower marker means unchanged and the doubled one means
     * changed.
     */
    public static final void ModalSheet(Function0 onDismissRequest, Modifier modifier, BottomSheetState sheetState, float sheetMaxWidth, boolean gesturesEnabled, TimerProvider shape, long containerColor, long contentColor, float tonalElevation, long sheetScrimColor, Function2 dragHandle, Function2 contentInsets, SheetOptions properties, ComposableFunction content, Composer composer, int changed, int changed1, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1904798512);
        // The caller left the onDismissRequest slot undecided when changed & 6 is 0, so
        // changedInstance picks 4 (changed) or 2 (same). The modifier slot is forced to 0x30
        // whatever was passed.
        int dirty = ((changed & 6) == 0 ? (restartComposer.changedInstance(onDismissRequest) ? 4 : 2) | changed : changed) | 0x30;
        BottomSheetState state;
        // This is the state slot: 256 marks it changed and 128 marks it unchanged. When defaults
        // bit 4 is set, the argument will be replaced anyway, so it is recorded as unchanged
        // without asking the composer.
        if ((changed & 0x180) == 0) {
            int stateFlag;
            if ((defaults & 4) == 0) {
                state = sheetState;
                if (restartComposer.changed(sheetState)) {
                    stateFlag = 256;
                } else {
                    stateFlag = 128;
                }
            } else {
                state = sheetState;
                stateFlag = 128;
            }
            dirty |= stateFlag;
        } else {
            state = sheetState;
        }
        // Fixed patterns fill the maxWidth and gesturesEnabled slots. The shape slot gets one only
        // when the caller left it undecided.
        int dirty2 = dirty | 0x6c00;
        if ((0x30000 & changed) == 0) {
            dirty2 = 0x16c00 | dirty;
        }
        if ((0x180000 & changed) == 0) {
            // The container color counts as changed only when it is not being defaulted (defaults
            // bit 0x40 clear) and the composer reports a different value.
            dirty2 |= (defaults & 0x40) == 0 && restartComposer.changed(containerColor) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty2 |= 0x400000;
        }
        int dirty3 = 0x6000000 | dirty2;
        if ((0x30000000 & changed) == 0) {
            dirty3 = 0x16000000 | dirty2;
        }
        // dragHandle is the first slot of the second word. When it is defaulted, dirty1 becomes
        // the fixed 3078 and the caller's changed1 is not consulted.
        int dragHandleDefault = defaults & 0x400;
        int dirty1;
        Function2 handle;
        if (dragHandleDefault != 0) {
            dirty1 = 3078;
            handle = dragHandle;
        } else if ((changed1 & 6) == 0) {
            handle = dragHandle;
            dirty1 = changed1 | (restartComposer.changedInstance(dragHandle) ? 4 : 2);
        } else {
            handle = dragHandle;
            dirty1 = changed1;
        }
        SheetOptions sheetProperties;
        Modifier sheetModifier;
        TimerProvider sheetShape;
        Function2 insets;
        // shouldExecute receives the force bit and whether the masked words differ from their
        // all-unchanged pattern. When it declines, the else branch skips the group and reuses the
        // raw arguments.
        if (restartComposer.shouldExecute(dirty3 & 1, (0x12492493 & dirty3) != 306783378 || ((dirty1 | 0x190) & 0x493) != 1170)) {
            restartComposer.startDefaults();
            int flags;
            // Caller bit 0 set with defaults still valid keeps the passed arguments and only
            // clears the dirty slots of defaulted values (shape, optionally container color,
            // content color and scrim) back to undecided.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty3 &= ~0x380;
                }
                flags = ((defaults & 0x40) != 0 ? dirty3 & ~0x3f0000 : dirty3 & ~0x70000) & 0x8e3fffff;
                sheetModifier = modifier;
                sheetShape = shape;
                insets = contentInsets;
                sheetProperties = properties;
            } else {
                if ((defaults & 4) != 0) {
                    // A mappedIndex of 3 has bit 0 set, so the remembered state is built with
                    // skipPartiallyExpanded false.
                    state = rememberSheetState(0, restartComposer, 3);
                    dirty3 &= ~0x380;
                }
                // In this branch, state, containerColor and the drag handle are replaced only when
                // their defaults bit (4, 0x40, 0x400) is set.
                sheetMaxWidth = SheetDefaults.maxWidth;
                SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
                ComposerMarker defaultsMarker = ComposerSingletons.marker;
                sheetShape = ShapeTokens.fromToken(SheetTokens.containerShape, restartComposer);
                int cleared = dirty3 & ~0x70000;
                if ((defaults & 0x40) != 0) {
                    containerColor = LocalColorScheme.currentColor(SheetTokens.containerColor, restartComposer);
                    cleared = dirty3 & ~0x3f0000;
                }
                contentColor = LocalColorScheme.contentColorFor(containerColor, restartComposer);
                tonalElevation = 0;
                // The scrim is the scrim token color with its alpha set to 0.32.
                sheetScrimColor = ColorDefaults.withAlpha(0.32F, LocalColorScheme.currentColor(ScrimTokens.containerColor, restartComposer));
                flags = cleared & 0x8e3fffff;
                if (dragHandleDefault != 0) {
                    handle = SheetSingletons.dragHandle;
                }
                SharedLambdas defaultInsets = SharedLambdas.contentInsets;
                sheetProperties = new SheetOptions(false, false, 3, null);
                DefaultStyles emptyModifier = DefaultStyles.empty;
                insets = defaultInsets;
                sheetModifier = emptyModifier;
                gesturesEnabled = true;
            }
            restartComposer.endDefaults();
            ComposerMarker marker = ComposerSingletons.marker;
            AnimationSpeed spatial = AnimationSpeed.DefaultSpatial;
            ContentProvider spatialSpec = Animations.spec(spatial, restartComposer);
            ContentProvider spatialSpec2 = Animations.spec(spatial, restartComposer);
            ContentProvider effectsSpec = Animations.spec(AnimationSpeed.FastEffects, restartComposer);
            // stateBits tests the state slot. Changed (flags & 0x380 == 256) makes the key true at
            // once. Undecided (0) gives stateBits 384 > 256, so composer.changed(state) decides.
            // Unchanged (128) gives stateBits 256, and the key is false. The same test repeats for
            // each remembered value below.
            int stateBits = flags & 0x380 ^ 0x180;
            // The non-short-circuit | evaluates every changed and changedInstance call even after
            // one returns true.
            boolean specsChanged = (stateBits > 256 && restartComposer.changed(state) || (flags & 0x180) == 256) | restartComposer.changedInstance(spatialSpec2) | restartComposer.changedInstance(effectsSpec) | restartComposer.changedInstance(spatialSpec);
            Object syncEffect = restartComposer.rememberedValue();
            EmptyValue empty = EmptyComposeMarker.EMPTY;
            // rememberedValue yields EMPTY on the first pass, so the sync lambda is stored then
            // and rebuilt whenever a key reports a change.
            if (specsChanged || syncEffect == empty) {
                syncEffect = new PointerLambda(5, state, spatialSpec2, effectsSpec, spatialSpec);
                restartComposer.updateRememberedValue(syncEffect);
            }
            // The remembered lambda is handed to sideEffect each time this body runs.
            CoroutineFactory.sideEffect((Function0) syncEffect, restartComposer);
            Object scopeValue = restartComposer.rememberedValue();
            // The scope has no keys, so it is created once and kept for the lifetime of this call
            // site.
            if (scopeValue == empty) {
                scopeValue = CoroutineFactory.createScope(EmptyCoroutineContext.INSTANCE, restartComposer);
                restartComposer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            boolean dismissChanged = (stateBits > 256 && restartComposer.changed(state) || (flags & 0x180) == 256) | restartComposer.changedInstance(scope);
            // dismissBits == 4 means the onDismissRequest slot was marked changed, so callbacks
            // capturing it are rebuilt.
            int dismissBits = flags & 0xe;
            boolean dismissKeys = dismissChanged | dismissBits == 4;
            Object dismissValue = restartComposer.rememberedValue();
            if (dismissKeys || dismissValue == empty) {
                dismissValue = new RootItem(state, scope, onDismissRequest);
                restartComposer.updateRememberedValue(dismissValue);
            }
            Function0 animateToDismiss = (Function0) dismissValue;
            boolean settleKeys = restartComposer.changedInstance(scope) | (stateBits > 256 && restartComposer.changed(state) || (flags & 0x180) == 256) | dismissBits == 4;
            Object settleValue = restartComposer.rememberedValue();
            if (settleKeys || settleValue == empty) {
                settleValue = new ScopedDismissLambda(scope, state, onDismissRequest, 15);
                restartComposer.updateRememberedValue(settleValue);
            }
            Function1 settleToDismiss = (Function1) settleValue;
            Object offsetValue = restartComposer.rememberedValue();
            // The predictive-back animatable starts at 0 and is remembered without keys. The same
            // instance flows to the back handler, to render and to SheetContentLambda.
            if (offsetValue == empty) {
                offsetValue = Animatables.create(0.0F);
                restartComposer.updateRememberedValue(offsetValue);
            }
            AnimationHolder predictiveBack = (AnimationHolder) offsetValue;
            boolean backKeys = dismissBits == 4 | ((stateBits > 256 && restartComposer.changed(state) || (flags & 0x180) == 256) | restartComposer.changedInstance(scope) | restartComposer.changedInstance(predictiveBack));
            Object backValue = restartComposer.rememberedValue();
            // The back handler is also rebuilt when the predictiveBack instance itself changes.
            if (backKeys || backValue == empty) {
                backValue = new PointerLambda(6, state, scope, predictiveBack, onDismissRequest);
                restartComposer.updateRememberedValue(backValue);
            }
            // render receives the back handler, content color, options and animatable, plus a
            // remembered lambda carrying every resolved value down to the sheet content.
            ModalSheetWindow.render((Function0) backValue, contentColor, sheetProperties, predictiveBack,
                    ComposableLambdaFactory.rememberLambda(1010026864,
                            new SheetContentLambda(sheetScrimColor, animateToDismiss, state, sheetProperties, predictiveBack, scope, settleToDismiss, sheetModifier, sheetMaxWidth, gesturesEnabled, sheetShape, containerColor, contentColor, tonalElevation, handle,
                                    insets, content), restartComposer), restartComposer, 29056);
            // The expand job launches only once the anchors include Expanded. Separate replace
            // groups keep the two outcomes in distinct groups.
            if (state.anchoredState.getAnchors().hasAnchorFor(ComposeRouteMarker.Expanded)) {
                restartComposer.startReplaceGroup(748459762);
                int expandKey = stateBits > 256 && restartComposer.changed(state) || (flags & 0x180) == 256 ? 1 : 0;
                Object expandValue = restartComposer.rememberedValue();
                if (expandKey != 0 || expandValue == empty) {
                    expandValue = new SheetJob(state, null, 2);
                    restartComposer.updateRememberedValue(expandValue);
                }
                // launchedEffect is keyed on state, so a new state instance restarts the job.
                CoroutineFactory.launchedEffect(restartComposer, state, (Function2) expandValue);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(748521266);
                restartComposer.endReplaceGroup();
            }
        } else {
            // On a skip, the raw arguments are kept so that the restart lambda below can replay
            // them.
            restartComposer.skipToGroupEnd();
            sheetModifier = modifier;
            sheetShape = shape;
            insets = contentInsets;
            sheetProperties = properties;
        }

        // A non-null update action registers a restart that calls ModalSheet again with the
        // resolved values and the original change and default bits.
        SheetUpdateAction updateAction = restartComposer.endRestartGroup();
        if (updateAction != null) {
            updateAction.updateScope(new ModalSheetRestart(onDismissRequest, sheetModifier, state, sheetMaxWidth, gesturesEnabled, sheetShape, containerColor, contentColor, tonalElevation, sheetScrimColor, handle, insets, sheetProperties, content, changed, changed1, defaults));
        }

    }

    /**
     * Draws the sheet surface. No argument is defaulted here. Every slot is filled by asking the
     * composer, then ORed onto the caller's changed bits.
     */
    public static final void SheetPane(AnimationHolder offset, CoroutineScope coroutineScope, Function0 onDismissRequest, Function1 confirmValueChange, Modifier modifier, BottomSheetState sheetState, float maxWidth, boolean enabled, TimerProvider timerProvider, long containerColor, long contentColor, float tonalElevation, Function2 sheetContent, Function2 dragHandle, ComposableFunction content, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-37400432);
        // Slots in the first word: offset at bits 4–6, scope at 7–9, onDismissRequest at 10–12 and
        // confirmValueChange at 13–15. Each gets the higher marker when changed.
        int dirty = changed | (restartComposer.changedInstance(offset) ? 32 : 16) | (restartComposer.changedInstance(coroutineScope) ? 256 : 128) | (restartComposer.changedInstance(onDismissRequest) ? 2048 : 1024);
        int dirtyWithConfirm = dirty | (restartComposer.changedInstance(confirmValueChange) ? 16384 : 8192);
        int dirty2 = dirtyWithConfirm | (restartComposer.changed(modifier) ? 131072 : 65536) | (restartComposer.changed(sheetState) ? 1048576 : 524288) | (restartComposer.changed(maxWidth) ? 8388608 : 4194304)
                | (restartComposer.changed(enabled) ? 67108864 : 33554432) | (restartComposer.changed(timerProvider) ? 536870912 : 268435456);
        // The second word starts again at bits 1–3 with containerColor, followed by contentColor,
        // tonalElevation, sheetContent, dragHandle and content.
        int dirty1 = (restartComposer.changed(containerColor) ? 4 : 2) | (restartComposer.changed(contentColor) ? 32 : 16) | (restartComposer.changed(tonalElevation) ? 256 : 128) | (restartComposer.changedInstance(sheetContent) ? 2048 : 1024)
                | (restartComposer.changedInstance(dragHandle) ? 16384 : 8192) | (restartComposer.changedInstance(content) ? 131072 : 65536);
        // The body is skipped only when both words match their all-unchanged masks and the force
        // bit is clear.
        if (restartComposer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            }
            restartComposer.endDefaults();
            ComposerMarker marker = ComposerSingletons.marker;
            int stringMarker = StringResources.marker;
            // The pane title comes from a string resource and feeds the semantics lambda, which is
            // rebuilt when the text changes.
            String paneTitle = LocalStringResources.getString(restartComposer, R.string.m3c_bottom_sheet_pane_title);
            Alignment topCenter = Alignments.topCenter;
            // The modifier is aligned to top center, limited to maxWidth and then stretched to
            // full width within that limit.
            Modifier sizedModifier = Surface2.fillMaxWidth(Surface2.widthIn(BoxScopeInstance.INSTANCE.align(modifier, topCenter), maxWidth), 1.0F);
            EmptyValue empty = EmptyComposeMarker.EMPTY;
            Modifier scrollModifier;
            // Nested scroll is attached only while enabled. When disabled, the empty modifier
            // stands in and its own replace group keeps the two layouts distinct.
            if (enabled) {
                restartComposer.startReplaceGroup(-1582035383);
                // sheetState's slot sits at bits 19–21 here, so 1048576 is its changed marker. The
                // connection is recreated when the state changes.
                int stateKey = (dirty2 & 0x380000 ^ 0x180000) > 1048576 && restartComposer.changed(sheetState) || (dirty2 & 0x180000) == 1048576 ? 1 : 0;
                Object connection = restartComposer.rememberedValue();
                if (stateKey != 0 || connection == empty) {
                    Orientation orientation = Orientation.Vertical;
                    float threshold = Dimens2.threshold;
                    connection = new SheetNestedScrollConnection(sheetState, confirmValueChange);
                    restartComposer.updateRememberedValue(connection);
                }
                scrollModifier = ComposableLambdaFactory.nestedScroll((NestedScrollConnection) connection, null);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1582020872);
                restartComposer.endReplaceGroup();
                scrollModifier = DefaultStyles.empty;
            }
            Modifier combined = sizedModifier.then(scrollModifier);
            AnchoredState anchoredState = sheetState.anchoredState;
            AnchoredState draggableSource = sheetState.anchoredState;
            Orientation vertical = Orientation.Vertical;
            int stateBits = dirty2 & 0x380000 ^ 0x180000;
            int anchorsKey = stateBits > 1048576 && restartComposer.changed(sheetState) || (dirty2 & 0x180000) == 1048576 ? 1 : 0;
            Object anchorsValue = restartComposer.rememberedValue();
            if (anchorsKey != 0 || anchorsValue == empty) {
                anchorsValue = new AnchorsLambda(sheetState, 20);
                restartComposer.updateRememberedValue(anchorsValue);
            }
            // Anchors come from a remembered AnchorsLambda keyed on sheetState and are applied
            // through the state's anchoredState.
            Modifier anchored = AnchorModifiers.draggableAnchors(combined, anchoredState, (Function2) anchorsValue);
            DraggableState draggableState = draggableSource.draggableState;
            // Dragging is allowed only when the pane is enabled and the sheet is visible. A
            // non-null animation target is passed as a separate flag.
            boolean dragEnabled = enabled && sheetState.isVisible();
            boolean animating = draggableSource.animationTarget.getValue() != null;
            // The drag-stopped lambda captures confirmValueChange, so it is rebuilt only when that
            // slot (bits 13–15) reads 16384.
            int confirmKey = (dirty2 & 0xe000) == 16384 ? 1 : 0;
            Object dragStopped = restartComposer.rememberedValue();
            if (confirmKey != 0 || dragStopped == empty) {
                dragStopped = new DragStoppedLambda(confirmValueChange, null);
                restartComposer.updateRememberedValue(dragStopped);
            }
            Modifier draggable = Draggables.draggable(anchored, draggableState, vertical, dragEnabled, null, animating, (Function3) dragStopped, false, 168);
            boolean titleChanged = restartComposer.changed(paneTitle);
            Object semanticsValue = restartComposer.rememberedValue();
            if (titleChanged || semanticsValue == empty) {
                semanticsValue = new SemanticsLambda(paneTitle, 20);
                restartComposer.updateRememberedValue(semanticsValue);
            }
            Modifier withSemantics = Clickable.semantics(draggable, false, (Function1) semanticsValue);
            // The current offset is truncated to int and clamped at 0. For example, an offset of
            // 340.9 consumes 340, while -12.7 becomes -12 and then 0.
            int coerceAtLeast = RangesKt.coerceAtLeast((int) draggableSource.offset.getFloatValue(), 0);
            Modifier withInsets = ComposableLambdaFactory.consumeInsets(withSemantics, new BottomInset(coerceAtLeast));
            // The layer lambda depends on both sheetState and offset, so either change rebuilds
            // it.
            int layerKey = (stateBits > 1048576 && restartComposer.changed(sheetState) || (dirty2 & 0x180000) == 1048576 ? 1 : 0)
                    | ((dirty2 & 0x70) != 32 && !restartComposer.changedInstance(offset) ? 0 : 1);
            Object layerValue = restartComposer.rememberedValue();
            if (layerKey != 0 || layerValue == empty) {
                layerValue = new ElementFactoryFor(10, sheetState, offset);
                restartComposer.updateRememberedValue(layerValue);
            }
            // Two layers are stacked: the remembered one using sheetState and offset, then a fresh
            // SheetLayerLambda built on every pass.
            Modifier layered = GraphicsLayers.graphicsLayer(GraphicsLayers.graphicsLayer(withInsets, (Function1) layerValue), new SheetLayerLambda(sheetState, 0));
            ComposableFunction surfaceContent = ComposableLambdaFactory.rememberLambda(728743275, new SheetSurfaceContent(dragHandle, offset, sheetState, sheetContent, content, onDismissRequest, coroutineScope, enabled), restartComposer);
            // Shifting dirty1 left by 6 moves containerColor, contentColor and tonalElevation into
            // the surface's slots 0x380, 0x1c00 and 0xe000. dirty2 >> 24 & 0x70 moves the
            // timerProvider slot down. For example, its changed bit 1 << 29 becomes 32.
            int shifted = dirty1 << 6;
            Surfaces.surface(layered, timerProvider, containerColor, contentColor, tonalElevation, 0.0F, null, surfaceContent, restartComposer,
                    dirty2 >> 24 & 0x70 | 0xc00000 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000, 96);
        } else {
            restartComposer.skipToGroupEnd();
        }
        SheetUpdateAction updateAction = restartComposer.endRestartGroup();
        if (updateAction != null) {
            updateAction.updateScope(new SheetPaneRestart(offset, coroutineScope, onDismissRequest, confirmValueChange, modifier, sheetState, maxWidth, enabled, timerProvider, containerColor, contentColor, tonalElevation, sheetContent, dragHandle, content, changed));
        }
    }

    /**
     * Draws the container color over the whole area and, when visible, closes the sheet on tap.
     * Its alpha animates to 1 while enabled and to 0 otherwise.
     */
    public static final void CloseButton(long containerColor, Function0 onDismissRequest, boolean enabled, boolean visible, Composer compositionContext, int i) {
        Composer restartComposer = compositionContext.startRestartGroup(-391613911);
        int dirty = i | (restartComposer.changed(containerColor) ? 4 : 2) | (restartComposer.changedInstance(onDismissRequest) ? 32 : 16) | (restartComposer.changed(enabled) ? 256 : 128) | (restartComposer.changed(visible) ? 2048 : 1024);
        // The four slots sit at bits 1–3, 4–6, 7–9 and 10–12. 1170 is the pattern with all four
        // unchanged.
        if (restartComposer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposerMarker marker = ComposerSingletons.marker;
            // Nothing is drawn when containerColor equals 16. An empty replace group still stands
            // in for the drawing branch.
            if (containerColor != 16L) {
                restartComposer.startReplaceGroup(-1438582326);
                AnimatedFloat alpha = AnimationFactory.animateFloat(enabled ? 1.0F : 0.0F, Animations.spec(AnimationSpeed.DefaultEffects, restartComposer), null, null, restartComposer, 0, 28);
                int stringMarker = StringResources.marker;
                String label = LocalStringResources.getString(restartComposer, R.string.close_sheet);
                DefaultStyles emptyModifier = DefaultStyles.empty;
                EmptyValue empty = EmptyComposeMarker.EMPTY;
                boolean always;
                Modifier dismissModifier;
                if (visible) {
                    restartComposer.startReplaceGroup(-1438283579);
                    int dismissBits = dirty & 0x70;
                    // dismissBits == 32 means onDismissRequest was marked changed, which rebuilds
                    // both the pointer handler and the semantics that capture it.
                    int dismissKey = dismissBits == 32 ? 1 : 0;
                    Object handlerValue = restartComposer.rememberedValue();
                    if (dismissKey != 0 || handlerValue == empty) {
                        handlerValue = new InputController(onDismissRequest, 2);
                        restartComposer.updateRememberedValue(handlerValue);
                    }
                    PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
                    // The tap element wraps onDismissRequest with the remembered handler.
                    // Semantics with the close-sheet label are layered onto the same element.
                    TapGestureElement tapElement = new TapGestureElement(onDismissRequest, null, null, handler, 6, null);
                    boolean semanticsKey = dismissBits == 32 | restartComposer.changed(label);
                    Object semanticsValue = restartComposer.rememberedValue();
                    if (semanticsKey || semanticsValue == empty) {
                        semanticsValue = new ElementFactoryFor(11, label, onDismissRequest);
                        restartComposer.updateRememberedValue(semanticsValue);
                    }
                    Function1 semantics = (Function1) semanticsValue;
                    always = true;
                    dismissModifier = Clickable.semantics(tapElement, true, semantics);
                    restartComposer.endReplaceGroup();
                } else {
                    always = true;
                    restartComposer.startReplaceGroup(-1437857391);
                    restartComposer.endReplaceGroup();
                    dismissModifier = emptyModifier;
                }
                // The canvas fills all available space. The dismiss behavior is appended only in
                // the visible branch.
                Modifier canvasModifier = Surface2.fillMaxSize(emptyModifier, 1.0F).then(dismissModifier);
                // The draw lambda is rebuilt when the containerColor slot reads 4 (changed) or
                // when the composer sees a different alpha holder.
                boolean drawKey = ((dirty & 0xe) != 4 ? false : always) | restartComposer.changed(alpha);
                Object drawValue = restartComposer.rememberedValue();
                if (drawKey || drawValue == empty) {
                    drawValue = new FunctionComposer(containerColor, alpha, 2);
                    restartComposer.updateRememberedValue(drawValue);
                }
                ImageVectorHolder.drawCanvas(canvasModifier, (Function1) drawValue, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1437676103);
                restartComposer.endReplaceGroup();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        SheetUpdateAction updateAction = restartComposer.endRestartGroup();
        if (updateAction != null) {
            updateAction.updateScope(new CloseButtonRestart(containerColor, onDismissRequest, enabled, visible, i));
        }
    }

    /**
     * Returns 1 minus the interpolated drag distance, capped at dragHandleWidth in pixels, relative to the
     * dimension packed in the high 32 bits of the size; 1 when that dimension is zero or NaN.
     */
    public static final float computeHeightFraction(ConstraintContainer constraints,float fraction)
    {
        // The upper 32 bits of getSize hold the dimension as raw float bits. A zero or NaN result
        // takes the else path, which avoids dividing by it.
        float maxHeight = Float.intBitsToFloat((int) (constraints.getSize() >> 32));
        if (!Float.isNaN(maxHeight) && maxHeight != 0.0F)
        {
            float limitPx = constraints.toPx(dragHandleWidth);
            // With linear interpolation, a height of 800, a limit converting to 96 and a fraction
            // of 0.5 give 1 - 48 / 800 = 0.94. The min keeps the cap from exceeding the dimension
            // itself.
            return 1.0F - Orientation2.lerp(0.0F, Math.min(limitPx, maxHeight), fraction) / maxHeight;
        }
        else {
            return 1.0F;
        }
    }

    /**
     * Returns 1 minus the interpolated drag distance, capped at dragHandleHeight in pixels, relative to the
     * dimension packed in the low 32 bits of the size; 1 when that dimension is zero or NaN.
     */
    public static final float computeWidthFraction(ConstraintContainer constraint, float position)
    {
        // Masking with 0xFFFFFFFF keeps the lower 32 bits, which hold the other packed float
        // dimension.
        float maxWidth = Float.intBitsToFloat((int) (constraint.getSize() & 4294967295L));
        if (!Float.isNaN(maxWidth) && maxWidth != 0.0F)
        {
            float limitPx = constraint.toPx(dragHandleHeight);
            // For example, a width of 400, a limit converting to 48 and a position of 1 give 1 -
            // 48 / 400 = 0.88.
            return 1.0F - Orientation2.lerp(0.0F, Math.min(limitPx, maxWidth), position) / maxWidth;
        }
        else
            return 1.0F;
    }

    /**
     * Returns a state remembered across recomposition and saved across recreation, starting
     * Hidden. Bit 0 of mappedIndex set means skipPartiallyExpanded is false. ModalSheet passes 3,
     * while 0 or 2 would make it true. type supplies change bits for the skip flag's slot.
     */
    public static final BottomSheetState rememberSheetState(int type,  Composer instance, int mappedIndex)
    {
        ComposeRouteMarker initialValue = ComposeRouteMarker.Hidden;
        boolean always = true;
        boolean skipPartiallyExpanded;
        if ((mappedIndex & 1) != 0)
        {
            skipPartiallyExpanded = false;
        } else {
            skipPartiallyExpanded = true;
        }

        Object confirmValue = instance.rememberedValue();
        EmptyValue empty = EmptyComposeMarker.EMPTY;
        if (confirmValue == empty) {
            // The confirm callback is remembered without keys, so one instance serves every pass
            // and stays stable as a key below.
            confirmValue = new HookFunction(20);
            instance.updateRememberedValue(confirmValue);
        }

        Function1 confirmValueChange = (Function1) confirmValue;
        ComposerMarker marker = ComposerSingletons.marker;
        // Only bits 1–3 of type survive, giving the skip flag's slot. 0x180 is ORed in for the
        // next slot.
        int flags = type & 0xe | 0x180;
        float threshold = Dimens2.threshold;
        float sheetSize = SheetDefaults.sheetSize;
        float peekSize = SheetDefaults.peekSize;
        // Both size providers capture the current density, so a density change rebuilds them and
        // in turn the state factory.
        ComposeGroupKey density = (ComposeGroupKey) instance.consume(ComposeLambdaFactory.localDensity);
        boolean sizeChanged = instance.changed(density) | instance.changed(sheetSize);
        Object sizeValue = instance.rememberedValue();
        if (sizeChanged || sizeValue == empty) {
            sizeValue = new SheetCallbackFactory(density, sheetSize, 0);
            instance.updateRememberedValue(sizeValue);
        }
        Function0 sheetSizeProvider = (Function0) sizeValue;
        boolean peekChanged = instance.changed(density) | instance.changed(peekSize);
        Object peekValue = instance.rememberedValue();
        if (peekChanged || peekValue == empty) {
            peekValue = new SheetCallbackFactory(density, peekSize, 1);
            instance.updateRememberedValue(peekValue);
        }
        Function0 peekSizeProvider = (Function0) peekValue;
        // These keys are handed to rememberSaveable together with the saver and factory.
        Object[] keys = new Object[]{skipPartiallyExpanded, confirmValueChange, Boolean.FALSE};

        DetachableNodeHolder saveHandler = new DetachableNodeHolder(9);
        ParameterHolder params = new ParameterHolder(skipPartiallyExpanded, sheetSizeProvider, peekSizeProvider, confirmValueChange);
        // The saver pairs a save handler with the same skip flag, size providers and confirm
        // callback, so that a restored state is rebuilt from them.
        FloatingStateHolder saver = new FloatingStateHolder(18, saveHandler, params);

        // Worked cases: for type 0, the slot is undecided, so skipChanged equals
        // instance.changed(skipPartiallyExpanded). For a slot of 4, the caller marked it changed,
        // so skipChanged is true without asking.
        boolean skipChanged = ((flags & 0xe ^ 6) <= 4 || !instance.changed(skipPartiallyExpanded)) && (flags & 6) != 4 ? false : always;
        boolean factoryKeys = instance.changed(sheetSizeProvider) | skipChanged | instance.changed(peekSizeProvider) | instance.changed(confirmValueChange) | instance.changed(false);

        Object factoryValue = instance.rememberedValue();
        // The factory is rebuilt when any provider, the skip flag or the confirm callback changes.
        // It creates a state with initial value Hidden.
        if (factoryKeys || factoryValue == empty) {
            SheetStateFactory stateFactory = new SheetStateFactory(skipPartiallyExpanded, sheetSizeProvider, peekSizeProvider, initialValue, confirmValueChange);
            instance.updateRememberedValue(stateFactory);
            factoryValue = stateFactory;
        }

        return (BottomSheetState) Animations.rememberSaveable(keys, saver, (Function0) factoryValue, instance, 0);
    }
}
