/*
 * Binds, into the map keyed by worker class, the factory of a @PerWorker subcomponent that injects
 * LibraryIndexWork. The worker injector looks up a worker's class in that map and uses this
 * factory to build the subcomponent, which then injects the worker's members.
 */
package com.zenritec.app.lemuroid.app.utils;

import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexWork;
import com.zenritec.app.lemuroid.lib.injection.PerWorker;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The subcomponent WorkerBindingModule.bindLibraryIndexWork contributes: it injects a LibraryIndexWork. */
@Module(subcomponents = WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent.class)
public abstract class WorkerBindingModule_BindLibraryIndexWork {
  /**
   * Private because the class only carries declarations for Dagger and is never instantiated.
   */
  private WorkerBindingModule_BindLibraryIndexWork() {
  }

  @Binds
  @IntoMap
  @ClassKey(LibraryIndexWork.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LibraryIndexWorkSubcomponent.Factory builder);

  @Subcomponent
  @PerWorker
  public interface LibraryIndexWorkSubcomponent extends AndroidInjector<LibraryIndexWork> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LibraryIndexWork> {
    }
  }
}
