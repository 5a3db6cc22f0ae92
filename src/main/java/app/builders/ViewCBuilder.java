package app.builders;

import android.view.View;
import app.di.ServiceViewComponentMarker;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/** Builds a view component; the app binds nothing at view scope. */
public final class ViewCBuilder implements ViewComponentBuilder {
  public final int kind;
  public View view;

  public ViewCBuilder(int kind, byte unused) {
    this.kind = kind;
  }

  /**
   * Returns this, so calls chain before build.
   */
  @Override
  public ViewComponentBuilder view(View view) {
    this.view = view;
    return this;
  }

  @Override
  public ViewComponent build() {
    // Every build returns a new marker component, since no bindings live at view scope.
    return new ServiceViewComponentMarker();
  }
}
