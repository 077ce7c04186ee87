/*
 * Adds to the map keyed by worker class the factory of a @PerWorker subcomponent that injects
 * SaveSyncWork. The worker injector finds that factory by the worker's class and injects the
 * worker through it.
 */
package com.zenritec.app.lemuroid.app.utils;

import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork;
import com.zenritec.app.lemuroid.lib.injection.PerWorker;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The subcomponent WorkerBindingModule.bindSaveSyncWork contributes: it injects a SaveSyncWork. */
@Module(subcomponents = WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent.class)
public abstract class WorkerBindingModule_BindSaveSyncWork {
  private WorkerBindingModule_BindSaveSyncWork() {
  }

  @Binds
  @IntoMap
  @ClassKey(SaveSyncWork.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SaveSyncWorkSubcomponent.Factory builder);

  @Subcomponent
  @PerWorker
  public interface SaveSyncWorkSubcomponent extends AndroidInjector<SaveSyncWork> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SaveSyncWork> {
    }
  }
}
