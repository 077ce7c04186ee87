/*
 * Puts the factory of the subcomponent that injects CoreUpdateWork into the map of injector
 * factories, under the key CoreUpdateWork.class. Looking up that class yields this factory, which
 * builds a subcomponent that injects the work's fields.
 */
package com.zenritec.app.lemuroid.app.utils;

import com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork;
import com.zenritec.app.lemuroid.lib.injection.PerWorker;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The subcomponent WorkerBindingModule.bindCoreUpdateWork contributes: it injects a CoreUpdateWork. */
@Module(subcomponents = WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent.class)
public abstract class WorkerBindingModule_BindCoreUpdateWork {
  /**
   * The private constructor keeps the module from being instantiated; Dagger reads only its
   * abstract declarations.
   */
  private WorkerBindingModule_BindCoreUpdateWork() {
  }

  @Binds
  @IntoMap
  @ClassKey(CoreUpdateWork.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CoreUpdateWorkSubcomponent.Factory builder);

  /**
   * PerWorker here means scoped bindings are created once per injected work.
   */
  @Subcomponent
  @PerWorker
  public interface CoreUpdateWorkSubcomponent extends AndroidInjector<CoreUpdateWork> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoreUpdateWork> {
    }
  }
}
