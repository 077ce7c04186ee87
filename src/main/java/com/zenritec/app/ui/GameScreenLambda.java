/*
 * Wraps a game-screen view model as a no-argument function whose index picks the
 * MobileGameScreenKt handler to call. Index 0 calls onMenuClick, 1 calls onEditControlsClick, and
 * any other value calls onEditControlsDismiss. The function returns the handler's result.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.game.MobileGameScreenKt;
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel;

import kotlin.jvm.functions.Function0;

public final class GameScreenLambda implements Function0 {
    public final int index;
    public final BaseGameScreenViewModel viewModel;

    public GameScreenLambda( BaseGameScreenViewModel viewModel,  int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MobileGameScreenKt.onMenuClick(this.viewModel);
            case 1:
                return MobileGameScreenKt.onEditControlsClick(this.viewModel);
            default:
                return MobileGameScreenKt.onEditControlsDismiss(this.viewModel);
        }
    }
}
