/*
 * Dagger factory that supplies an AppStartSkipStore by passing an injected Context and Gson to the
 * module's createRepository. The static create wires the module and the two providers. get() then
 * resolves both providers and hands off to the static provideSerializer, which the graph can also
 * call directly.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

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
public final class ApiModule_ProvideSerializerFactory implements Factory<AppStartSkipStore> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideSerializerFactory(ApiModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppStartSkipStore get() {
    // Nothing is cached here, so each get() resolves both providers and calls createRepository
    // again.
    return provideSerializer(module, contextProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideSerializerFactory create(ApiModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideSerializerFactory(module, contextProvider, gsonProvider);
  }

  public static AppStartSkipStore provideSerializer(ApiModule instance, Context context, Gson gson) {
    // A null from createRepository makes this check throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.createRepository(context, gson));
  }
}
