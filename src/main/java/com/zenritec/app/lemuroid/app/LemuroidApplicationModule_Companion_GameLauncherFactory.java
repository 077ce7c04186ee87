package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;

/**
 * Supplies a GameLauncher built from the core selection and the launch task handler.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameLauncherFactory implements Factory<GameLauncher> {
    private final Provider2<CoresSelection> coresSelectionProvider;
    private final Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

    private LemuroidApplicationModule_Companion_GameLauncherFactory(Provider2<CoresSelection> coresSelectionProvider, Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
        this.coresSelectionProvider = coresSelectionProvider;
        this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    }

    public static LemuroidApplicationModule_Companion_GameLauncherFactory create(Provider2<CoresSelection> coresSelectionProvider, Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
        return new LemuroidApplicationModule_Companion_GameLauncherFactory(coresSelectionProvider, gameLaunchTaskHandlerProvider);
    }

    /**
     * The two parameter types differ, so the compiler checks the argument order.
     */
    public static GameLauncher gameLauncher(CoresSelection coresSelection, GameLaunchTaskHandler gameLaunchTaskHandler) {
        GameLauncher launcher = LemuroidApplicationModule.Companion.gameLauncher(coresSelection, gameLaunchTaskHandler);
        ViewFinder.checkNotNull(launcher);
        return launcher;
    }

    @Override
    public GameLauncher get() {
        // The core selection is resolved first, then the task handler, on every get(). A
        // CoresSelection, and the migration handler it needs, is therefore requested each time
        // unless that provider reuses one.
        return gameLauncher(this.coresSelectionProvider.get(), this.gameLaunchTaskHandlerProvider.get());
    }
}
