/*
 * Stores the arguments of one of four composable calls and, when invoked with a composer and an
 * integer, replays that call according to kind. Kinds 0 and 3 render through BundleOf.render and
 * MovieItemKt.MovieItem, passing the stored changed value with bit 1 set and run through
 * BitmaskUtil.updateChangedFlags, and return Unit. Kinds 1 and 2 pass the raw changed values and
 * the integer to the restart helpers for the home screen and the game list row, and return their
 * result. The general constructor takes kind explicitly; the movie constructor fixes it at 3.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel;
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameListRowKt;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;
import com.zenritec.plugin.api.MovieSubject;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableInvoker implements Function2 {
    /**
     * Three untyped argument slots; invoke casts each one to a different type depending on kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Fourth argument, cast to Function3, Function0 or Function1 depending on kind.
     */
    public final Function block;
    public final int changed;
    public final int changedFlags;
    public final ComposeModifier state;
    /**
     * Selects the invoke branch: 0, 1, 2, or any other value for the movie item.
     */
    public final int kind;

    public ComposableInvoker(ComposeModifier state, Object arg0, Object arg1, Object arg2, Function block, int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.block = block;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Places the movie arguments in the general slots, with onFavoriteToggle in block, so the
     * default branch of invoke can cast them back.
     */
    public ComposableInvoker(MovieSubject subject, Function0 onTrailerClick, Function1 onRatingChange, ComposeModifier state, Function0 onFavoriteToggle, int changed, int changedFlags) {
        this.kind = 3;
        this.arg0 = subject;
        this.arg1 = onTrailerClick;
        this.arg2 = onRatingChange;
        this.state = state;
        this.block = onFavoriteToggle;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.kind) {
            case 0:
                TimerProvider timerProvider = (TimerProvider) this.arg0;
                ColorSet2 colorSet = (ColorSet2) this.arg1;
                KeyboardActionSet keyboardActions = (KeyboardActionSet) this.arg2;
                Function3 content = (Function3) this.block;
                Composer composerInstance = (Composer) composer;
                ((Integer) intValue).intValue();
                // Bit 1 is set before the update, so a stored changed value of 4 becomes 5.
                int nextChanged = BitmaskUtil.updateChangedFlags(this.changed | 1);
                BundleOf.render(this.state, timerProvider, colorSet, keyboardActions, content, composerInstance, nextChanged, this.changedFlags);
                return Unit.INSTANCE;
            case 1:
                HomeViewModel homeViewModel = (HomeViewModel) this.arg0;
                Function1 onGameClick = (Function1) this.arg1;
                Function1 onRandomGameClick = (Function1) this.arg2;
                Function0 onDisclaimerClick = (Function0) this.block;
                Composer composerInstance2 = (Composer) composer;
                int intValue2 = (Integer) intValue;
                // Unlike kind 0, both changed values pass through unmodified, and the helper's
                // result is returned.
                return HomeScreenKt.restartHomeScreen(this.state, homeViewModel, onGameClick, onRandomGameClick, onDisclaimerClick, this.changed, this.changedFlags, composerInstance2, intValue2);
            case 2:
                Game game = (Game) this.arg0;
                Function0 onClick = (Function0) this.arg1;
                Function0 onViewModeChanged = (Function0) this.arg2;
                Function1 onAddFavoriteClick = (Function1) this.block;
                Composer composerInstance3 = (Composer) composer;
                int intValue3 = (Integer) intValue;
                return LemuroidGameListRowKt.restartGameListRow(this.state, game, onClick, onViewModeChanged, onAddFavoriteClick, this.changed, this.changedFlags, composerInstance3, intValue3);
            // Any kind other than 0, 1 or 2 lands here, including the 3 set by the movie
            // constructor.
            default:
                MovieSubject subject = (MovieSubject) this.arg0;
                Function0 onTrailerClick = (Function0) this.arg1;
                Function1 onRatingChange = (Function1) this.arg2;
                Function0 onFavoriteToggle = (Function0) this.block;
                Composer composerInstance4 = (Composer) composer;
                ((Integer) intValue).intValue();
                int nextChanged2 = BitmaskUtil.updateChangedFlags(this.changed | 1);
                MovieItemKt.MovieItem(subject, onTrailerClick, onRatingChange, this.state, onFavoriteToggle, composerInstance4, nextChanged2, this.changedFlags);
                return Unit.INSTANCE;
        }
    }
}
