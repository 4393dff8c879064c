/*
 * Registers ActCodeViewModel with Hilt through two Dagger modules. BindsModule, installed in
 * ViewModelComponent, adds the ActCodeViewModel instance as a ViewModel to the HiltViewModelMap
 * multibinding, keyed lazily by its class. KeyModule, installed in ActivityRetainedComponent, adds
 * the same class key with the value true to the key-set map, so that component can see this class
 * has a binding.
 */
package com.elrolor.parent.ui.actcode;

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

@OriginatingElement(topLevelClass = ActCodeViewModel.class)
public final class ActCodeViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(ActCodeViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(ActCodeViewModel actCodeViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ActCodeViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is always true, so entries in this map differ only by their class key.
            return true;
        }
    }

    private ActCodeViewModel_HiltModules() {
    }
}
