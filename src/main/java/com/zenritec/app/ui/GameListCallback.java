/*
 * A one-argument callback that takes a Boolean toggle for one Game and forwards it, with the
 * stored two-argument handler, to a screen function whose result it returns. Kind 0 goes to
 * GamesScreenKt.onGameToggled and any other kind to SearchScreenKt.onResultToggled.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.games.GamesScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreenKt;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameListCallback implements Function1 {
    public final int kind;
    public final Function2 onSelected;
    public final Game game;

    public GameListCallback(Function2 onSelected, Game game, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.game = game;
    }

    @Override
    public final Object invoke(Object favBool) {
        switch (this.kind) {
            case 0:
                // A null or non-Boolean argument fails on the cast or the unboxing.
                return GamesScreenKt.onGameToggled(this.onSelected, this.game, ((Boolean) favBool).booleanValue());
            default:
                return SearchScreenKt.onResultToggled(this.onSelected, this.game, ((Boolean) favBool).booleanValue());
        }
    }
}
