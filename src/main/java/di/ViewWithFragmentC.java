package di;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The view-with-fragment component that HiltComponents builds, as the Hilt runtime sees it. */
public abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
}
