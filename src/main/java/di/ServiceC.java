package di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The service component that HiltComponents builds, as the Hilt runtime sees it. */
public abstract class ServiceC implements ServiceComponent, GeneratedComponent {
}
