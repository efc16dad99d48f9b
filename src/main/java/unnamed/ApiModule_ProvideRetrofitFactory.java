/*
 * Dagger factory that builds Retrofit with ApiModule.createRetrofit(context). get() passes the
 * module and the current Context to the static provideRetrofit. The factory keeps no result, so
 * each get() builds again unless the component caches it.
 */
package unnamed;

import android.content.Context;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is taken from its provider at each get(), not when the factory is created.
    return provideRetrofit(module, contextProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, contextProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(context));
  }
}
