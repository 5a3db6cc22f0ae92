package app.builders;

import android.app.Activity;
import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedCImpl;
import app.di.SingletonCImpl;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds an activity component under the given singleton and retained components. */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  public final int kind;
  public final SingletonCImpl singletonImpl;
  public final ActivityRetainedCImpl retainedImpl;
  public Activity activity;

  public ActivityCBuilder(int kind, SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl) {
    this.kind = kind;
    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
  }

  /**
   * Follows the builder contract and returns this, so calls chain before build.
   */
  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Each build makes a new component under the singleton and retained components given at
    // construction.
    return new ActivityComponentImpl(singletonImpl, retainedImpl);
  }
}
