package unnamed;

import java.util.Map;

/** Where analytics events and the user property go (one destination, such as Firebase Analytics). */
public interface EventTracker<T> {
    void logEvent(String eventId, Map<String, ? extends Object> params);

    void setUserProperty(String propertyId);
}
