// Stand-in for AppLovin MAX's com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
// (not served by any registry).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
}
