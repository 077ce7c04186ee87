/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The constructor used fixes mode. The one taking a click action sets 0
 * and later calls ButtonGroup.button, while the one taking a MutableState3 sets 1 and later calls
 * MenuPanels.menuLayout. The generic first to sixth fields hold different types in each mode, so
 * invoke casts them back according to mode.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda2 implements Function2 {
    public final Object first;
    public final Object second;

    public final ComposeModifier state;
    public final Object third;

    public final Object fourth;

    public final int mode;
    public final Object fifth;

    public final boolean enabled;
    public final Function3 sixth;

    public final int flags;

    public final int changed;

    /**
     * This constructor fills the first to sixth slots in a different order from the button
     * constructor, and invoke's default branch reads them back in this order.
     */
    public ScreenLambda2(ComposeModifier contentState, MutableState3 onNavigate, Function3 onDispose, Function3 lastFocusRequester, Function3 focusRequester, Function3 hide, Function3 showSearchField, boolean showMenu, int flags, int changed) {
        this.mode = 1;
        this.state = contentState;
        this.first = onNavigate;
        this.second = onDispose;
        this.third = lastFocusRequester;
        this.fourth = focusRequester;
        this.fifth = hide;
        this.sixth = showSearchField;
        this.enabled = showMenu;
        this.flags = flags;
        this.changed = changed;
    }

    public ScreenLambda2(Function0 onClick, ComposeModifier composeModifier, boolean enabled, TimerProvider timerProvider, ColorSet3 buttonColors, BorderStroke border, ContentPaddingValues contentPadding, ComposableLambda2 content, int flags, int changed) {
        this.mode = 0;
        this.first = onClick;
        this.state = composeModifier;
        this.enabled = enabled;
        this.second = timerProvider;
        this.third = buttonColors;
        this.fourth = border;
        this.fifth = contentPadding;
        this.sixth = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any mode other than 0 takes the menu branch.
        switch (this.mode) {
            case 0:
                Function0 onClick = (Function0) this.first;
                TimerProvider shape = (TimerProvider) this.second;
                ColorSet3 colors = (ColorSet3) this.third;
                BorderStroke border = (BorderStroke) this.fourth;
                ContentPaddingValues contentPadding = (ContentPaddingValues) this.fifth;
                ComposableLambda2 content = (ComposableLambda2) this.sixth;
                Composer buttonComposer = (Composer) p0;
                ((Integer) p1).getClass();
                // Bit 0 is forced on before BitmaskUtil.updateFlags, so stored flags of 6 enter
                // the update as 7.
                int buttonFlags = BitmaskUtil.updateFlags(this.flags | 1);
                ButtonGroup.button(onClick, this.state, this.enabled, shape, colors, border, contentPadding, content, buttonComposer, buttonFlags, this.changed);
                return Unit.INSTANCE;
            default:
                MutableState3 onNavigate = (MutableState3) this.first;
                Function3 onDispose = (Function3) this.second;
                Function3 lastFocusRequester = (Function3) this.third;
                Function3 focusRequester = (Function3) this.fourth;
                Function3 hide = (Function3) this.fifth;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int menuFlags = BitmaskUtil.updateFlags(this.flags | 1);
                // The sixth slot is passed on as a Function3 without a cast, and enabled carries
                // the showMenu argument.
                MenuPanels.menuLayout(this.state, onNavigate, onDispose, lastFocusRequester, focusRequester, hide, this.sixth, this.enabled, composer, menuFlags, this.changed);
                return Unit.INSTANCE;
        }
    }
}
