/*
 * Dagger factory that builds a WeatherRepository from a WeatherService and AppPreferences. create
 * stores the two providers, and each get call pulls fresh values from them and passes them through
 * newInstance. Callers that already hold the dependencies can call newInstance directly and skip
 * the providers.
 */
package com.alvefen.memowidget.firstscreen.data;

import unnamed.AppPreferences;
import unnamed.WeatherService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeatherRepository_Factory implements Factory<WeatherRepository> {
  private final Provider<WeatherService> apiHelperProvider;

  private final Provider<AppPreferences> preferenceManagerProvider;

  private WeatherRepository_Factory(Provider<WeatherService> apiHelperProvider,
      Provider<AppPreferences> preferenceManagerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public WeatherRepository get() {
    // The providers are resolved on each call, so any scoping of the dependencies is decided by
    // the provider bindings, not by this factory.
    return newInstance(apiHelperProvider.get(), preferenceManagerProvider.get());
  }

  public static WeatherRepository_Factory create(
      Provider<WeatherService> apiHelperProvider,
      Provider<AppPreferences> preferenceManagerProvider) {
    return new WeatherRepository_Factory(apiHelperProvider, preferenceManagerProvider);
  }

  public static WeatherRepository newInstance(WeatherService apiHelper,
      AppPreferences preferenceManager) {
    return new WeatherRepository(apiHelper, preferenceManager);
  }
}
