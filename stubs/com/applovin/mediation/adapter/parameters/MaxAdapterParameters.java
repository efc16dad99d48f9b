// Stand-in for AppLovin MAX's com.applovin.mediation.adapter.parameters.MaxAdapterParameters (not served by
// any registry): the custom parameters the MAX dashboard sets for a custom network.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterParameters {
    Bundle getCustomParameters();
}
