/*
 * Exposes KeyModule.provide to Dagger as a Factory of Boolean. create returns one shared instance,
 * and both get and the static provide route to KeyModule.provide, so every call yields true.
 */
package com.elrolor.parent.ui.actcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class ActCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The nested holder delays building the shared factory until create first touches it. Because
    // the JVM initializes a class only once, all callers get the same object.
    public static final class InstanceHolder {
        private static final ActCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActCodeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static ActCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ActCodeViewModel_HiltModules.KeyModule.provide();
    }
}
