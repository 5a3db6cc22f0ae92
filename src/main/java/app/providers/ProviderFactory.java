package app.providers;

import app.di.ModuleFactory;
import app.di.SingletonCImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Scoped singleton providers: each builds its binding once, through ModuleFactory's id. */
public final class ProviderFactory {
  private ProviderFactory() {}

  public static Provider scoped(SingletonCImpl singletonImpl, int id) {
    // DoubleCheck builds on the first get and returns that same instance afterwards, across
    // threads.
    return DoubleCheck.provider(new ModuleFactory(singletonImpl, id));
  }
}
