package app.builders;

import app.di.ActivityRetainedCImpl;
import app.di.SingletonCImpl;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the retained component for the singleton component it is bound to. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonCImpl singletonImpl;
  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedCBuilder(SingletonCImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  /**
   * Returns this, so the holder can be set in the same call chain as build.
   */
  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = holder;
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Each build returns a new retained component that shares the same singleton component.
    return new ActivityRetainedCImpl(singletonImpl);
  }
}
