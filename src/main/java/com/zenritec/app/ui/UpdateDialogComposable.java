/*
 * Composable body for an update dialog, with the mode chosen by the constructor used. Mode 0
 * forwards the version name, changelog flag and both callbacks to UpdateDialogs.ChangelogDialog.
 * Mode 1 lays out the dialog itself: a rounded, width-capped card holding a column with an
 * icon-and-title row, a "Changelog:" label, a scrollable changelog box and a row of dismiss and
 * confirm buttons. Each layout node follows one fixed sequence: read the key hash and locals,
 * start a new or reused node, then set the measure policy, locals, key hash and modifier. Every
 * opened node is closed with endNode in reverse order.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class UpdateDialogComposable implements Function2 {
    /**
     * In mode 0 it is passed to ChangelogDialog. In mode 1 it picks the confirm button color and
     * is handed to the confirm button content.
     */
    public final boolean showChangelog;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * 1 for the four-argument constructor and 0 for the five-argument one. invoke treats any value
     * other than 0 as the full-layout path.
     */
    public final int mode;
    /**
     * Goes to ChangelogDialog in mode 0 and to ChangelogText in mode 1. The mode 1 title is a
     * fixed string.
     */
    public final String versionName;

    /**
     * Four-argument form selects the full layout (mode 1). Its two callbacks are dismiss first,
     * then confirm.
     */
    public UpdateDialogComposable(String str, Function0 function0, Function0 function02, boolean z) {
        this.mode = 1;
        this.versionName = str;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.showChangelog = z;
    }

    /**
     * Five-argument form selects mode 0, which only forwards the stored values to ChangelogDialog.
     */
    public UpdateDialogComposable(String str, boolean z, Function0 function0, Function0 function02, int i) {
        this.mode = 0;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.showChangelog = z;
        this.versionName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // Mode 0 ignores the incoming flags and always passes updateChangedFlags(1) to the
                // dialog.
                int changedFlags = ComposeHelpers.updateChangedFlags(1);
                UpdateDialogs.ChangelogDialog(this.versionName, this.showChangelog, this.onDismiss, this.onConfirm, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                // The second argument is an int of change flags. Bit 0, and whether the low two
                // bits differ from 2, go to shouldExecute. For example, flags 2 give 0 and false,
                // and flags 3 give 1 and true. When it declines, the else branch skips the group.
                int flags = (Integer) obj2;
                if (composer2.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    CompositionValue compositionValue = CompositionDefaults.current;
                    Dimension.Companion dimensionCompanion = Dimension.Companion;
                    Modifier modifier = Modifier.Companion;
                    // The card is capped at 480 wide by constrainWidth, then padded by 24 and 0
                    // through symmetricPadding.
                    ComposeModifier widthModifier = SizeModifiers.constrainWidth(modifier, 480);
                    float f = 24;
                    ComposeModifier paddedModifier = ModifierUtils.symmetricPadding(widthModifier, f, 0.0F, 2);
                    float f2 = 20;
                    // Clipping to 20-radius corners before adding the background keeps the fill
                    // inside the rounded shape.
                    ComposeModifier clip = ModifierUtils.clip(paddedModifier, Shapes.rounded(f2));
                    long j = UpdateDialogs.BgColor;
                    Shape rectangleShape = ComposeSupport.rectangleShape;
                    ComposeModifier cardModifier = Backgrounds.background(clip, j, rectangleShape);
                    Alignment topStart = Alignments.topStart;
                    // Dialog card
                    MeasurePolicy cardPolicy = BoxLayout.measurePolicy(topStart, false);
                    long keyHash = composer2.getCompositeKeyHash();
                    // Folds the 64-bit key hash into an int by XOR of its high and low halves. For
                    // example, 0x0000000100000002 gives 1 ^ 2 = 3. Every node below repeats this
                    // fold.
                    int currentCompositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap localMap = composer2.getLocalMap();
                    ComposeModifier materialized = ModifierUtils.materialize(composer2, cardModifier);
                    NodeFactory constructor = NodeSetters.constructor;
                    // A node can only be emitted with an applier. Without one, the call fails here
                    // before any node is started.
                    if (composer2.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    // While inserting, a new node is created with the shared constructor;
                    // otherwise the existing node is reused. The emission order of nodes must
                    // therefore stay the same between compositions.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    // Setter order for each node is measure policy, locals, key hash followed by
                    // its action, then modifier. Later nodes do the key-hash pair in one
                    // setKeyHash call.
                    NodeUpdater.set(composer2, cardPolicy, setMeasurePolicy);
                    NodeSetter setLocalMap = NodeSetters.setLocalMap;
                    NodeUpdater.set(composer2, localMap, setLocalMap);
                    Integer keyHashValue = currentCompositeKeyHash;
                    NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                    NodeUpdater.set(composer2, keyHashValue, setCompositeKeyHash);
                    NodeAction keyHashAction = NodeSetters.keyHashAction;
                    // The key-hash action runs only after the new key hash has been set on the
                    // node.
                    NodeUpdater.run(composer2, keyHashAction);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    NodeUpdater.set(composer2, materialized, setModifier);

                    // Content column
                    ComposeModifier columnModifier = ModifierUtils.padding(modifier, f);
                    // Column padded 24 on every side, stacking items from the top, aligned to the
                    // start edge.
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer2, 0);
                    long keyHash2 = composer2.getCompositeKeyHash();
                    int currentCompositeKeyHash2 = (int) (keyHash2 ^ keyHash2 >>> 32);
                    LocalMap localMap2 = composer2.getLocalMap();
                    ComposeModifier materialized2 = ModifierUtils.materialize(composer2, columnModifier);
                    if (composer2.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, columnPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer2, localMap2, setLocalMap);
                    NodeUpdaterOutline.setKeyHash(currentCompositeKeyHash2, composer2, setCompositeKeyHash, composer2, keyHashAction);
                    NodeUpdater.set(composer2, materialized2, setModifier);

                    // Header row: icon and title
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    // The header row places items from the start and centers them vertically.
                    RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer2, 48);
                    long keyHash3 = composer2.getCompositeKeyHash();
                    int currentCompositeKeyHash3 = (int) (keyHash3 ^ keyHash3 >>> 32);
                    LocalMap localMap3 = composer2.getLocalMap();
                    ComposeModifier materialized3 = ModifierUtils.materialize(composer2, modifier);
                    if (composer2.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, headerPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer2, localMap3, setLocalMap);
                    NodeUpdaterOutline.setKeyHash(currentCompositeKeyHash3, composer2, setCompositeKeyHash, composer2, keyHashAction);
                    NodeUpdater.set(composer2, materialized3, setModifier);
                    ImageVector updateIcon = IconVectors.updateIcon();
                    long accentColor = UpdateDialogs.AccentColor;
                    // A 32-square icon tinted with the accent color, followed by a 12-wide spacer
                    // before the title.
                    IconView.Icon(updateIcon, null, SizeModifiers.size(modifier, 32), accentColor, composer2, 3504, 0);
                    float f3 = 12;
                    ComposeHelpers.spacer(composer2, SizeModifiers.width(modifier, f3));
                    long titleColor = UpdateDialogs.TitleColor;
                    long titleSize = TextUnits.sp(20);
                    // Fixed title text in the title color, 20 sp, bold.
                    TextComposables.Text("Versi Baru Tersedia", null, titleColor, titleSize, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, composer2,
                            1597830, 0, 262058);
                    // Closes the header row before the spacer, so the label and the changelog box
                    // below become children of the column, not of the row.
                    composer2.endNode();
                    // A 20-high gap separates the header from the label. An 8-high gap then
                    // follows the 13 sp label.
                    ComposeHelpers.spacer(composer2, SizeModifiers.height(modifier, f2));
                    long secondaryTextColor = UpdateDialogs.SecondaryTextColor;
                    TextComposables.Text("Changelog:", null, secondaryTextColor, TextUnits.sp(13), FontWeight.Medium, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1597830,
                            0, 262058);
                    ComposeHelpers.spacer(composer2, SizeModifiers.height(modifier, 8));

                    // Scrollable changelog box, at most 220 high
                    ComposeModifier changelogModifier = Scrolling.verticalScroll(ModifierUtils.padding(Backgrounds.background(ModifierUtils.clip(SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 220, 1), Shapes.rounded(f3)), UpdateDialogs.ChangelogBgColor, rectangleShape),
                            16), Scrolling.rememberScrollState(composer2));
                    // The box modifier is built inside out. It fills the width, caps the height at
                    // 220, clips to 12-radius corners, adds the changelog background, pads by 16,
                    // and scrolls vertically with a remembered scroll state. Long changelogs
                    // therefore scroll rather than growing the dialog.
                    MeasurePolicy changelogPolicy = BoxLayout.measurePolicy(topStart, false);
                    long keyHash4 = composer2.getCompositeKeyHash();
                    int currentCompositeKeyHash4 = (int) (keyHash4 ^ keyHash4 >>> 32);
                    LocalMap localMap4 = composer2.getLocalMap();
                    ComposeModifier materialized4 = ModifierUtils.materialize(composer2, changelogModifier);
                    if (composer2.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, changelogPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer2, localMap4, setLocalMap);
                    NodeUpdaterOutline.setKeyHash(currentCompositeKeyHash4, composer2, setCompositeKeyHash, composer2, keyHashAction);
                    NodeUpdater.set(composer2, materialized4, setModifier);
                    // Changelog text for versionName fills the box width.
                    UpdateDialogs.ChangelogText(SizeModifiers.fillMaxWidth(modifier, 1.0F), this.versionName, composer2, 48);
                    // Closes the changelog box. A 24-high spacer then separates it from the
                    // buttons.
                    composer2.endNode();
                    ComposeHelpers.spacer(composer2, SizeModifiers.height(modifier, f));

                    // Action buttons row
                    ComposeModifier buttonRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                    // The button row fills the width and puts 12 between buttons, aligned to the
                    // top.
                    RowMeasurePolicy buttonRowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(f3), Alignments.top, composer2, 6);
                    long keyHash5 = composer2.getCompositeKeyHash();
                    int currentCompositeKeyHash5 = (int) (keyHash5 ^ keyHash5 >>> 32);
                    LocalMap localMap5 = composer2.getLocalMap();
                    ComposeModifier materialized5 = ModifierUtils.materialize(composer2, buttonRowModifier);
                    if (composer2.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, buttonRowPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer2, localMap5, setLocalMap);
                    NodeUpdaterOutline.setKeyHash(currentCompositeKeyHash5, composer2, setCompositeKeyHash, composer2, keyHashAction);
                    NodeUpdater.set(composer2, materialized5, setModifier);
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Each button has weight 1, so the two share the row width equally after the
                    // 12 gap. A weight must be greater than zero.
                    WeightElement dismissWeight = new WeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    float f4 = 48;
                    // Each button is 48 high with 12-radius corners.
                    ComposeModifier dismissModifier = SizeModifiers.height(dismissWeight, f4);
                    RoundedShape dismissShape = Shapes.rounded(f3);
                    ButtonColors dismissColors = ButtonDefaults.outlinedColors(secondaryTextColor, composer2);
                    // Outlined dismiss button that calls onDismiss, with colors based on the
                    // secondary text color.
                    Buttons.OutlinedButton(this.onDismiss, dismissModifier, false, dismissShape, dismissColors, null, null, UpdateDialogLambdas.dismissContent, composer2, 805306368, 484);
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    ComposeModifier confirmModifier = SizeModifiers.height(new WeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), f4);
                    RoundedShape confirmShape = Shapes.rounded(f3);
                    boolean z = this.showChangelog;
                    // The confirm button fill is the highlight color when showChangelog is true
                    // and the accent color otherwise, with white content.
                    long j3 = z ? UpdateDialogs.HighlightColor : accentColor;
                    ButtonColors confirmColors = ButtonDefaults.colors(j3, Colors.White, composer2, 12);
                    // The content lambda is remembered under a constant key, so it is reused
                    // across compositions. It is built from the same showChangelog flag.
                    ComposableLambda confirmContent = ComposeSupport.rememberLambda(794972225, new ToggleContent(z, 1), composer2);
                    Buttons.Button(this.onConfirm, confirmModifier, false, confirmShape, confirmColors, null, null, null, confirmContent, composer2, 805306368, 484);
                    // These three endNode calls close, in order, the button row, the content
                    // column and the card. Those are the three nodes still open at this point.
                    composer2.endNode();
                    composer2.endNode();
                    composer2.endNode();
                } else {
                    // When the flags lead shouldExecute to decline, the whole group is skipped and
                    // its earlier nodes stay as they were.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
