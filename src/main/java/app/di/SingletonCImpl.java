/*
 * Application-wide component that owns one Provider per application singleton. It answers the
 * entry-point lookups for the ad manager, pro status store and image store. Each provider is
 * created with this component and a numeric id. Child components start from
 * retainedComponentBuilder, which hands this component down, so the retained, activity and
 * view-model components shown here all hold this same instance.
 */
package app.di;

import java.util.Collections;
import app.ads.RegionalAdManager;
import app.billing.ProStatusStore;
import callback.AppCallback;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.providers.ProviderFactory;
import app.storage.ImageStore;
import app.builders.ActivityRetainedCBuilder;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

public final class SingletonCImpl extends SingletonComponentBase {

  /**
   * Source of the application context; ViewModelSwitchProvider passes it to
   * ApplicationContextModule_ProvideContextFactory for view models that need a context.
   */
  public final ApplicationContextModule contextModule;

  /**
   * Alias of this, handed to ActivityRetainedCBuilder.
   */
  public final SingletonCImpl self = this;

  public final Provider httpCacheProvider;

  public final Provider loggingInterceptorProvider;

  public final Provider networkMonitorProvider;

  public final Provider okHttpClientProvider;

  public final Provider imageLoaderProvider;

  public final Provider proStatusStoreProvider;

  public final Provider billingManagerProvider;

  public final Provider crashReporterProvider;

  /**
   * AppLaunchViewModel and MoreViewModel both read its value as LanguageCodeStore, so whatever
   * this provider builds must be castable to that type.
   */
  public final Provider settingsRepository;

  public final Provider regionResolverProvider;

  public final Provider consentManager;

  public final Provider adRequestLimiterProvider;

  public final Provider adStageLoggerProvider;

  public final Provider admobManagerProvider;

  public final Provider yandexManagerProvider;

  public final Provider adManagerProvider;

  public final Provider foregroundActivityTrackerProvider;

  public final Provider imageStoreProvider;

  public final Provider ageSignalsManagerProvider;

  public final Provider adRequestConfiguratorProvider;

  /**
   * MainActivityCallback reads this field directly, not through an accessor, when it injects
   * MainActivity.
   */
  public final Provider adsInitializerProvider;

  public final Provider moshiProvider;

  public final Provider retrofitProvider;

  public final Provider themeApiProvider;

  public final Provider apiRepositoryProvider;

  public final Provider databaseProvider;

  public final Provider themeCacheProvider;

  public final Provider themeRepository;

  /**
   * Cast to WelcomePreferences where AppLaunchViewModel is built.
   */
  public final Provider appLaunchDataSource;

  public final Provider favoritesRepository;

  public final Provider installGuideCacheProvider;

  public final Provider installGuideRepository;

  public final Provider darkModePreferences;

  public final Provider imageCacheManager;

  public final Provider randomThemeRepository;

  public final Provider themeFolderSettingsProvider;

  public final Provider themeFolderWriterProvider;

  public final Provider themeDownloader;

  public final Provider applyCountPreferences;

  public SingletonCImpl(

      ApplicationContextModule contextModule) {

    this.contextModule = contextModule;

    // Across both groups the ids run from 0 to 38, with each used exactly once but not in field
    // order. For example, okHttpClientProvider gets 1 and imageLoaderProvider gets 0; the scoped
    // group holds 0 to 20 and 22 to 25, and the DoubleCheck group holds 21 and 26 to 38.
    this.httpCacheProvider = ProviderFactory.scoped(this, 2);

    this.loggingInterceptorProvider = ProviderFactory.scoped(this, 3);

    this.networkMonitorProvider = ProviderFactory.scoped(this, 4);

    this.okHttpClientProvider = ProviderFactory.scoped(this, 1);

    this.imageLoaderProvider = ProviderFactory.scoped(this, 0);

    this.proStatusStoreProvider = ProviderFactory.scoped(this, 6);

    this.billingManagerProvider = ProviderFactory.scoped(this, 5);

    this.crashReporterProvider = ProviderFactory.scoped(this, 7);

    this.settingsRepository = ProviderFactory.scoped(this, 8);

    this.regionResolverProvider = ProviderFactory.scoped(this, 11);

    this.consentManager = ProviderFactory.scoped(this, 13);

    this.adRequestLimiterProvider = ProviderFactory.scoped(this, 14);

    this.adStageLoggerProvider = ProviderFactory.scoped(this, 15);

    this.admobManagerProvider = ProviderFactory.scoped(this, 12);

    this.yandexManagerProvider = ProviderFactory.scoped(this, 16);

    this.adManagerProvider = ProviderFactory.scoped(this, 10);

    this.foregroundActivityTrackerProvider = ProviderFactory.scoped(this, 9);

    this.imageStoreProvider = ProviderFactory.scoped(this, 17);

    this.ageSignalsManagerProvider = ProviderFactory.scoped(this, 19);

    this.adRequestConfiguratorProvider = ProviderFactory.scoped(this, 20);

    this.adsInitializerProvider = ProviderFactory.scoped(this, 18);

    this.moshiProvider = ProviderFactory.scoped(this, 25);

    this.retrofitProvider = ProviderFactory.scoped(this, 24);

    this.themeApiProvider = ProviderFactory.scoped(this, 23);

    this.apiRepositoryProvider = ProviderFactory.scoped(this, 22);

    // From here on, providers wrap ModuleFactory in DoubleCheck directly instead of
    // ProviderFactory.scoped. Keep the same construction when adding an entry to either group.
    this.databaseProvider = DoubleCheck.provider(new ModuleFactory(this, 27));

    this.themeCacheProvider = DoubleCheck.provider(new ModuleFactory(this, 26));

    // DoubleCheck builds each value on its first get() and returns that same instance afterwards.
    // For example, every view model that asks for themeRepository receives one shared
    // ThemeRepository.
    this.themeRepository = DoubleCheck.provider(new ModuleFactory(this, 21));

    this.appLaunchDataSource = DoubleCheck.provider(new ModuleFactory(this, 28));

    this.favoritesRepository = DoubleCheck.provider(new ModuleFactory(this, 29));

    this.installGuideCacheProvider = DoubleCheck.provider(new ModuleFactory(this, 31));

    this.installGuideRepository = DoubleCheck.provider(new ModuleFactory(this, 30));

    this.darkModePreferences = DoubleCheck.provider(new ModuleFactory(this, 32));

    this.imageCacheManager = DoubleCheck.provider(new ModuleFactory(this, 33));

    this.randomThemeRepository = DoubleCheck.provider(new ModuleFactory(this, 34));

    this.themeFolderSettingsProvider = DoubleCheck.provider(new ModuleFactory(this, 37));

    this.themeFolderWriterProvider = DoubleCheck.provider(new ModuleFactory(this, 36));

    this.themeDownloader = DoubleCheck.provider(new ModuleFactory(this, 35));

    // This constructor calls get() on none of the DoubleCheck providers, so each of those values
    // is first built when a consumer asks for it.
    this.applyCountPreferences = DoubleCheck.provider(new ModuleFactory(this, 38));

  }

  @Override

  public Set<Boolean> getDisableFragmentGetContextFix() {


      // An empty set supplies no value for the fragment getContext flag.
      return Collections.emptySet();

  }

  /**
   * These entry-point accessors each cast their provider's value, so a provider that yields
   * another type fails here with ClassCastException.
   */
  @Override
  public RegionalAdManager adManager() {
    return (RegionalAdManager) adManagerProvider.get();
  }

  @Override
  public ProStatusStore proStatusStore() {
    return (ProStatusStore) proStatusStoreProvider.get();
  }

  @Override
  public ImageStore imageStore() {
    return (ImageStore) imageStoreProvider.get();
  }

  @Override

  public ActivityRetainedComponentBuilder retainedComponentBuilder() {

    // Gives the builder this component. ActivityRetainedCImpl, ActivityComponentImpl and
    // ViewModelCImpl all keep the SingletonCImpl they receive and pass it to their children.
    return new ActivityRetainedCBuilder(self);

  }

  @Override

  public ServiceComponentBuilder serviceComponentBuilder() {

    return new AppCallback(2, false);

  }

}
