/*
 * Registers LoginViewModel with Hilt through two Dagger modules. BindsModule, installed in
 * ViewModelComponent, adds the LoginViewModel instance as a ViewModel to the HiltViewModelMap
 * multibinding under a lazy class key. KeyModule, installed in ActivityRetainedComponent, adds the
 * same key with the value true to the key-set map, so the retained scope can see this class has a
 * binding.
 */
package com.elrolor.parent.ui.login;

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

@OriginatingElement(topLevelClass = LoginViewModel.class)
public final class LoginViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(LoginViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(LoginViewModel loginViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(LoginViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // A constant true, so entries in this map are told apart only by their class key.
            return true;
        }
    }

    private LoginViewModel_HiltModules() {
    }
}
