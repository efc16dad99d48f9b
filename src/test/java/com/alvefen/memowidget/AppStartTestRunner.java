package com.alvefen.memowidget;

import javax.inject.Inject;
import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric, starting the app the way Android does: the Application is attached, then the
 * content providers its manifest declares are created (androidx.startup's InitializationProvider,
 * which starts WorkManager), then Application.onCreate runs. Robolectric can do the middle step
 * but its default runner leaves it off.
 */
public class AppStartTestRunner extends RobolectricTestRunner {
    public AppStartTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class,
                        new AndroidSandbox.TestEnvironmentSpec(ProvidersFirstEnvironment.class))
                .build());
    }

    /** The test environment with the manifest's content providers installed at start. */
    public static class ProvidersFirstEnvironment extends AndroidTestEnvironment {
        @Inject
        public ProvidersFirstEnvironment(@Named("runtimeSdk") Sdk runtimeSdk,
                @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders,
                TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }
    }
}
