/*
 * Holds the application component and a lazily built, memoized ActivityRetainedLifecycle. It hands
 * out activity component builders tied to both.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.builders.ActivityCBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedCImpl

      extends ActivityRetainedComponentBase

  {

  public final SingletonCImpl singletonImpl;

  public final ActivityRetainedCImpl retainedImpl = this;

  public final Provider lifecycleProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonImpl) {

    this.singletonImpl = singletonImpl;

    // DoubleCheck builds the lifecycle on the first get() and returns that same instance
    // afterwards, so every caller of getActivityRetainedLifecycle shares one.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());

  }

  @Override

  public ActivityComponentBuilder activityComponentBuilder() {

    return new ActivityCBuilder
(1  , singletonImpl, retainedImpl);

  }

  @Override

  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {

    return (ActivityRetainedLifecycle) lifecycleProvider.get();

  }

}
