/*
 * Builds view models on demand, with one instance per component and id. Each get() constructs a
 * new view model of the type the id selects. Singleton dependencies come from SingletonCImpl's
 * providers and, where needed, the SavedStateHandle comes from the owning ViewModelCImpl. Ids 0 to
 * 13 follow the alphabetical order of the view models' simple names, the same order ViewModelCImpl
 * uses when assigning them.
 */
package app.di;

import app.ads.RegionalAdManager;
import app.ads.ConsentManager;
import app.billing.BillingManager;
import app.billing.ProStatusStore;
import app.image.ImageCacheManager;
import dagger.internal.Provider;
import app.theme.cache.ApplyCountPreferences;
import app.theme.cache.DarkModePreferences;
import app.theme.cache.FavoritesRepository;
import app.theme.cache.LanguageCodeStore;
import app.theme.cache.WelcomePreferences;
import app.theme.file.ThemeDownloader;
import app.theme.repository.InstallGuideRepository;
import app.theme.repository.RandomThemeRepository;
import app.theme.repository.ThemeRepository;

import com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel;
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel;
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel;
import com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel;
import com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel;
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel;
import com.miui.xiaomi.themess.presentation.home.HomeViewModel;
import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel;
import com.miui.xiaomi.themess.presentation.more.MoreViewModel;
import com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel;
import com.miui.xiaomi.themess.presentation.search.SearchViewModel;
import com.miui.xiaomi.themess.presentation.splash.SplashViewModel;
import com.miui.xiaomi.themess.presentation.theme.ThemeViewModel;
import com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class ViewModelSwitchProvider implements Provider {

  public final SingletonCImpl singletonImpl;

  /**
   * The owning component; only cases 3 and 12 read from it, taking its stateHandle.
   */
  public final ViewModelCImpl viewModelCImpl;

  /**
   * Fixed at construction; it picks the case in get(), from 0 to 13.
   */
  public final int switchId;

  public ViewModelSwitchProvider(SingletonCImpl singletonImpl, ViewModelCImpl viewModelCImpl, int switchId) {

    this.singletonImpl = singletonImpl;

    this.viewModelCImpl = viewModelCImpl;

    this.switchId = switchId;

  }

  @Override

  public Object get() {

    // Example: switchId 9 goes to the RandomThemeViewModel case and returns a new instance built
    // from randomThemeRepository.get(). A second get() returns another new view model. Because
    // that provider is DoubleCheck-wrapped, the second view model receives the same repository.
    switch (switchId) {

      case 0: // com.miui.xiaomi.themess.presentation.home.AllThemesViewModel

      // provideContext returns the application context held by contextModule, so view models get
      // the application context rather than an activity's.
      return new AllThemesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) /* applicationContext */, (ThemeRepository) singletonImpl.themeRepository.get() /* themeRepository */) ;

      case 1: // com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel

      // The value of settingsRepository is cast to LanguageCodeStore here and again in case 7, so
      // that provider must build a type implementing it.
      return new AppLaunchViewModel((WelcomePreferences) singletonImpl.appLaunchDataSource.get() /* appLaunchManager */, (LanguageCodeStore) singletonImpl.settingsRepository.get() /* languageCodeStore */) ;

      case 2: // com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel

      return new CategoriesViewModel((ThemeRepository) singletonImpl.themeRepository.get() /* ThemeRepository */) ;

      case 3: // com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel

      // The handle is the one given to this component's builder, so each instance sees the saved
      // state passed for its own component.
      return new CategoryThemesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) /* applicationContext */, viewModelCImpl.stateHandle, (ThemeRepository) singletonImpl.themeRepository.get() /* themeRepository */) ;

      case 4: // com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel

      return new FavoritesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule)  , (FavoritesRepository) singletonImpl.favoritesRepository.get() /* favoritesRepository */) ;

      case 5: // com.miui.xiaomi.themess.presentation.home.HomeViewModel

      return new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule)  , (ThemeRepository) singletonImpl.themeRepository.get() /* themeRepository */) ;

      case 6: // com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel

      // installGuideRepository is DoubleCheck-wrapped, so every HowToInstallViewModel shares one
      // repository.
      return new HowToInstallViewModel((InstallGuideRepository) singletonImpl.installGuideRepository.get() /* installGuideRepository */) ;

      case 7: // com.miui.xiaomi.themess.presentation.more.MoreViewModel

      // Six dependencies, each cast to the type its provider builds. Check both the field and
      // the cast when rewiring.
      return new MoreViewModel((LanguageCodeStore) singletonImpl.settingsRepository.get() /* languageCodeStore */, (DarkModePreferences) singletonImpl.darkModePreferences.get() /* darkModePreferences */, (ConsentManager) singletonImpl.consentManager.get() /* consentManager */, (RegionalAdManager) singletonImpl.adManagerProvider.get() /* adManager */, (ImageCacheManager) singletonImpl.imageCacheManager.get() /* appCacheManager */, (ProStatusStore) singletonImpl.proStatusStoreProvider.get() /* proStatusStore */) ;

      case 8: // com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel

      // The only case that needs the billing manager.
      return new PaywallViewModel((BillingManager) singletonImpl.billingManagerProvider.get() /* BillingManager */) ;

      case 9: // com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel

      return new RandomThemeViewModel((RandomThemeRepository) singletonImpl.randomThemeRepository.get() /* randomThemeRepository */) ;

      case 10: // com.miui.xiaomi.themess.presentation.search.SearchViewModel

      return new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) /* applicationContext */, (ThemeRepository) singletonImpl.themeRepository.get() /* ThemeRepository */) ;

      case 11: // com.miui.xiaomi.themess.presentation.splash.SplashViewModel

      return new SplashViewModel((ThemeRepository) singletonImpl.themeRepository.get() /* ThemeRepository */) ;

      // Shares ThemeRepository, FavoritesRepository and the ad manager with other cases; for the
      // DoubleCheck-wrapped ones the instances are the same objects.
      case 12: // com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

      // Seven dependencies, including the state handle.
      return new ThemeDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule) /* applicationContext */, viewModelCImpl.stateHandle, (ThemeRepository) singletonImpl.themeRepository.get() /* themeRepository */, (ThemeDownloader) singletonImpl.themeDownloader.get() /* themeDownloader */, (RegionalAdManager) singletonImpl.adManagerProvider.get() /* adManager */, (FavoritesRepository) singletonImpl.favoritesRepository.get() /* favoritesRepository */, (ApplyCountPreferences) singletonImpl.applyCountPreferences.get() /* applyCountPreferences */) ;

      case 13: // com.miui.xiaomi.themess.presentation.theme.ThemeViewModel

      // darkModePreferences is also read by MoreViewModel in case 7, and both receive the same
      // DoubleCheck-held instance.
      return new ThemeViewModel((DarkModePreferences) singletonImpl.darkModePreferences.get() /* darkModePreferences */) ;

      // Any id outside 0 to 13 fails here, on get() rather than at construction, with the id as
      // the message.
      default: throw new AssertionError(switchId);

    }

  }

}
