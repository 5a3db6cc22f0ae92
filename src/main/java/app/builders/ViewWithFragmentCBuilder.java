package app.builders;

import android.view.View;
import app.di.ServiceViewComponentMarker;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/** Builds a view-with-fragment component; the app binds nothing at that scope. */
public final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
  public final int kind;
  public View view;

  public ViewWithFragmentCBuilder(int kind, boolean unused) {
    this.kind = kind;
  }

  /**
   * Returns this, so calls chain before build.
   */
  @Override
  public ViewWithFragmentComponentBuilder view(View view) {
    this.view = view;
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    // Every build returns a new marker component, since no bindings live at the view-with-fragment
    // scope.
    return new ServiceViewComponentMarker();
  }
}
