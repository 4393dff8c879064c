/*
 * Provides SysMessageViewModel's Boolean key-set entry as a Dagger Factory. get delegates to the
 * static provide, which calls KeyModule.provide and always yields true. create hands out the one
 * stateless factory that InstanceHolder keeps.
 */
package com.elrolor.parent.ui.sysmessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SysMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to match Factory<Boolean>.
    return provide();
  }

  public static SysMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SysMessageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built lazily on first access to InstanceHolder, because the JVM runs class initialisation
     * exactly once.
     */
    private static final SysMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SysMessageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SysMessageViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
