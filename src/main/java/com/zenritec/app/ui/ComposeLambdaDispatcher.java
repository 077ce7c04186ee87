/*
 * Acts as one Function2 that stands for many small pieces of composable content, picking which
 * piece to run from the index fixed at construction. invoke receives a Composer and an Integer of
 * change flags. Indexes 0 to 6 and 8 to 14 forward both arguments to content functions defined in
 * other singleton classes, while the remaining indexes build their content inline. Each inline
 * branch first asks the composer whether this pass must run and otherwise skips to the group end;
 * either way it returns Unit. Every index below 0 or above 28 falls to the default branch.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.main.ComposableSingletons$MainActivityKt;
import com.zenritec.app.lemuroid.app.mobile.feature.main.ComposableSingletons$MainTopBarKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.ComposableSingletons$InputDevicesSettingsScreenKt;
import com.zenritec.app.lemuroid.app.utils.android.settings.ComposableSingletons$LemuroidSettingsListKt;
import com.zenritec.app.lemuroid.touchinput.radial.controls.ComposableSingletons$LemuroidControlAnalogKt;
import com.zenritec.app.lemuroid.touchinput.radial.controls.ComposableSingletons$LemuroidControlCrossKt;
import com.zenritec.app.lemuroid.touchinput.radial.controls.ComposableSingletons$LemuroidControlFaceButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is bound to a single index, so renumbering a case changes what every instance
 * built with that number draws.
 */
public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke; it is final, so repeated calls on one instance always produce
     * the same piece of content.
     */
    public final int sceneIndex;

    public ComposeLambdaDispatcher(int sceneIndex) {
        this.sceneIndex = sceneIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reads the index and the shared modifier companion once; modifierCompanion is the base
        // for the width and size modifiers that the inline branches build.
        int sceneIndex = this.sceneIndex;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        boolean falseValue = false;
        // Both arguments are cast without checks, so obj must be a Composer and obj2 an Integer or
        // a ClassCastException is thrown; in the inline branches a null obj2 throws
        // NullPointerException when it is unboxed.
        switch (sceneIndex) {
            case 0:
                // Delegating branches pass the same composer and flags on unchanged and return
                // whatever the target content function returns.
                return ComposableSingletons$InputDevicesSettingsScreenKt.secondContent((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$LemuroidControlAnalogKt.firstContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$LemuroidControlCrossKt.firstContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$LemuroidControlFaceButtonsKt.secondContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$LemuroidControlFaceButtonsKt.fourthContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$LemuroidSettingsListKt.secondContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$LemuroidSettingsListKt.firstContent((Composer) obj, (Integer) obj2);
            case 7: {
                Composer composer = (Composer) obj;
                // The flags decide whether this pass must run: the first argument is bit 0 and the
                // second is true unless the low two bits equal 2. For flags 2 the call gets 0 and
                // false; for flags 3 it gets 1 and true.
                if (composer.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ColorScheme4.ColorSchemeCache theme = ColorScheme4.cache;
                    // Emits a spacer of width 0, content that takes no horizontal room.
                    BitmaskUtil.spacer(composer, ModifierExtensions.width(modifierCompanion, 0));
                } else {
                    // On a declined pass, skipToGroupEnd moves past this group so nothing new is
                    // emitted for it.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8:
                return ComposableSingletons$MainActivityKt.firstContent((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$MainTopBarKt.fifthContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$MainTopBarKt.firstContent((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$MainTopBarKt.seventhContent((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$MainTopBarKt.secondContent((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$MainTopBarKt.thirdContent((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$MainTopBarKt.fourthContent((Composer) obj, (Integer) obj2);
            case 15: {
                Composer composer2 = (Composer) obj;
                // Same run test as case 7; the ternary with falseValue yields exactly the same
                // boolean as the plain comparison.
                if (composer2.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = CollapseIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    long color = Colors.primaryTint;
                    ColorScheme4.ColorSchemeCache theme = ColorScheme4.cache;
                    // Draws the collapse icon at size 32 in the primary tint, with Collapse as its
                    // description.
                    IconPainter.paint(icon, "Collapse", ModifierExtensions.size(modifierCompanion, 32), color, composer2, 3504, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer3 = (Composer) obj;
                if (composer3.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = SettingsIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    // Unsized icon: the modifier is null and the two trailing ints differ from the
                    // sized branches such as case 15, so change them together with the argument
                    // list.
                    IconPainter.paint(icon, "Settings", null, Colors.primaryTint, composer3, 3120, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer4 = (Composer) obj;
                if (composer4.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = RewindIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    long color = Colors.primaryTint;
                    ColorScheme4.ColorSchemeCache theme = ColorScheme4.cache;
                    // Rewind here and Forward in case 18 share the size 48 and the primary tint,
                    // differing only in icon and description.
                    IconPainter.paint(icon, "Rewind", ModifierExtensions.size(modifierCompanion, 48), color, composer4, 3504, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer5 = (Composer) obj;
                if (composer5.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = SkipNextIcons.getSkipNextIcon();
                    Colors.ColorUtilsDefaults.getClass();
                    long color = Colors.primaryTint;
                    ColorScheme4.ColorSchemeCache theme = ColorScheme4.cache;
                    IconPainter.paint(icon, "Forward", ModifierExtensions.size(modifierCompanion, 48), color, composer5, 3504, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer6 = (Composer) obj;
                if (composer6.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
                    Colors.ColorUtilsDefaults.getClass();
                    // Draws a sheet drag handle, passing only the surface tint; every other
                    // argument is null or zero.
                    sheetDefaults.dragHandle(null, 0.0f, 0.0f, null, Colors.surfaceTint, composer6, 221184, 15);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer7 = (Composer) obj;
                if (composer7.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = DeleteIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    // The delete icon here has a null description and the primary tint, unlike
                    // case 28 and the default branch, which use a description and the warning
                    // color.
                    IconPainter.paint(icon, null, null, Colors.primaryTint, composer7, 3120, 4);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer8 = (Composer) obj;
                if (composer8.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = BackIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    IconPainter.paint(icon, "Back", null, Colors.primaryTint, composer8, 3120, 4);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer9 = (Composer) obj;
                if (composer9.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    VerticalAlignment alignmentKey = Alignment.verticalCenter;
                    // Case 22 builds its own layout node; the measure policy for the default
                    // arrangement with vertical centering comes from
                    // CompositionValueCache.remember.
                    RowMeasurePolicy policy = CompositionValueCache.remember(Arrangements.defaultArrangement, alignmentKey, composer9, 48);
                    long packed = composer9.getCompoundKeyHash();
                    // Folds the 64-bit compound key hash into an int by XOR-ing its two halves;
                    // for packed 0x0000000100000002 the high half is 1, so the result is 3.
                    int hash = (int) (packed >>> 32 ^ packed);
                    CompositionScope density = composer9.getCurrentLocalMap();
                    ComposeModifier modifier = ViewModelScopeKt.materializeModifier(composer9, modifierCompanion);
                    ComposerKeysHolder.companion.getClass();
                    ComposeUiNodeFactory factory = ComposerSlotKeys.constructor;
                    // No node can be emitted without an applier, so the branch stops here by
                    // throwing.
                    if (composer9.getApplier() == null) {
                        ComposeStateUtils.invalidApplier();
                        throw null;
                    }
                    // Opens a reusable node that the endNode call below closes; a new node is
                    // created only while inserting, otherwise the existing node is reused.
                    composer9.startReusableNode();
                    if (composer9.getInserting()) {
                        composer9.createNode(factory);
                    } else {
                        composer9.useNode();
                    }
                    // Pushes the measure policy, local map, key hash, reconciliation step and
                    // modifier into the node in this fixed order before any child is emitted.
                    ComposeSetter.set(composer9, policy, ComposerSlotKeys.setMeasurePolicy);
                    ComposeSetter.set(composer9, density, ComposerSlotKeys.setLocalMap);
                    ComposeSetter.set(composer9, hash, ComposerSlotKeys.setKeyHash);
                    ComposeSetter.update(composer9, ComposerSlotKeys.reconcileNode);
                    ComposeSetter.set(composer9, modifier, ComposerSlotKeys.setModifier);
                    // Children follow: a play symbol in the accent color with the theme's title
                    // style, a spacer 4 wide, then the label in the primary tint.
                    TextKt.text("▶", null, ThemeColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer9.consume(LocalProvider.textStyles)).titleStyle, composer9, 390, 0, 131066);
                    ColorScheme4.ColorSchemeCache theme = ColorScheme4.cache;
                    BitmaskUtil.spacer(composer9, ModifierExtensions.width(modifierCompanion, 4));
                    Colors.ColorUtilsDefaults.getClass();
                    TextKt.text("Mini Youtube", null, Colors.primaryTint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 390, 0, 262138);
                    // Closes the node opened by startReusableNode; the two calls must stay paired.
                    composer9.endNode();
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer10 = (Composer) obj;
                if (composer10.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    ImageVector icon = SearchIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    IconPainter.paint(icon, "Search", null, Colors.primaryTint, composer10, 3120, 4);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer11 = (Composer) obj;
                if (composer11.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    Colors.ColorUtilsDefaults.getClass();
                    // Text in the primary tint; cases 25 and 27 pass 0L for the color and a
                    // different last int.
                    TextKt.text("Pustaka", null, Colors.primaryTint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 390, 0, 262138);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer12 = (Composer) obj;
                if (composer12.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    TextKt.text("Playlist Baru", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer13 = (Composer) obj;
                if (composer13.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    float size = ButtonColorDefaults.minSize;
                    Colors.ColorUtilsDefaults.getClass();
                    // Builds button colors from the accent tint and hands them to the button
                    // together with ColorPalette.primary.
                    ButtonColors style = ButtonColorDefaults.colors(Colors.accentTint, 0L, composer13, 62);
                    Buttons.button(ColorPalette.primary, null, null, null, 0.0f, null, style, composer13, 6, 190);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer14 = (Composer) obj;
                if (composer14.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    TextKt.text("Nama playlist", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer15 = (Composer) obj;
                if (composer15.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    // Delete icon in the warning color described as Delete; the default branch
                    // differs only in describing it as Remove.
                    IconPainter.paint(DeleteIcon.get(), "Delete", null, ThemeColors.warning, composer15, 3120, 4);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer16 = (Composer) obj;
                if (composer16.shouldExecute(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2 ? true : falseValue)) {
                    ComposeGroupKey colorScheme = ComposableSingletons2.groupKey;
                    // Any index not listed above, including negatives and anything over 28, lands
                    // here.
                    IconPainter.paint(DeleteIcon.get(), "Remove", null, ThemeColors.warning, composer16, 3120, 4);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
