/*
 * Provider whose get() delegates to Hilt's lifecycle module factory on every call.
 * ActivityRetainedCImpl wraps it in DoubleCheck so only one result is kept.
 */
package app.di;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider

    implements

        Provider
 {

  @Override

  public Object get() {

    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

  }

}
