/*
 * Registers RegisterViewModel with Hilt in two halves. BindsModule, in the ViewModel component,
 * binds the injected RegisterViewModel as a ViewModel under its lazy class key in the Hilt
 * view-model map. KeyModule, in the activity-retained component, puts the same class key into the
 * key set with the value true.
 */
package com.elrolor.parent.ui.register;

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
    topLevelClass = RegisterViewModel.class
)
public final class RegisterViewModel_HiltModules {
  /**
   * Not instantiable; it only holds the nested modules.
   */
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn({ ViewModelComponent.class })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @dagger.Module
  @InstallIn({ ActivityRetainedComponent.class })
  public static final class KeyModule {
    private KeyModule() {
    }

    // A provider method, so it runs code to supply the map entry rather than aliasing a type.
    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; only the RegisterViewModel class key matters to the key set.
      return true;
    }
  }
}
