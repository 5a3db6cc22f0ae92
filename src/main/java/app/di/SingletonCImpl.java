package app.di;

import java.util.Collections;
import app.ads.RegionalAdManager;
import app.billing.ProStatusStore;
import callback.AppCallback;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.providers.ProviderFactory;
import app.storage.ImageStore;
import app.support.DocumentFileImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

/**
 * Application-wide component that owns every singleton binding provider, each selected by an
 * integer id.
 */
public final class SingletonCImpl extends SingletonComponentBase {

  public final ApplicationContextModule contextModule;

  public final SingletonCImpl self = this;

  public final Provider provider2;

  public final Provider provider3;

  public final Provider provider4;

  public final Provider provider1;

  public final Provider provider0;

  public final Provider provider6;

  public final Provider provider5;

  public final Provider provider7;

  public final Provider settingsRepository;

  public final Provider provider11;

  public final Provider wallpaperManager;

  public final Provider provider14;

  public final Provider provider15;

  public final Provider provider12;

  public final Provider provider16;

  public final Provider provider10;

  public final Provider provider9;

  public final Provider provider17;

  public final Provider provider19;

  public final Provider provider20;

  public final Provider provider18;

  public final Provider provider25;

  public final Provider provider24;

  public final Provider provider23;

  public final Provider provider22;

  public final Provider provider27;

  public final Provider provider26;

  public final Provider themeRepository;

  public final Provider appLaunchDataSource;

  public final Provider favoritesRepository;

  public final Provider provider31;

  public final Provider installGuideRepository;

  public final Provider downloadRepository;

  public final Provider shareHelper;

  public final Provider randomThemeRepository;

  public final Provider provider37;

  public final Provider provider36;

  public final Provider themeDownloader;

  public final Provider themeApplier;

  public SingletonCImpl(

      ApplicationContextModule contextModule) {

    this.contextModule = contextModule;

    // Each id passed here selects what the provider builds. Renaming a field does not change the
    // binding, because only the id decides it.
    this.provider2 = ProviderFactory.scoped(this, 2);

    this.provider3 = ProviderFactory.scoped(this, 3);

    this.provider4 = ProviderFactory.scoped(this, 4);

    this.provider1 = ProviderFactory.scoped(this, 1);

    this.provider0 = ProviderFactory.scoped(this, 0);

    this.provider6 = ProviderFactory.scoped(this, 6);

    this.provider5 = ProviderFactory.scoped(this, 5);

    this.provider7 = ProviderFactory.scoped(this, 7);

    // The field name and the id differ (8 here), and callers cast by expected type. Keep the name,
    // the id and the cast types in step.
    this.settingsRepository = ProviderFactory.scoped(this, 8);

    this.provider11 = ProviderFactory.scoped(this, 11);

    this.wallpaperManager = ProviderFactory.scoped(this, 13);

    this.provider14 = ProviderFactory.scoped(this, 14);

    this.provider15 = ProviderFactory.scoped(this, 15);

    this.provider12 = ProviderFactory.scoped(this, 12);

    this.provider16 = ProviderFactory.scoped(this, 16);

    this.provider10 = ProviderFactory.scoped(this, 10);

    this.provider9 = ProviderFactory.scoped(this, 9);

    this.provider17 = ProviderFactory.scoped(this, 17);

    this.provider19 = ProviderFactory.scoped(this, 19);

    this.provider20 = ProviderFactory.scoped(this, 20);

    this.provider18 = ProviderFactory.scoped(this, 18);

    this.provider25 = ProviderFactory.scoped(this, 25);

    this.provider24 = ProviderFactory.scoped(this, 24);

    this.provider23 = ProviderFactory.scoped(this, 23);

    this.provider22 = ProviderFactory.scoped(this, 22);

    // From here on, providers wrap ModuleFactory in DoubleCheck directly instead of
    // ProviderFactory.scoped. Keep the same construction when adding an entry to either group.
    this.provider27 = DoubleCheck.provider(new ModuleFactory(this, 27));

    this.provider26 = DoubleCheck.provider(new ModuleFactory(this, 26));

    // The id is 21 and differs from the field order. Ids 27 and 26 are built before this one, so
    // the order of assignment is not the order of the ids.
    this.themeRepository = DoubleCheck.provider(new ModuleFactory(this, 21));

    this.appLaunchDataSource = DoubleCheck.provider(new ModuleFactory(this, 28));

    this.favoritesRepository = DoubleCheck.provider(new ModuleFactory(this, 29));

    this.provider31 = DoubleCheck.provider(new ModuleFactory(this, 31));

    this.installGuideRepository = DoubleCheck.provider(new ModuleFactory(this, 30));

    this.downloadRepository = DoubleCheck.provider(new ModuleFactory(this, 32));

    this.shareHelper = DoubleCheck.provider(new ModuleFactory(this, 33));

    this.randomThemeRepository = DoubleCheck.provider(new ModuleFactory(this, 34));

    this.provider37 = DoubleCheck.provider(new ModuleFactory(this, 37));

    this.provider36 = DoubleCheck.provider(new ModuleFactory(this, 36));

    this.themeDownloader = DoubleCheck.provider(new ModuleFactory(this, 35));

    this.themeApplier = DoubleCheck.provider(new ModuleFactory(this, 38));

  }

  @Override

  public Set<Boolean> getDisableFragmentGetContextFix() {


      // Always an empty set, so no flag values are contributed here.
      return Collections.emptySet();

  }

  @Override
  public RegionalAdManager adManager() {
    return (RegionalAdManager) provider10.get();
  }

  @Override
  public ProStatusStore proStatusStore() {
    return (ProStatusStore) provider6.get();
  }

  @Override
  public ImageStore imageStore() {
    return (ImageStore) provider17.get();
  }

  @Override

  public ActivityRetainedComponentBuilder retainedComponentBuilder() {

    // Each call returns a new builder bound to this singleton component.
    return new DocumentFileImpl(self);

  }

  @Override

  public ServiceComponentBuilder serviceComponentBuilder() {

    return new AppCallback(2, false);

  }

}
