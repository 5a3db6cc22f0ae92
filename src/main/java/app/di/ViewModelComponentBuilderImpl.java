/*
 * Builder for one view-model component. The caller sets the saved-state handle and the lifecycle,
 * then calls build. build creates a ViewModelCImpl tied to the singleton and retained components
 * given at construction.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Preconditions;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

  public final SingletonCImpl singletonImpl;

  public final ActivityRetainedCImpl retainedImpl;

  public SavedStateHandle stateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(SingletonCImpl singletonImpl,
      ActivityRetainedCImpl retainedImpl) {

    this.singletonImpl = singletonImpl;

    this.retainedImpl = retainedImpl;

  }

  @Override

  public ViewModelComponentBuilder
     savedStateHandle

(SavedStateHandle handle) {

    // Rejects null at once with NullPointerException and returns this so the setters can be
    // chained.
    this . stateHandle = Objects.requireNonNull(handle);

    return this;

  }

  @Override

  public ViewModelComponentBuilder
     viewModelLifecycle

(ViewModelLifecycle viewModelLifecycle) {

    this . viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);

    return this;

  }

  @Override

  public ViewModelComponent build() {

    // Both checks throw IllegalStateException if the matching setter was never called, so build
    // must come after both setters.
    Preconditions.checkBuilderRequirement(stateHandle, SavedStateHandle.class);

    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);

    return new ViewModelCImpl(singletonImpl, retainedImpl, stateHandle);

  }

}
