package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The Firebase Analytics destination: events with their parameters as a bundle (values as text),
 * and the signed-in user id as the user property "user_id".
 */
public final class FirebaseTracker implements EventTracker<FirebaseAnalytics> {
    private final FirebaseAnalytics client;

    public FirebaseTracker(Context context) {
        client = FirebaseAnalytics.getInstance(context);
    }

    public FirebaseAnalytics getClient() {
        return client;
    }

    @Override
    public void logEvent(String eventId, Map<String, ? extends Object> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : null);
            }
        }
        client.logEvent(eventId, bundle);
    }

    @Override
    public void setUserProperty(String propertyId) {
        client.setUserProperty("user_id", propertyId);
    }
}
