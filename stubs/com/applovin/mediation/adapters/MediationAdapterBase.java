// Stand-in for AppLovin MAX's com.applovin.mediation.adapters.MediationAdapterBase (the AppLovin SDK is not
// served by any registry): the base class of custom-network adapters. The stand-in SDK never runs
// mediation, so nothing instantiates adapters; the base keeps their code compiling and usable.
package com.applovin.mediation.adapters;

import android.content.Context;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk sdk;

    public MediationAdapterBase(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /** The application context the SDK was created with. */
    protected Context getApplicationContext() {
        return sdk.getApplicationContext();
    }
}
