package com.elrolor.system;

import coil.ImageLoader;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The application component that HiltComponents builds, as the Hilt runtime and the app see it. */
public abstract class SystemApplication_HiltComponents$SingletonC implements SingletonComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
  public abstract void injectSystemApplication(SystemApplication systemApplication);

  /** The app's Coil loader (image.ImageModule), which SystemApplication hands to Coil. */
  public abstract ImageLoader getImageLoader();
}
