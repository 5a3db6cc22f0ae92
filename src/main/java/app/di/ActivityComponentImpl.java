/*
 * Activity-scope component that links the application-wide SingletonCImpl and the retained
 * ActivityRetainedCImpl to the builders for child components. It publishes the set of view-model
 * class names that take Hilt injection. It hands that set, together with a new
 * ViewModelComponentBuilderImpl, to Hilt's internal factory factory, which FragmentCImpl reuses.
 * Fragment builders receive this instance so fragment components can call back into it.
 */
package app.di;

import app.builders.FragmentCBuilder;
import dagger.internal.MapBuilder;
import dagger.internal.LazyClassKeyMap;
import app.builders.ViewCBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {

  /**
   * MainActivityCallback reads this to reach the ads initializer provider, and it is passed to
   * each child builder created here.
   */
  public final SingletonCImpl singletonImpl;

  public final ActivityRetainedCImpl retainedImpl;

  /**
   * Alias of this, handed to FragmentCBuilder so fragment components can reach the activity
   * component.
   */
  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(

      SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl

  ) {

    this.singletonImpl = singletonImpl;

    this.retainedImpl = retainedImpl;

  }

  /**
   * Maps each view-model class name to TRUE. The value only marks presence, so the key set is what
   * matters. ViewModelCImpl.getHiltViewModelMap holds the same fourteen names, so a view model
   * added in one place needs adding in the other too.
   */
  @Override

  public Map getViewModelKeys() {
    // The size is 14, one entry per view model key below.
    MapBuilder builder = MapBuilder.newMapBuilder(14);

    Boolean present = Boolean.TRUE;

    builder.put("com.miui.xiaomi.themess.presentation.home.AllThemesViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.home.HomeViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.more.MoreViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.search.SearchViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.splash.SplashViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel", present);

    builder.put("com.miui.xiaomi.themess.presentation.theme.ThemeViewModel", present);

    Map map = builder.build();
    // LazyClassKeyMap lets callers look entries up by Class while the keys stay stored as name
    // strings.
    return LazyClassKeyMap.of(map);
  }

  @Override

  public ViewModelComponentBuilder getViewModelComponentBuilder() {

    // Each call returns a fresh builder, so view-model components never share builder state such
    // as the saved-state handle.
    return new ViewModelComponentBuilderImpl(singletonImpl, retainedImpl);

  }

  @Override

  public FragmentComponentBuilder fragmentComponentBuilder() {

    return new FragmentCBuilder(singletonImpl, retainedImpl, self);

  }

  @Override

  public ViewComponentBuilder viewComponentBuilder() {

    return new ViewCBuilder(2, (byte) 0);

  }

  @Override

  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {

    // Builds a new key map and a new view-model builder on every call instead of caching either.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, retainedImpl));

  }

}
