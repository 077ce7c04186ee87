/*
 * Supplies GameLauncher objects from a CoresSelection and a GameLaunchTaskHandler. get() resolves
 * both providers in argument order and passes them to the static gameLauncher, which delegates to
 * LemuroidApplicationModule.Companion.gameLauncher and returns the result after checkNotNull.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameLauncherFactory implements Factory<GameLauncher> {
    /**
     * Both fields stay unresolved providers, so the factory does no work until get().
     */
    private final Provider<CoresSelection> coresSelectionProvider;
    private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

    private LemuroidApplicationModule_Companion_GameLauncherFactory(Provider<CoresSelection> coresSelectionProvider, Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
        this.coresSelectionProvider = coresSelectionProvider;
        this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    }

    public static LemuroidApplicationModule_Companion_GameLauncherFactory create(Provider<CoresSelection> coresSelectionProvider, Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
        return new LemuroidApplicationModule_Companion_GameLauncherFactory(coresSelectionProvider, gameLaunchTaskHandlerProvider);
    }

    public static GameLauncher gameLauncher(CoresSelection coresSelection, GameLaunchTaskHandler gameLaunchTaskHandler) {
        GameLauncher launcher = LemuroidApplicationModule.Companion.gameLauncher(coresSelection, gameLaunchTaskHandler);
        // Throws NullPointerException when the module returns null, so a GameLauncher obtained
        // here is never null.
        Preconditions.checkNotNull(launcher);
        return launcher;
    }

    @Override
    public GameLauncher get() {
        // CoresSelection is resolved before GameLaunchTaskHandler; if its provider throws, the
        // handler provider is not called.
        return gameLauncher(this.coresSelectionProvider.get(), this.gameLaunchTaskHandlerProvider.get());
    }
}
