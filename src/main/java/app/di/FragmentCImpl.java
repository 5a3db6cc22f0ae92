/*
 * Fragment-scope component that keeps only the activity component. Fragments therefore resolve
 * their view-model factory through the activity and get the same view-model keys and builder
 * wiring.
 */
package app.di;

import app.builders.ViewWithFragmentCBuilder;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentCImpl extends FragmentComponentBase {

  public final ActivityComponentImpl activityImpl;

  public FragmentCImpl(
      SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl,



      ActivityComponentImpl activityImpl

  ) {


    this.activityImpl = activityImpl;

  }

  @Override

  public ViewWithFragmentComponentBuilder
     viewWithFragmentComponentBuilder

() {

    return new ViewWithFragmentCBuilder(1, false);

  }

  @Override

  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {

    // Because this delegates, a fragment's view models are built against the same singleton and
    // retained components as its activity's.
    return activityImpl.getHiltInternalFactoryFactory();

  }

}
