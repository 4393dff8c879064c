/*
 * Registers MeViewModel with Hilt in two halves. BindsModule, installed in the ViewModel
 * component, maps MeViewModel's lazy class key to the injected instance, typed as ViewModel.
 * KeyModule, installed in the activity-retained component, adds that same class key to the key set
 * with the value true, so the key and its binding are recorded separately.
 */
package com.elrolor.parent.ui.me;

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
    topLevelClass = MeViewModel.class
)
public final class MeViewModel_HiltModules {
  /**
   * The private constructor blocks instances; the class only groups the two modules.
   */
  private MeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn({ ViewModelComponent.class })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MeViewModel vm);
  }

  @dagger.Module
  @InstallIn({ ActivityRetainedComponent.class })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the map key carries the information.
      return true;
    }
  }
}
