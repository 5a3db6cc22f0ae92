package app.builders;

import androidx.fragment.app.Fragment;
import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedCImpl;
import app.di.FragmentCImpl;
import app.di.SingletonCImpl;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds a fragment component under the given activity component. */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public final SingletonCImpl singletonImpl;
  public final ActivityRetainedCImpl retainedImpl;
  public final ActivityComponentImpl activityImpl;
  public Fragment fragment;

  public FragmentCBuilder(SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
    this.activityImpl = activityImpl;
  }

  /**
   * Returns this, so calls chain before build.
   */
  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Every fragment component built here gets the same singleton, retained and activity instances
    // as its parents.
    return new FragmentCImpl(singletonImpl, retainedImpl, activityImpl);
  }
}
