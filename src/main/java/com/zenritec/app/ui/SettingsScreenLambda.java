/*
 * Composable body called with a composer and a boxed int of change flags, with one variant per
 * kind value sharing a single click action. Kind 0 delegates to a settings action item and any
 * kind above 4 to an update dialog action button. Kinds 1 and 3 draw icon buttons with different
 * content, and kind 2 draws a top bar whose action slot wraps the same action. Kind 4 lays out a
 * centred card with an icon, a fixed up-to-date title and message, and a button. Every branch
 * returns Unit.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2 {

    /**
     * Selects the branch in invoke; values 0 to 4 have their own case and anything else takes the
     * default branch.
     */
    public final int kind;

    /**
     * Click action handed to whichever item, button or top bar the chosen branch draws.
     */
    public final Function0 action;

    // Always builds the default variant, whatever index is passed.
    public SettingsScreenLambda(int i, Function0 function0) {
        this.kind = 5;
        this.action = function0;
    }

    /**
     * The byte parameter only separates this signature from the other constructor; here the kind
     * is kept exactly as given.
     */
    public SettingsScreenLambda(Function0 function0, int i, byte b) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                // Flags are passed straight through, so the skip decision is left to the settings
                // item itself.
                AdvancedSettingsScreenKt.SettingsActionItem(function0, (Composer) obj, ((Integer) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of the flags equal 2,
                // e.g. flags 6 (binary 110) give false while 3 gives true; when shouldExecute
                // returns false, skipToGroupEnd runs instead of drawing.
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ColorScheme colorScheme = ComposerSingletons.defaultScheme;
                    IconButtons.IconButton(function0, null, false, null, null, IconSlotContent.content, composer2, 1572864, 62);
                    return Unit.INSTANCE;
                } else {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ColorScheme colorScheme2 = ComposerSingletons.defaultScheme;
                    float f = TopBarDefaults.barHeight;
                    ColorDefaults.ColorUtilsDefaults.getClass();
                    TopBarColors colors = TopBarDefaults.colors(ColorDefaults.barColor, 0L, composer3, 62);
                    // The action slot content is wrapped as a composable lambda under a fixed
                    // integer key and uses the same action as the rest of this variant.
                    ComposableLambdaImpl k = ComposeLambdaFactory.composableLambda(-1004102437, new HomeScreenLambda(3, function0), composer3);
                    TopBars.TopBar(TitleSlotContent.content, null, null, k, 0.0f, null, colors, composer3, 3078, 182);
                    return Unit.INSTANCE;
                } else {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ColorScheme colorScheme3 = ComposerSingletons.defaultScheme;
                    IconButtons.IconButton(function0, null, false, null, null, ActionSlotContent.content, composer4, 1572864, 62);
                    return Unit.INSTANCE;
                } else {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    ColorScheme colorScheme4 = ComposerSingletons.defaultScheme;
                    UiDefaults.Instance uiDefaults = UiDefaults.INSTANCE;
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    // The card is 360 wide, with horizontal padding of 24 and no vertical padding.
                    Modifier padded = ModifierUtils.paddingSymmetric(SizeKt.width(emptyModifier, 360), 24, 0.0f, 2);
                    float radius = 20;
                    // Clipping to the 20-radius rounded shape comes before the background, so the
                    // warning colour fills only the rounded area.
                    Modifier cardModifier = FlowUtils.background(ModifierUtils.clip(padded, ShapeKt.roundedShape(radius)), UpdateDialogs.warningColor, ComposeLambdaFactory.defaultShape);
                    MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(AlignmentsHolder.center, false);
                    long o = composer5.getCompoundKeyHash();
                    // Folds the 64-bit compound key hash into 32 bits by XOR of its high and low
                    // halves, e.g. 0x0000000100000002 becomes 3.
                    int keyHash = (int) (o ^ (o >>> 32));
                    Density locals = composer5.getCurrentLocals();
                    Modifier boxModifier = ModifierUtils.materialize(composer5, cardModifier);
                    ComposeUiNodeCompanion.companion.getClass();
                    ComposeUiNodeFactory composeUiNodeFactory = ComposerSlotKeys.nodeFactory;
                    // Without an applier this branch ends in an exception instead of creating a
                    // node.
                    if (composer5.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer5.startReusableNode();
                    // While inserting, a new box node is made from the factory; otherwise the
                    // existing node is reused.
                    if (composer5.getInserting()) {
                        composer5.createNode(composeUiNodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    SetFunction setFunction = ComposerSlotKeys.setMeasurePolicy;
                    // These updater writes set up the node just started, so they must follow
                    // startReusableNode and come before any child is emitted.
                    Updater.set(composer5, boxPolicy, setFunction);
                    SetFunction setFunction2 = ComposerSlotKeys.setLocalMap;
                    Updater.set(composer5, locals, setFunction2);
                    Integer keyHashValue = Integer.valueOf(keyHash);
                    SetFunction setFunction3 = ComposerSlotKeys.setCompositeKeyHash;
                    Updater.set(composer5, keyHashValue, setFunction3);
                    NodeUpdater nodeUpdater = ComposerSlotKeys.updateNode;
                    Updater.update(composer5, nodeUpdater);
                    SetFunction setFunction4 = ComposerSlotKeys.setModifier;
                    Updater.set(composer5, boxModifier, setFunction4);
                    Modifier columnPadding = ModifierUtils.paddingAll(emptyModifier, 32);
                    HorizontalAlignment centerHorizontal = AlignmentsHolder.centerHorizontal;
                    // The inner column stacks children from the top, centred horizontally inside
                    // padding of 32, and repeats the same node start and update steps.
                    MeasurePolicyHolder columnPolicy = LayoutFactory.columnMeasurePolicy(Arrangement.topArrangement, centerHorizontal, composer5, 48);
                    long o2 = composer5.getCompoundKeyHash();
                    int keyHash2 = (int) (o2 ^ (o2 >>> 32));
                    Density locals2 = composer5.getCurrentLocals();
                    Modifier columnModifier = ModifierUtils.materialize(composer5, columnPadding);
                    if (composer5.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(composeUiNodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(composer5, columnPolicy, setFunction);
                    Updater.set(composer5, locals2, setFunction2);
                    // Does in one call the key-hash write and node update that the box does as two
                    // separate calls.
                    CommonUtils.setKeyHashAndUpdate(keyHash2, composer5, setFunction3, composer5, nodeUpdater);
                    Updater.set(composer5, columnModifier, setFunction4);
                    ImageVector icon = StatusIcon.getVector();
                    long iconColor = UpdateDialogs.iconColor;
                    VectorIconKt.VectorIcon(icon, null, SizeKt.size(emptyModifier, 48), iconColor, composer5, 3504, 0);
                    SpacerKt.Spacer(composer5, SizeKt.height(emptyModifier, 16));
                    long titleColor = UpdateDialogs.titleColor;
                    long titleSize = TextUnits.sp(18);
                    FontWeight.Companion.getClass();
                    // The title is size 18 and bold; the message below is size 14 with the default
                    // weight and its own info colour.
                    TextKt.Text("Aplikasi Sudah Terbaru", null, titleColor, titleSize, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, composer5, 1597830, 0, 262058);
                    SpacerKt.Spacer(composer5, SizeKt.height(emptyModifier, 8));
                    TextKt.Text("Anda menggunakan versi terbaru.", null, UpdateDialogs.infoColor, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 24966, 0, 262122);
                    // The 20 radius value is reused as the height of the spacer above the button.
                    SpacerKt.Spacer(composer5, SizeKt.height(emptyModifier, radius));
                    Modifier buttonModifier = SizeKt.height(SizeKt.fillMaxWidth(emptyModifier, 1.0f), 44);
                    RoundedShape buttonShape = ShapeKt.roundedShape(12);
                    PaddingValuesImpl paddingValuesImpl = ButtonStyleDefaults.contentPadding;
                    long accentColor = UpdateDialogs.accentColor;
                    ColorDefaults.ColorUtilsDefaults.getClass();
                    ButtonColorSet buttonColors = ButtonStyleDefaults.buttonColors(accentColor, ColorDefaults.contentColor, composer5, 12);
                    // A full-width button of height 44 with corner radius 12 runs the action on
                    // click and shows a shared label as its content.
                    ButtonGroup.Button(function0, buttonModifier, false, buttonShape, buttonColors, null, null, null, ButtonStyles.labelContent, composer5, 805306416, 484);
                    // The first endNode closes the column and the second the box, matching the two
                    // startReusableNode calls in reverse order.
                    composer5.endNode();
                    composer5.endNode();
                    return Unit.INSTANCE;
                } else {
                    composer5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                UpdateDialogs.ActionButton(function0, composer6, SpacerKt.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
