/*
 * View-model component created by each ViewModelComponentBuilderImpl.build call. It holds the
 * SavedStateHandle for one view model and a provider for each of the fourteen view-model types.
 * Hilt's factory looks up the provider by class name in getHiltViewModelMap and calls get(). That
 * call builds a new instance whose singletons come from SingletonCImpl.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.MapBuilder;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ViewModelCImpl extends ViewModelComponentBase {

  /**
   * The ids 0 to 13 passed below must match the case labels in ViewModelSwitchProvider.get; an id
   * outside that range throws AssertionError when get() is called.
   */
  public final ViewModelSwitchProvider allThemesProvider;

  public final ViewModelSwitchProvider appLaunchProvider;

  public final ViewModelSwitchProvider categoriesProvider;

  public final ViewModelSwitchProvider categoryThemesProvider;

  public final ViewModelSwitchProvider favoritesProvider;

  public final ViewModelSwitchProvider homeProvider;

  public final ViewModelSwitchProvider howToInstallProvider;

  public final ViewModelSwitchProvider moreProvider;

  public final ViewModelSwitchProvider paywallProvider;

  public final ViewModelSwitchProvider randomThemeProvider;

  public final ViewModelSwitchProvider searchProvider;

  public final ViewModelSwitchProvider splashProvider;

  public final ViewModelSwitchProvider themeDetailProvider;

  public final ViewModelSwitchProvider themeProvider;

  /**
   * The providers read this only at get() time, in cases 3 and 12, which build
   * CategoryThemesViewModel and ThemeDetailViewModel.
   */
  public final SavedStateHandle stateHandle;

  public ViewModelCImpl(

      SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl, SavedStateHandle

      stateHandleParam) {

    // Each provider keeps this component before its constructor finishes. This works because the
    // constructor itself calls no get(), so stateHandle is already set by the time a provider
    // reads it.
    this.stateHandle = stateHandleParam;

    // These providers are plain and not wrapped in DoubleCheck, so every get() builds a new view
    // model.
    this.allThemesProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 0);

    this.appLaunchProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 1);

    this.categoriesProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 2);

    this.categoryThemesProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 3);

    this.favoritesProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 4);

    this.homeProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 5);

    this.howToInstallProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 6);

    this.moreProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 7);

    this.paywallProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 8);

    this.randomThemeProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 9);

    this.searchProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 10);

    this.splashProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 11);

    this.themeDetailProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 12);

    this.themeProvider = new ViewModelSwitchProvider
      (singletonImpl, this, 13);

  }

  /**
   * The keys are the same fourteen names as in ActivityComponentImpl.getViewModelKeys, mapped here
   * to their providers. A view model added to one map needs an entry in the other and a matching
   * case in ViewModelSwitchProvider.
   */
  @Override

  public Map getHiltViewModelMap() {

    // Fourteen entries, one per view model key.
    MapBuilder builder = MapBuilder.newMapBuilder(14);

    builder.put("com.miui.xiaomi.themess.presentation.home.AllThemesViewModel", allThemesProvider);

    builder.put("com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel", appLaunchProvider);

    builder.put("com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel", categoriesProvider);

    builder.put("com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel", categoryThemesProvider);

    builder.put("com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel", favoritesProvider);

    builder.put("com.miui.xiaomi.themess.presentation.home.HomeViewModel", homeProvider);

    builder.put("com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel", howToInstallProvider);

    builder.put("com.miui.xiaomi.themess.presentation.more.MoreViewModel", moreProvider);

    builder.put("com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel", paywallProvider);

    builder.put("com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel", randomThemeProvider);

    builder.put("com.miui.xiaomi.themess.presentation.search.SearchViewModel", searchProvider);

    builder.put("com.miui.xiaomi.themess.presentation.splash.SplashViewModel", splashProvider);

    builder.put("com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel", themeDetailProvider);

    builder.put("com.miui.xiaomi.themess.presentation.theme.ThemeViewModel", themeProvider);

    Map map = builder.build();

    // Wrapping lets lookups go by Class while the keys stay stored as name strings.
    return LazyClassKeyMap.of(map);

  }

  /**
   * Empty, so none of these view models goes through an assisted factory.
   */
  @Override

  public Map getHiltViewModelAssistedMap() {

      return Collections.emptyMap();

  }

}
