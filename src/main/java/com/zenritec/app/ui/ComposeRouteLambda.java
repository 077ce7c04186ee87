/*
 * Packs five captured values, an int of change flags and a kind number into one function object
 * that a composer calls with itself and a flags integer. Each constructor fixes the kind and
 * stores its arguments in the five slots in the exact positions that kind's branch of invoke reads
 * them back from, so slot order and kind must stay paired. The invoke switch casts the slots back
 * to their types and calls the matching screen, bar, card or row renderer with the composer and
 * the flags. Branches that render for their side effect return Unit; the top bar and search
 * branches return their callee's result.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainTopBarKt;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel;
import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda holding five captured arguments; {@code kind} selects the composable it calls. */
public final class ComposeRouteLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch of invoke; values 0 to 8 have their own branch and any other value falls
     * into the default list-screen branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Captured change flags; kinds 0, 1, 4, 5 and the default pass them through
     * BitmaskUtil.updateChangedFlags, while kinds 2, 3, 6, 7 and 8 pass them as they are.
     */
    public final int changed;

    /**
     * Sets kind 1: the composable goes into fifth, and invoke forwards the four other arguments to
     * it in the order given here.
     */
    public ComposeRouteLambda(ComposableFunction composable,
                              Object first,
                              Object second,
                              Object third,
                              Object fourth,
                              int changed) {
        this.kind = 1;
        this.fifth = composable;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Kind 0 sets the 1 bit on the captured flags before updating them, and it can
                // only be built through the seven-argument constructor.
                RouteScreen.render((ComposeModifier) this.first, (AnnotatedText) this.second, (Function2) this.third, (Function1) this.fourth, (ComposableFunction) this.fifth, composer, BitmaskUtil.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Here the flags are updated first and the 1 bit is set afterwards, the reverse of
                // the order kinds 0, 4, 5 and the default branch use.
                int flags = BitmaskUtil.updateChangedFlags(this.changed);
                ((ComposableFunction) this.fifth).invokeComposable(this.first, this.second, this.third, this.fourth, composer, flags | 1);
                return Unit.INSTANCE;
            }
            case 2: {
                ComposerScope composer = (ComposerScope) composerArg;
                // Unlike the render branches, kind 2 passes the incoming flags integer on to
                // topBarContent after the captured flags and returns that call's result instead of
                // Unit.
                int intValue = ((Integer) flagsArg).intValue();
                return MainTopBarKt.topBarContent((MainRoute) this.first, (AppNavController) this.second, (MainViewModel.UiState) this.third, (Function0) this.fifth, (Function1) this.fourth, this.changed, composer, intValue);
            }
            case 3: {
                ComposerScope composer = (ComposerScope) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                // Kind 3 reads the action from third and the ui state from fifth; no typed
                // constructor sets kind 3, so only the seven-argument constructor can fill these
                // slots in this order.
                return MainTopBarKt.topBarActions((MainRoute) this.first, (ActionState) this.second, (Function0) this.third, (Function1) this.fourth, (MainViewModel.UiState) this.fifth, this.changed, composer, intValue);
            }
            case 4: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Kind 4 passes the color, button color, shape and typography sets from the first
                // four slots plus the content composable from fifth.
                BottomBarScreen.render((ColorScheme3) this.first, (ButtonColorSet) this.second, (Shapes2) this.third, (TypographySet) this.fourth, (ComposableFunction) this.fifth, composer, BitmaskUtil.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Kind 5 passes second before first, matching the constructor that stores the
                // event bus in second and the modifier in first.
                Animations.render((EventBus2) this.second, (ComposeModifier) this.first, (Function1) this.fourth, (Function2) this.third, (Function2) this.fifth, composer, BitmaskUtil.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                ComposerScope composer = (ComposerScope) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return SearchScreenKt.searchScreenContent((ComposeModifier) this.first, (SearchState2) this.second, (Function1) this.fourth, (Function1) this.fifth, (Function2) this.third, this.changed, composer, intValue);
            }
            case 7: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Kind 7 passes a fixed updateChangedFlags(1) as the composer flags and hands the
                // captured changed value over as a separate trailing argument.
                VideoCardKt.VideoInfoCard((ButtonState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, BitmaskUtil.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            }
            case 8: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Kind 8 likewise passes a fixed flag word and the captured value separately; the
                // modifier is read from first although it is the fourth argument of its
                // constructor.
                SettingsRows.SettingsRow((VectorImage) this.second, (String) this.third, (String) this.fourth, (ComposeModifier) this.first, (Function0) this.fifth, composer, BitmaskUtil.updateChangedFlags(24625), this.changed);
                return Unit.INSTANCE;
            }
            default: {
                ComposerScope composer = (ComposerScope) composerArg;
                ((Integer) flagsArg).intValue();
                // Reached for every kind outside 0 to 8; third and fourth go to ListScreen.render
                // without a cast.
                ListScreen.render((ListState) this.first, (AnimatedValue) this.second, this.third, this.fourth, (AnimationSpec3) this.fifth, composer, BitmaskUtil.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor that stores the slots in argument order with an explicit kind; kinds 0,
     * 3, 4 and the default branch can only be built through it.
     */
    public ComposeRouteLambda(Object first,
                              Object second,
                              Object third,
                              Object fourth,
                              Object fifth,
                              int changed,
                              int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Sets kind 6; content goes into third while the two callbacks go into fourth and fifth, which
     * are the positions the kind 6 branch reads.
     */
    public ComposeRouteLambda(ComposeModifier modifier,
                              SearchState2 searchState,
                              Function1 callback,
                              Function1 secondCallback,
                              Function2 content,
                              int changed) {
        this.kind = 6;
        this.first = modifier;
        this.second = searchState;
        this.fourth = callback;
        this.fifth = secondCallback;
        this.third = content;
        this.changed = changed;
    }

    /**
     * Sets kind 8; the icon goes into second, the two texts into third and fourth, the modifier
     * into first and the action into fifth.
     */
    public ComposeRouteLambda(VectorImage vectorImage,
                              String text,
                              String secondText,
                              ComposeModifier modifier,
                              Function0 action,
                              int defaults,
                              int changed) {
        this.kind = 8;
        this.second = vectorImage;
        this.third = text;
        this.fourth = secondText;
        this.first = modifier;
        this.fifth = action;
        this.changed = changed;
    }

    /**
     * Sets kind 5 with the event bus in second and the modifier in first, and the two content
     * functions in third and fifth.
     */
    public ComposeRouteLambda(EventBus2 eventBus,
                              ComposeModifier modifier,
                              Function1 callback,
                              Function2 content,
                              Function2 secondContent,
                              int changed) {
        this.kind = 5;
        this.second = eventBus;
        this.first = modifier;
        this.fourth = callback;
        this.third = content;
        this.fifth = secondContent;
        this.changed = changed;
    }

    /**
     * Sets kind 7 with the button state in first and the four actions in second through fifth, the
     * same order VideoInfoCard receives them in.
     */
    public ComposeRouteLambda(ButtonState buttonState,
                              Function0 action,
                              Function0 secondAction,
                              Function0 thirdAction,
                              Function0 fourthAction,
                              int defaults,
                              int changed) {
        this.kind = 7;
        this.first = buttonState;
        this.second = action;
        this.third = secondAction;
        this.fourth = thirdAction;
        this.fifth = fourthAction;
        this.changed = changed;
    }

    /**
     * Sets kind 2; the action goes into fifth and the callback into fourth, and invoke passes them
     * back to topBarContent as fifth then fourth.
     */
    public ComposeRouteLambda(MainRoute mainRoute,
                              AppNavController navController,
                              MainViewModel.UiState uiState,
                              Function0 action,
                              Function1 callback,
                              int changed) {
        this.kind = 2;
        this.first = mainRoute;
        this.second = navController;
        this.third = uiState;
        this.fifth = action;
        this.fourth = callback;
        this.changed = changed;
    }
}
