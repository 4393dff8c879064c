/*
 * SystemApplication extends this base, which builds the singleton component on demand and injects
 * the app once in onCreate.
 */
package com.elrolor.system;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** The Hilt base of SystemApplication: it builds the app's graph (HiltComponents) and injects the app. */
public abstract class Hilt_SystemApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> HiltComponents.singletonBuilder()
          .setApplicationContextModule(new ApplicationContextModule(Hilt_SystemApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate. SystemApplication initialises AppHelper and
    // ToastUtils before calling this, so both are ready before the graph is built, and
    // workerFactory is set once onCreate returns.
    if (!injected) {
      injected = true;
      ((SystemApplication_HiltComponents$SingletonC) generatedComponent()).injectSystemApplication((SystemApplication) this);
    }
    super.onCreate();
  }
}
