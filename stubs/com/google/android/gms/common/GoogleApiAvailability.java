// Stand-in for play-services-base's com.google.android.gms.common.GoogleApiAvailability, as far as the app asks it
// whether the Google Play services app is on the device: that app (a Google-signed package) is not here, and its
// stand-ins (Google Sign-In and the token service: stubs/com/google/android/gms/auth) are. Only the app's call
// isGooglePlayServicesAvailable(Context) answers from them; the rest of play-services-base stays served and keeps
// asking the package manager (GoogleApiAvailabilityLight). tools/AndroidPrep.java leaves the served class out.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** SUCCESS; as the library does, an app whose manifest lacks the com.google.android.gms.version meta-data is refused. */
    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
        }
        if (metaData == null || !metaData.containsKey("com.google.android.gms.version"))
            throw new GooglePlayServicesMissingManifestValueException();
        return ConnectionResult.SUCCESS;
    }
}
