/*
 * Abstract API call that, for a given managed client, reports whether it is supported and lists
 * its required features.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheck extends ApiCall {

    public FeatureCheck(int gmsCoreVersion) {
        super(gmsCoreVersion);
    }

    public abstract boolean isSupported(ManagedClient client);

    public abstract Feature[] getRequiredFeatures(ManagedClient client);
}
