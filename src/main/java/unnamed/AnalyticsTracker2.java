/*
 * Fans analytics events and user properties out to a shared static list of trackers, writing each
 * call to the debug log first. initialize empties that list and adds one tracker per requested
 * destination. For FIREBASE it also sets default event parameters holding the stored device id and
 * the logged-in user id. ensureFirebase reinitializes unless exactly one Firebase tracker is
 * registered, so callers can invoke it repeatedly. Every caller shares the list through the single
 * INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alvefen.memowidget.core.firestore.UserLoginData;

import java.util.ArrayList;
import java.util.Map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 분석 트랙킹 담당 유틸
 * FirebaseAnalytics
 */
public final class AnalyticsTracker2 implements EventTracker<Object> {
    public static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();
    /**
     * Static, so registered trackers stay between calls until clear() empties them at the start of
     * each initialize.
     */
    private static ArrayList<EventTracker<? extends Object>> listeners = new ArrayList<>();
    public static final int DEFAULT_CAPACITY;

    private AnalyticsTracker2() {
        super();
    }

    static {
        DEFAULT_CAPACITY = 8;
    }

    @Override
    public void logEvent(String eventId, Map<String, ? extends Object> params) {
        // Throws a NullPointerException for a null eventId before anything is logged or forwarded.
        eventId.getClass();
        DebugLog.log("FA-", eventId + " :: " + (params != null ? params.toString() : null));
        // The raw type lets a tracker of any parameter type receive the map; trackers are called
        // in registration order.
        for (EventTracker listener : listeners) {
            listener.logEvent(eventId, params);

        }
    }

    @Override
    public void setUserProperty(String propertyId) {
        propertyId.getClass();
        DebugLog.log("FA-", "UserProperty :: " + propertyId);
        for (EventTracker listener : listeners) {
            listener.setUserProperty(propertyId);

        }
    }

    public final void clear() {
        listeners.clear();
    }

    public final void initialize(Context context, Destination... destinations) {
        context.getClass();
        destinations.getClass();
        // Drops earlier trackers so reinitializing does not send each event twice; passing
        // FIREBASE twice in one call still registers two trackers.
        clear();
        for (Destination destination : destinations) {
            switch (destination) {
                case FIREBASE: {
                    FirebaseTracker firebaseTracker = new FirebaseTracker(context);
                    listeners.add(firebaseTracker);
                    Bundle bundle = new Bundle();
                    AppPrefs.Companion prefs = AppPrefs.Companion;
                    bundle.putString("tdb_device_id", prefs.getDeviceId(context));
                    UserLoginData loginData = prefs.getUserLoginData(context);
                    String userId;
                    // Missing login data and a null user id both fall back to an empty string, so
                    // "user_id" is always put.
                    if (loginData == null || (userId = loginData.getUserId()) == null) {
                        userId = "";
                    }
                    bundle.putString("user_id", userId);
                    // These defaults are attached by the client to every later event it sends.
                    firebaseTracker.getClient().setDefaultEventParameters(bundle);
                    break;
                }
                default: {
                    // Unreachable with FIREBASE as the only constant; the return would end
                    // initialize without handling any remaining destinations.
                    ExhaustiveWhenGuard.noBranchMatched();
                    return;
                }
            }
        }
    }

    /**
     * Firebase 트래커 하나만 등록된 상태가 아니면 Firebase 로 다시 초기화
     * @param context
     */
    public final void ensureFirebase(Context context) {
        context.getClass();
        // Example: with only a FirebaseTracker registered it returns at once; an empty list or two
        // trackers leads to reinitializing with one Firebase tracker.
        if (listeners.size() == 1 && listeners.get(0) instanceof FirebaseTracker) {
            return;
        }
        initialize(context, AnalyticsTracker2.Destination.FIREBASE);
    }

    public static enum Destination {
        FIREBASE;

        private static final EnumEntries<Destination> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
