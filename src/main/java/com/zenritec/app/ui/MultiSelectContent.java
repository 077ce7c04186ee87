/*
 * Wraps two composable bodies in one two-argument function object, selected by mode. Mode 0
 * forwards its stored state, callbacks and lists to settingsMultiSelect and returns that result.
 * Mode 1 draws a rounded, bordered surface sized through fillMaxHeight(0.85) and
 * fillMaxWidth(0.8), with a CategoryListContent inside it built from the lists, the view model,
 * the navigation controller and three state holders. The Object fields change type with the mode,
 * so each constructor and its invoke branch must agree on what each field holds.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsListMultiSelectKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiSelectContent implements Function2 {
    public final int mode;
    public final Object onDismiss;
    public final Object onSelect;
    public final Object onToggle;
    public final List options;
    public final List selected;
    public final Object selection;
    public final Object state;

    /**
     * In mode 0, itemList is stored as options and selected as selected, and both lists go
     * straight through to settingsMultiSelect.
     */
    public MultiSelectContent(MultiSelectState state, Function2 onSelect, List itemList, SelectionHolder selection, Function1 onToggle, Function1 onDismiss, List selected) {
        this.mode = 0;
        this.state = state;
        this.onSelect = onSelect;
        this.options = itemList;
        this.selection = selection;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.mode;
        // onDismiss is read once for both branches; it is a Function1 in mode 0 and a
        // MutableStateHolder in mode 1.
        Object obj3 = this.onDismiss;
        switch (i) {
            case 0:
                MultiSelectState multiSelectState = (MultiSelectState) this.state;
                Function2 function2 = (Function2) this.onSelect;
                SelectionHolder selectionHolder = (SelectionHolder) this.selection;
                Function1 function12 = (Function1) this.onToggle;
                Function1 function13 = (Function1) obj3;
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // The caller's Integer is forwarded as the last argument; unlike mode 1, this
                // branch makes no skip decision itself.
                return LemuroidSettingsListMultiSelectKt.settingsMultiSelect(multiSelectState, function2, this.options, selectionHolder, function12, function13, this.selected, composer, intValue);
            default:
                SourceListViewModel sourceListViewModel = (SourceListViewModel) this.state;
                MutableStateHolder mutableStateHolder = (MutableStateHolder) this.onSelect;
                NavController navController = (NavController) this.selection;
                MutableStateHolder mutableStateHolder2 = (MutableStateHolder) this.onToggle;
                MutableStateHolder mutableStateHolder3 = (MutableStateHolder) obj3;
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();

                // The body runs unless the low two bits equal 2, that is, bit 2 set and bit 1
                // clear: values 2 and 6 skip, while 0, 1 and 3 run.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    FontScale fontScale = CardDefaults.fontScale;
                    // The height fraction 0.85 is applied to the base modifier first, and the
                    // width fraction 0.8 is then applied to that result.
                    ComposeModifier s = ModifierExtensions.fillMaxHeight(ModifierCompanion.base, 0.85f);
                    ComposeModifier s2 = ModifierExtensions.fillMaxWidth(s, 0.8f);

                    ColorSchemeCache colorSchemeCache = ColorScheme4.companion;
                    // A corner radius of 20 is used for both the surface shape and the shape of
                    // its border.
                    float f = 20;
                    Shape shape = ShapeKt.roundedCornerShape(f);
                    BorderStroke borderStroke = SurfaceDefaults.defaultBorder;

                    // The border is 1.5 wide in the viplay_border colour, read through the
                    // composer; the surface colour comes the same way from viplay_surface.
                    BorderStroke borderStroke2 = new BorderStroke(StringDecoder.border((float) 1.5, ColorResources.colorResource(composer2, com.vibox.play.R.color.viplay_border)), 0.0f, ShapeKt.roundedCornerShape(f), 2, null);

                    // The content lambda receives options, the view model, the first state holder,
                    // selected, the navigation controller and the other two holders, in the same
                    // order as this class's second constructor.
                    SpacerKt.surface(s2, shape, SurfaceDefaults.colors(0, 2, ColorResources.colorResource(composer2, com.vibox.play.R.color.viplay_surface), composer2), borderStroke2, ComposableLambdaFactory.composableLambda(-1547936771, new CategoryListContent(this.options, sourceListViewModel, mutableStateHolder, this.selected, navController, mutableStateHolder2, mutableStateHolder3), composer2), composer2, 34);
                } else {
                    // When the body is skipped nothing is drawn, but Unit is still returned.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * In mode 1, selection holds the NavController, while onSelect, onToggle and onDismiss hold
     * the three state holders.
     */
    public MultiSelectContent(List options, SourceListViewModel state, MutableStateHolder onSelect, List selected, NavController selection, MutableStateHolder onToggle, MutableStateHolder onDismiss) {
        this.mode = 1;
        this.options = options;
        this.state = state;
        this.onSelect = onSelect;
        this.selected = selected;
        this.selection = selection;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
    }
}
