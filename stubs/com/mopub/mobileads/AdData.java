// Stand-in for MoPub's com.mopub.mobileads.AdData (the MoPub SDK is not served by any registry): the
// server extras of one ad request, as the adapters read them.
package com.mopub.mobileads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdData {
    private final Map<String, String> extras;

    public AdData(Map<String, String> extras) {
        this.extras = extras != null ? new HashMap<>(extras) : new HashMap<>();
    }

    public Map<String, String> getExtras() {
        return Collections.unmodifiableMap(extras);
    }
}
