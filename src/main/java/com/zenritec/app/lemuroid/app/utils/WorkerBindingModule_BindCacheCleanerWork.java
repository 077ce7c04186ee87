/*
 * Puts the factory of the subcomponent that injects CacheCleanerWork into the map of injector
 * factories, under the key CacheCleanerWork.class. Looking up that class yields this factory,
 * which builds a subcomponent that injects the work's fields.
 */
package com.zenritec.app.lemuroid.app.utils;

import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork;
import com.zenritec.app.lemuroid.lib.injection.PerWorker;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The subcomponent WorkerBindingModule.bindCacheCleanerWork contributes: it injects a CacheCleanerWork. */
@Module(subcomponents = WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent.class)
public abstract class WorkerBindingModule_BindCacheCleanerWork {
  /**
   * The private constructor keeps the module from being instantiated; Dagger reads only its
   * abstract declarations.
   */
  private WorkerBindingModule_BindCacheCleanerWork() {
  }

  @Binds
  @IntoMap
  @ClassKey(CacheCleanerWork.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CacheCleanerWorkSubcomponent.Factory builder);

  /**
   * PerWorker here means scoped bindings are created once per injected work.
   */
  @Subcomponent
  @PerWorker
  public interface CacheCleanerWorkSubcomponent extends AndroidInjector<CacheCleanerWork> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CacheCleanerWork> {
    }
  }
}
