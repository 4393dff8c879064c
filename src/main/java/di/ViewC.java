package di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The view component that HiltComponents builds, as the Hilt runtime sees it. */
public abstract class ViewC implements ViewComponent, GeneratedComponent {
}
