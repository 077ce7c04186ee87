/*
 * Puts the factory of the subcomponent that injects ChannelUpdateWork into the map of injector
 * factories, under the key ChannelUpdateWork.class. Looking up that class yields this factory,
 * which builds a subcomponent that injects the work's fields.
 */
package com.zenritec.app.lemuroid.app.utils;

import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork;
import com.zenritec.app.lemuroid.lib.injection.PerWorker;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The subcomponent WorkerBindingModule.bindChannelUpdateWork contributes: it injects a ChannelUpdateWork. */
@Module(subcomponents = WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent.class)
public abstract class WorkerBindingModule_BindChannelUpdateWork {
  /**
   * The private constructor keeps the module from being instantiated; Dagger reads only its
   * abstract declarations.
   */
  private WorkerBindingModule_BindChannelUpdateWork() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChannelUpdateWork.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelUpdateWorkSubcomponent.Factory builder);

  /**
   * PerWorker here means scoped bindings are created once per injected work.
   */
  @Subcomponent
  @PerWorker
  public interface ChannelUpdateWorkSubcomponent extends AndroidInjector<ChannelUpdateWork> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelUpdateWork> {
    }
  }
}
