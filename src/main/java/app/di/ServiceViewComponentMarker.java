/*
 * A single memberless concrete type that satisfies Hilt's service, view and view-with-fragment
 * component interfaces at once.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceViewComponentMarker

    implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {

}
