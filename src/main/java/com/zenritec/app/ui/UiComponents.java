/*
 * Builds three layout elements through a Composer: a shadowed, scrolling card column; a wrapper
 * that fills in a default modifier and colours before delegating to the card; and a selectable row
 * with an optional icon and a text label. Each method first folds per-argument change flags into
 * an int and lets the composer skip the body when nothing changed. At the end, each method
 * registers a restart callback that holds the same arguments. Bodies that emit nodes follow a
 * fixed order: check the applier, start a reusable node, create or reuse it, set its properties,
 * emit children, then end it.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public abstract class UiComponents {
    /**
     * Built once in the static initializer: the first argument is the default background colour,
     * the next two are the default content colour, and the next two are that content colour at
     * alpha 0.38.
     */
    public static final Colors DefaultColors;

    static {
        new WindowProperties(true, false, false, false, false, 30, null);

        long j = ColorDefaults.defaultBackground;
        long j2 = ColorDefaults.defaultContent;

        DefaultColors = new Colors(j, j2, j2, ColorDefaults.withAlpha(0.38f, j2), ColorDefaults.withAlpha(0.38f, j2), null);
    }

    /**
     * Each argument gets two flag bits: colors uses 2/4, the modifier 16/32 and the content
     * 128/256. A slot the caller already filled in i is kept as given; otherwise the composer's
     * change check picks the higher bit when that argument changed.
     */
    public static final void Card(final Colors colors, final ComposeModifier composeModifier, final ComposableLambda2 composableLambda2, Composer composer, final int i) {
        int i2;
        Composer i3 = composer.startRestartGroup(-527864079);
        if ((i & 6) == 0) {
            i2 = (i3.changed(colors) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= i3.changed(composeModifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= i3.changedInstance(composableLambda2) ? 256 : 128;
        }
        // The second argument is false only when the masked value is exactly 146, meaning bits 2,
        // 16 and 128 are set and bit 1 is clear, which is what the checks above produce when
        // nothing changed. For example, i2 = 146 skips, while i2 = 148 (colors changed) gives 144
        // and runs.
        if (i3.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            FontScale fontScale = CardDefaults.fontScale;
            float borderWidth = Sizes.borderWidth;
            Shape shape = ShapeKt.roundedCornerShape(Sizes.cornerRadius);
            float f = 0;

            // z is true when compare reports the border width above zero. At zero or below, the
            // caller's modifier reaches the background unchanged; otherwise a ShadowModifier
            // carrying the width, the shape and the default shadow colour twice is appended first.
            boolean z = ColorScheme4.compare(borderWidth, f) > 0;
            long u = Color2.defaultShadowColor;
            // The shadow is only applied when the border width is positive
            ComposeModifier composeModifier2 = Backgrounds.background(ColorScheme4.compare(borderWidth, f) <= 0 && !z ? composeModifier : composeModifier.then(new ShadowModifier(borderWidth, shape, z, u, u, null)), colors.background, ComposableLambdaFactory.rectangleShape);

            IntrinsicSizeMode intrinsicSizeMode = IntrinsicSizeMode.Min;
            // The inner chain takes the min intrinsic width of the background chain, adds vertical
            // padding of Sizes.contentVerticalPadding, and scrolls vertically with a scroll state
            // remembered in this composer.
            ComposeModifier composeModifier3 = ConnectionHelper.verticalScroll(ViewModelScopeKt.symmetricPadding(ColorResources.minIntrinsicWidth(composeModifier2), 0.0f, Sizes.contentVerticalPadding, 1), ConnectionHelper.rememberScrollState(i3));
            // Moves the content bits 128/256 up three places to 1024/2048; the mask 7168 keeps
            // only that three-bit band.
            int i4 = (i2 << 3) & 7168;
            // The column arranges children from the top and aligns them to the start edge.
            ColumnMeasurePolicy columnMeasurePolicy = LayoutFactory.columnMeasurePolicy(Arrangements.top, Alignments.start, i3, 0);

            long j = i3.getCompoundKeyHash();
            // Folds the 64-bit key hash into an int by XORing its high and low halves; for
            // example, 0x0000000100000002 gives 3.
            int i5 = (int) (j ^ (j >>> 32));
            LocalMap q = i3.getCurrentLocalMap();

            ComposeModifier composeModifier5 = ViewModelScopeKt.materializeModifier(i3, composeModifier3);
            SlotTable.companion.getClass();
            NodeFactory constructor = ComposerSlotKeys.constructor;
            // Without an applier, invalidApplier is called, and if it returns, throw null raises a
            // NullPointerException, so no node is started.
            if (i3.getApplier() == null) {
                ComposeStateUtils.invalidApplier();
                throw null;
            }
            i3.startReusableNode();
            // While inserting, a new node is built from ComposerSlotKeys.constructor; otherwise
            // the node already in place is reused.
            if (i3.getInserting()) {
                i3.createNode(constructor);
            } else {
                i3.useNode();
            }
            // The measure policy, local map, key hash, pending updates and finally the modifier
            // are set on the node before any child is emitted.
            ComposeSetter.set(i3, columnMeasurePolicy, ComposerSlotKeys.setMeasurePolicy);
            ComposeSetter.set(i3, q, ComposerSlotKeys.setLocalMap);
            ComposeSetter.set(i3, Integer.valueOf(i5), ComposerSlotKeys.setCompositeKeyHash);
            ComposeSetter.update(i3, ComposerSlotKeys.applyUpdates);
            ComposeSetter.set(i3, composeModifier5, ComposerSlotKeys.setModifier);
            // Moves the band down six places into 16/32/64 and adds 6, so the content receives 22
            // when it reported no change (128 to 1024 to 16) and 38 when it changed (256 to 2048
            // to 32).
            int i6 = ((i4 >> 6) & 112) | 6;

            // Children are emitted in the column scope, between node creation or reuse and
            // endNode.
            composableLambda2.invoke(ColumnScopeInstance.instance, i3, Integer.valueOf(i6));
            i3.endNode();
        } else {
            i3.skipToGroupEnd();
        }
        // endRestartGroup may return null; otherwise the scope gets a callback holding the same
        // arguments and flags, so this call can be repeated.
        RecomposeScope l = i3.endRestartGroup();
        if (l != null) {
            l.updateScope(new ProgressDialogScopeUpdate(colors, composeModifier, composableLambda2, i, 7));
        }
    }

    /**
     * Bit 1 of i2 means the modifier was omitted and bit 2 that colors was omitted. An omitted
     * argument is marked with 6 or 48 rather than being passed to the composer's change check.
     */
    public static final void CardWrapper(ComposeModifier composeModifier, Colors colors, final Function1 function1, Composer composer, final int i, final int i2) {
        int i3;
        Composer i4 = composer.startRestartGroup(-625529233);
        int defaultModifier = i2 & 1;
        if (defaultModifier != 0) {
            i3 = i | 6;
        } else {
            i3 = (i4.changed(composeModifier) ? 4 : 2) | i;
        }
        int defaultColors = i2 & 2;
        // The function is always compared by instance, adding 256 if it changed and 128 if not.
        int i5 = (defaultColors != 0 ? i3 | 48 : i3 | (i4.changed(colors) ? 32 : 16)) | (i4.changedInstance(function1) ? 256 : 128);
        if (i4.shouldExecute(i5 & 1, (i5 & 147) != 146)) {
            // Defaults are substituted only inside the running branch. The restart callback still
            // receives i2, so a rerun substitutes them again.
            if (defaultModifier != 0) {
                composeModifier = ModifierCompanion.base;
            }
            if (defaultColors != 0) {
                colors = DefaultColors;
            }

            FontScale fontScale = CardDefaults.fontScale;
            // The caller's function1 and the chosen colours are wrapped into the lambda that
            // becomes the card's content.
            ComposableLambda2 composableLambda2 = ComposableLambdaFactory.composableLambda(-250345048, new ScreenLambda(3, function1, colors), i4);

            // Remaps flags to Card's layout: modifier bits 2/4 shift left to 16/32, colour bits
            // 16/32 shift right to 2/4, and 384 marks the content slot as filled. With both
            // defaults this gives 48 | 6 | 384 = 438.
            Card(colors, composeModifier, composableLambda2, i4, ((i5 << 3) & 112) | ((i5 >> 3) & 14 | 384));
        } else {
            i4.skipToGroupEnd();
        }
        RecomposeScope l = i4.endRestartGroup();
        if (l != null) {
            l.updateScope(new ProgressDialogScopeUpdate(composeModifier, colors, function1, i, i2));
        }
    }

    /**
     * Six arguments get two flag bits each, from 2/4 for str up to 65536/131072 for function0; z
     * is compared as a boolean, and both functions are compared by instance.
     */
    public static final void LabeledChip(final String str, final boolean z, final Colors colors, final ComposeModifier composeModifier, final Function3 function3, final Function0 function0, Composer composer, final int i) {
        int i2;
        Composer i3 = composer.startRestartGroup(-2001167027);
        if ((i & 6) == 0) {
            i2 = (i3.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= i3.changedBoolean(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= i3.changed(colors) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= i3.changed(composeModifier) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= i3.changedInstance(function3) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= i3.changedInstance(function0) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536, the no-change bit of every argument, so the body is
        // skipped only when all six report no change and bit 1 is clear.
        if (i3.shouldExecute(i2 & 1, (i2 & 74899) != 74898)) {
            FontScale fontScale = CardDefaults.fontScale;
            VerticalAlignment verticalAlignment = Sizes.verticalAlignment;
            HorizontalArrangement horizontalArrangement = Arrangements.start;
            float spacing = Sizes.itemSpacing;
            // Row children are spaced by Sizes.itemSpacing and aligned by Sizes.verticalAlignment.
            SpacedArrangement spacedArrangement = Arrangements.spacedBy(spacing);

            // z2 is 1 when z changed (its bits equal 32) or function0 changed (its bits equal
            // 131072). The click lambda captures both, so it is rebuilt then, or when
            // rememberedValue returns SharedPool.POOL.
            int z2 = ((i2 & 112) == 32 ? 1 : 0) | ((i2 & 458752) == 131072 ? 1 : 0);
            Object D = i3.rememberedValue();
            if (z2 != 0 || D == SharedPool.POOL) {
                D = new ClickLambda(function0, z, 1);
                i3.updateRememberedValue(D);
            }
            // The selectable modifier receives the state z, the label str and the remembered
            // lambda, and the result is then filled to the full width.
            ComposeModifier composeModifier2 = ModifierExtensions.fillMaxWidth(Selectables.selectable(composeModifier, z, str, (Function0) D, 12), 1.0f);
            float startPadding = Sizes.startPadding;
            float endPadding = Sizes.endPadding;
            float verticalPadding = Sizes.itemVerticalPadding;
            ComposeModifier composeModifier3 = ViewModelScopeKt.symmetricPadding(ModifierExtensions.padding(composeModifier2, startPadding, verticalPadding, endPadding, verticalPadding), spacing, 0.0f, 2);
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spacedArrangement, verticalAlignment, i3, 54);
            long j = i3.getCompoundKeyHash();
            // Uses the same XOR fold of the key hash as Card.
            int i4 = (int) (j ^ (j >>> 32));
            LocalMap q = i3.getCurrentLocalMap();

            ComposeModifier composeModifier5 = ViewModelScopeKt.materializeModifier(i3, composeModifier3);
            SlotTable.companion.getClass();
            NodeFactory constructor = ComposerSlotKeys.constructor;
            if (i3.getApplier() == null) {
                ComposeStateUtils.invalidApplier();
                throw null;
            }
            i3.startReusableNode();
            if (i3.getInserting()) {
                i3.createNode(constructor);
            } else {
                i3.useNode();
            }
            NodeSetter setMeasurePolicy = ComposerSlotKeys.setMeasurePolicy;
            ComposeSetter.set(i3, rowMeasurePolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposerSlotKeys.setLocalMap;
            ComposeSetter.set(i3, q, setLocalMap);
            NodeSetter setCompositeKeyHash = ComposerSlotKeys.setCompositeKeyHash;
            ComposeSetter.set(i3, Integer.valueOf(i4), setCompositeKeyHash);
            NodeUpdater applyUpdates = ComposerSlotKeys.applyUpdates;
            ComposeSetter.update(i3, applyUpdates);
            NodeSetter setModifier = ComposerSlotKeys.setModifier;
            ComposeSetter.set(i3, composeModifier5, setModifier);
            // Both branches open and close a replace group, under keys that differ, so the icon
            // box is grouped apart from the empty case.
            if (function3 == null) {
                i3.startReplaceGroup(-1597947094);
                i3.endReplaceGroup();
            } else {
                i3.startReplaceGroup(-1597947093);
                float padding = Sizes.iconPadding;
                ComposeModifier composeModifier6 = ModifierExtensions.paddingWithDefaults(ModifierCompanion.base, padding, 0.0f, padding, padding, 2);
                // The icon sits in a box aligned top-start, created or reused with the same
                // constructor as the row.
                BoxMeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false);
                long j2 = i3.getCompoundKeyHash();
                int i6 = (int) (j2 ^ (j2 >>> 32));
                LocalMap q2 = i3.getCurrentLocalMap();

                ComposeModifier composeModifier7 = ViewModelScopeKt.materializeModifier(i3, composeModifier6);
                if (i3.getApplier() == null) {
                    ComposeStateUtils.invalidApplier();
                    throw null;
                }
                i3.startReusableNode();
                if (i3.getInserting()) {
                    i3.createNode(constructor);
                } else {
                    i3.useNode();
                }
                ComposeSetter.set(i3, boxMeasurePolicy, setMeasurePolicy);
                ComposeSetter.set(i3, q2, setLocalMap);
                // The key hash and pending updates go through one helper here, where the row used
                // two separate calls.
                ComposeHelpers.setKeyAndUpdate(i6, i3, setCompositeKeyHash, i3, applyUpdates);
                ComposeSetter.set(i3, composeModifier7, setModifier);

                // Icon tint follows the selection state
                function3.invoke(ColorDefaults.box(z ? colors.selectedIcon : colors.unselectedIcon), i3, 0);

                i3.endNode();
                i3.endReplaceGroup();
            }

            // The text colour follows z in the same way as the icon tint: selectedText when z is
            // true, unselectedText otherwise.
            long textColor = z ? colors.selectedText : colors.unselectedText;
            TextStyle2 textStyle2 = new TextStyle2(textColor, Sizes.fontSize, Sizes.fontWeight, null, null, null, null, Sizes.letterSpacing, null, null, null, 0L, null, null, null, Sizes.textAlign, 0, Sizes.lineHeight, null, null, null, 0, 0, null, 16613240, null);

            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
            }

            // The label's modifier element gets 1.0, which coerceAtMost against Float.MAX_VALUE
            // leaves unchanged, and true; from this call's flags only str's bits, i2 & 14, are
            // forwarded.
            TextComponents.text(str, new ShadowElevationElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true), textStyle2, null, 0, false, 1, 0, i3, (i2 & 14) | 1572864, 952);

            // Closes the row node; the icon box was already closed by its own endNode.
            i3.endNode();
        } else {
            i3.skipToGroupEnd();
        }
        RecomposeScope l = i3.endRestartGroup();
        if (l != null) {
            // As in Card, a non-null scope receives a ThumbUpdateScope holding all six arguments
            // and i.
            l.updateScope(new ThumbUpdateScope(str, z, colors, composeModifier, function3, function0, i));
        }
    }
}
