package app.di;

import app.builders.FragmentCBuilder;
import app.checks.Checks;
import app.collect.FrozenMap;
import app.collect.MapBuilder;
import app.inject.StringKeyMap;
import app.tasks.TaskHolder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-scoped component. It holds the singleton and retained components so that child builders
 * can reach shared bindings.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {

  public final SingletonCImpl singletonImpl;

  public final ActivityRetainedCImpl retainedImpl;

  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(

      SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl

  ) {

    this.singletonImpl = singletonImpl;

    this.retainedImpl = retainedImpl;

  }

  @Override

  public Map getViewModelKeys() {
    // The size is 14, one entry per view model key below. The entries array holds two slots per
    // entry, so 14 * 2 = 28.
    Checks.nonNegative(14, "expectedSize");

    MapBuilder builder = new MapBuilder('\0', 0);

    builder.entries = new Object[28];

    builder.size = 0;

    Boolean present = Boolean.TRUE;

    // The value is always TRUE. This map only marks which view model class names are keyed, and
    // the providers live in ViewModelCImpl.
    builder.put(present, "com.miui.xiaomi.themess.presentation.home.AllThemesViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.home.HomeViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.more.MoreViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.search.SearchViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.splash.SplashViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel");

    builder.put(present, "com.miui.xiaomi.themess.presentation.theme.ThemeViewModel");

    // The key set must match ViewModelCImpl.getHiltViewModelMap exactly. A name present in only
    // one of them cannot be resolved.
    FrozenMap map = builder.build();
    return new StringKeyMap(map);
  }

  @Override

  public ViewModelComponentBuilder getViewModelComponentBuilder() {

    return new ViewModelComponentBuilderImpl(singletonImpl, retainedImpl);

  }

  @Override

  public FragmentComponentBuilder fragmentComponentBuilder() {

    return new FragmentCBuilder(singletonImpl, retainedImpl, self);

  }

  @Override

  public ViewComponentBuilder viewComponentBuilder() {

    // A fresh builder is returned on every call, and it takes no reference to this component.
    return new TaskHolder(2, (byte) 0);

  }

  @Override

  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {

    // Each call builds a new key map and a new view model builder. Nothing is cached between
    // calls.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, retainedImpl));

  }

}
