// Stand-in for AppLovin MAX's com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters (not
// served by any registry).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    String getThirdPartyAdPlacementId();
}
