/*
 * Hilt_MainActivity casts its component to this activity component type. Its entry points let the
 * Hilt runtime take view-model factories and fragment and view component builders from it.
 */
package di;

import com.elrolor.system.MainActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The activity component that HiltComponents builds, as the Hilt runtime sees it. */
public abstract class ActivityC implements ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
  /**
   * Sets MainActivity's injected members, and Hilt_MainActivity.inject calls it once per activity
   * instance.
   */
  public abstract void injectMainActivity(MainActivity mainActivity);
}
