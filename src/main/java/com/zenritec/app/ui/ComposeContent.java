package com.zenritec.app.ui;

import android.content.Context;

import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.coreoptions.GameMenuCoreOptionsScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainGameContextActionsKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.SettingsScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel;
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidSystemImageKt;
import com.zenritec.app.lemuroid.app.shared.systems.MetaSystemInfo;
import com.zenritec.app.lemuroid.app.utils.android.settings.ComponentsKt;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContent implements Function2 {
    /**
     * Values 0 to 9 pick a dedicated branch; any other value falls through to the default branch,
     * which expects a String target.
     */
    public final int mode;
    /**
     * Its runtime type must match the mode, for example a list provider for 4 or a String for the
     * default, or invoke fails with ClassCastException.
     */
    public final Object target;
    public final int number;

    /**
     * Parameter order differs from field order: the second argument becomes number and the third
     * becomes mode.
     */
    public ComposeContent(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.number = i;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.mode) {
            case 0:
                return ComponentsKt.recompose((Function2) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return GameMenuCoreOptionsScreenKt.recomposeCoreOptions((Context) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                return InputDevicesSettingsScreenKt.recomposeScreen((InputDevicesSettingsViewModel) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 3:
                return InputDevicesSettingsScreenKt.recomposeState((InputDevicesSettingsViewModel.State) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 4: {
                ListItemProvider provider = (ListItemProvider) this.target;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // The body runs only when shouldExecute agrees, given the low flag bit and whether
                // the two low bits differ from 2; otherwise skipToGroupEnd keeps what this group
                // produced before.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ColorScheme colorScheme = ComposerSingletons.scheme;
                    // The interval holding the global index is found first, and subtracting its
                    // start gives the position inside it: if that interval starts at 5 and number
                    // is 7, the item is rendered with index 2.
                    IndexedInterval interval = provider.content.intervals.intervalAt(this.number);
                    int localIndex = this.number - interval.startIndex;
                    ItemContent item = ((ListInterval) interval.value).item;
                    item.invoke(ListItemScope.INSTANCE, localIndex, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                GridItemProvider provider = (GridItemProvider) this.target;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                if (composer.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    ColorScheme colorScheme = ComposerSingletons.scheme;
                    // Same lookup as the list branch but over itemIntervals, and the item runs
                    // with the provider's own scope and zero flags.
                    IndexedInterval interval = provider.content.itemIntervals.intervalAt(this.number);
                    int localIndex = this.number - interval.startIndex;
                    ((GridInterval) interval.value).item.invoke(provider.scope, Integer.valueOf(localIndex), composer, Integer.valueOf(0));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6:
                return LemuroidSystemImageKt.recomposeImage((MetaSystemInfo) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 7:
                return MainGameContextActionsKt.recomposeSheet((BottomSheetState) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 8:
                return MainGameContextActionsKt.recomposeGameActions((Game) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            case 9:
                return SettingsScreenKt.recomposeSettings((NavController) this.target, this.number, (Composer) p0, ((Integer) p1).intValue());
            default: {
                String s = (String) this.target;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ColorScheme colorScheme = ComposerSingletons.scheme;
                    ModifierCompanion companion = ModifierCompanion.companion;
                    // The column fills the full width and is then padded by 24; the same value
                    // later sets the spacer height.
                    Modifier fullWidth = ModifierExtensions.fillMaxWidth(companion, 1.0F);
                    float f = 24;
                    ColorScheme4.ColorSchemeCache colorSchemeCache = ColorScheme4.cache;
                    Modifier padded = ModifierUtils.padding(fullWidth, f);
                    MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.vertical, Alignments.horizontal, composer, 48);
                    long keyHash = composer.getCompoundKeyHash();
                    // Folds the 64-bit compound key into an int by XOR-ing its high half into its
                    // low half, so both halves affect the stored hash.
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap localMap = composer.getLocalMap();
                    Modifier materialized = ModifierUtils.materialize(composer, padded);
                    UiNode.companion.getClass();
                    NodeFactory factory = NodeSetters.factory;
                    // A missing applier stops composition here; throw null makes sure execution
                    // never reaches node creation even if invalidApplier returns.
                    if (composer.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    // Emit the column node and apply its properties
                    composer.startReusableNode();
                    // While inserting, a fresh node is built from the factory; on recomposition
                    // the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // These setters run after the node is created or reused, so the column's
                    // measure policy, locals, key hash and modifier are applied to whichever node
                    // is current.
                    NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
                    NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
                    NodeUpdater.set(composer, hash, NodeSetters.setKeyHash);
                    NodeUpdater.run(composer, NodeSetters.keyHashUpdate);
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                    CompositionLocalKey typographyKey = TypographyLocal.current;
                    TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).titleStyle;
                    ThemedText.text(s, null, ColorResources.get(composer, com.vibox.play.R.color.viplay_text_primary), 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    TextStyle bodyStyle = ((Typography) composer.consume(typographyKey)).bodyStyle;
                    ThemedText.text("Version 1.1.2", null, ColorResources.get(composer, com.vibox.play.R.color.viplay_text_secondary), 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                    Spacers.spacer(composer, ModifierExtensions.height(companion, f));
                    String s1 = "\u00a9 " + this.number + " Brightfield Media. All rights reserved.";
                    TextStyle captionStyle = ((Typography) composer.consume(typographyKey)).captionStyle;
                    ThemedText.text(s1, null, ColorResources.get(composer, com.vibox.play.R.color.viplay_text_disabled), 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    // Closes the column node opened by startReusableNode; the three texts and the
                    // spacer emitted above become its children.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
