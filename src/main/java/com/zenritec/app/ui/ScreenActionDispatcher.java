/*
 * Turns one stored index into a no-argument callback that passes the captured click handler and
 * game to one of eight screen helpers. The indices come in pairs for the favorites, games, home
 * and search screens, with the even index calling the click helper and the odd index the
 * long-click helper. Any index outside 0 to 6, including negative values, falls through to the
 * search long-click helper.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.favorites.FavoritesScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.games.GamesScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreenKt;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionDispatcher implements Function0 {
    public final int index;
    public final Function1 onClick;
    public final Game game;

    public ScreenActionDispatcher(Function1 onClick, Game game, int index) {
        this.index = index;
        this.onClick = onClick;
        this.game = game;
    }

    @Override
    public final Object invoke() {
        // For example, index 3 selects the games long-click helper, and index 9 selects the search
        // long-click helper.
        switch (this.index) {
            case 0:
                return FavoritesScreenKt.handleGameClick(this.onClick, this.game);
            case 1:
                return FavoritesScreenKt.handleGameLongClick(this.onClick, this.game);
            case 2:
                return GamesScreenKt.handleGameClick(this.onClick, this.game);
            case 3:
                return GamesScreenKt.handleGameLongClick(this.onClick, this.game);
            case 4:
                return HomeScreenKt.handleGameClick(this.onClick, this.game);
            case 5:
                return HomeScreenKt.handleGameLongClick(this.onClick, this.game);
            case 6:
                return SearchScreenKt.handleGameClick(this.onClick, this.game);
            default:
                return SearchScreenKt.handleGameLongClick(this.onClick, this.game);
        }
    }
}
