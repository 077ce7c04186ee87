/*
 * Adapts two different composable calls to one two-argument function object, chosen by mode. Each
 * constructor stores its arguments in shared Object fields and fixes mode. invoke casts the fields
 * back to the types that constructor took, reads a composer and an Integer from its two arguments,
 * and forwards everything. Mode 0 draws a touch layout and returns Unit, while mode 1 returns
 * whatever gameContextActions returns. Because fields such as game and onSelect hold unrelated
 * types in mode 0, any change to a constructor must be mirrored in the matching invoke branch.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainGameContextActionsKt;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GameActionsContent implements Function2 {
    public final int mode;
    public final int flags;
    /**
     * Holds a TouchInputController in mode 0 and a Game in mode 1; onSelect, state, onDelete,
     * onShare and onInfo are shared between the modes in the same way.
     */
    public final Object game;
    public final Object onSelect;
    public final Object state;
    public final Object onDelete;
    public final boolean enabled;
    public final Function2 onAction;
    public final Function onShare;
    public final Function onInfo;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeModifier composeModifier;
        int i;
        Composer composer;
        int intValue;
        // Any mode other than 0 takes the default branch, and only the second constructor sets
        // such a mode (1).
        switch (this.mode) {
            case 0:
                TouchInputController touchInputController = (TouchInputController) this.game;
                composeModifier = (ComposeModifier) this.onSelect;
                ImmutableList2 immutableList2 = (ImmutableList2) this.state;
                ImmutableList2 immutableList22 = (ImmutableList2) this.onDelete;
                ComposableLambda2 composableLambda2 = (ComposableLambda2) this.onShare;
                Function3 function3 = (Function3) this.onInfo;
                // obj must be the Composer and obj2 an Integer, or these casts throw
                // ClassCastException.
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // Bit 1 is forced on before the stored flags go through updateChangedFlags, so
                // stored flags of 6 are passed in as 7.
                i = SpacerKt.updateChangedFlags(this.flags | 1);
                TouchLayouts.touchLayout(touchInputController, composeModifier, immutableList2, immutableList22, this.enabled, this.onAction, composableLambda2, function3, composer, i);
                return Unit.INSTANCE;
            default:
                Game game = (Game) this.game;
                Function1 function1 = (Function1) this.onSelect;
                MutableStateHolder mutableStateHolder = (MutableStateHolder) this.state;
                Function1 function12 = (Function1) this.onDelete;
                Function1 function13 = (Function1) this.onShare;
                Function1 function14 = (Function1) this.onInfo;
                // Unlike mode 0, the stored flags go out unchanged, and the caller's Integer is
                // passed as a separate last argument.
                i = this.flags;
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return MainGameContextActionsKt.gameContextActions(game, function1, mutableStateHolder, function12, this.onAction, this.enabled, function13, function14, i, composer, intValue);
        }
    }

    /**
     * Mode 0 keeps content in onShare and function in onInfo; invoke casts them back to
     * ComposableLambda2 and Function3.
     */
    public GameActionsContent(TouchInputController touchInput, ComposeModifier modifier, ImmutableList2 items, ImmutableList2 extraItems, boolean enabled, Function2 onAction, ComposableLambda2 content, Function3 function, int flags) {
        this.mode = 0;
        this.game = touchInput;
        this.onSelect = modifier;
        this.state = items;
        this.onDelete = extraItems;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onShare = content;
        this.onInfo = function;
        this.flags = flags;
    }

    /**
     * Mode 1 keeps the four Function1 callbacks in onSelect, onDelete, onShare and onInfo, and
     * invoke hands them back in that order, placed around onAction and enabled.
     */
    public GameActionsContent(Game game, Function1 function1, MutableStateHolder mutableStateHolder, Function1 function12, Function2 function2, boolean z, Function1 function13, Function1 function14, int i) {
        this.mode = 1;
        this.game = game;
        this.onSelect = function1;
        this.state = mutableStateHolder;
        this.onDelete = function12;
        this.enabled = z;
        this.onInfo = function14;
        this.flags = i;
        this.onAction = function2;
        this.onShare = function13;
    }
}
