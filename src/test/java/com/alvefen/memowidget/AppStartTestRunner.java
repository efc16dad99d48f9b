package com.alvefen.memowidget;

import android.app.Application;
import android.app.Instrumentation;

import javax.inject.Inject;
import javax.inject.Named;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric, starting the app the way Android does: the Application is attached, then the
 * content providers its manifest declares are created (androidx.startup's InitializationProvider,
 * which starts WorkManager), then Application.onCreate runs. Robolectric can do the middle step
 * but its default runner leaves it off. The app's process also gets the name Android gives it, its
 * package name, which Robolectric leaves unset: WorkManager runs work only in that process. As each
 * app starts in a new process on Android, androidx.startup and WorkManager start anew for each test's
 * app instead of keeping the previous test's.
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

        @Override
        public void setUpApplicationState(String tmpDirName, Configuration config, AndroidManifest appManifest) {
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
            super.setUpApplicationState(tmpDirName, config, appManifest);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    app.getApplicationInfo().processName = app.getPackageName();
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }
}
