/*
 * Registers SysMessageViewModel with Hilt through two modules. BindsModule, installed in the
 * ViewModel component, binds the injected SysMessageViewModel into the Hilt view-model map as a
 * ViewModel under its lazy class key. KeyModule, installed in the activity-retained component,
 * contributes the same class key to the key set with the value true.
 */
package com.elrolor.parent.ui.sysmessage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SysMessageViewModel.class
)
public final class SysMessageViewModel_HiltModules {
  /**
   * The private constructor keeps this a namespace for the two modules.
   */
  private SysMessageViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn({ ViewModelComponent.class })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SysMessageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SysMessageViewModel vm);
  }

  @dagger.Module
  @InstallIn({ ActivityRetainedComponent.class })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Provides rather than binds, so the body actually runs to produce the entry.
    @Provides
    @IntoMap
    @LazyClassKey(SysMessageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns true on every call; the entry's presence under the class key is what counts.
      return true;
    }
  }
}
