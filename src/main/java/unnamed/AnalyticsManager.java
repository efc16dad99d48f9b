package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Analytics events and screen views. No analytics service is available, so each event is
 * written to the debug log ("FA-" tag) together with its destination mask and parameters.
 *
 * Events are built with a Builder: pick the destinations (default DEFAULT_TARGETS), set the
 * event name and parameters, then send it as an event or as a screen view.
 */
public final class AnalyticsManager {
    /** Destination mask used unless a builder picks another one. */
    public static final int DEFAULT_TARGETS = 1;
    /** Every destination. */
    public static final int ALL_TARGETS = 0xFF;

    public static final Factory Companion = new Factory();
    public static final Factory FACTORY = Companion;

    private static volatile AnalyticsManager instance;

    private final Context context;

    private AnalyticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The process-wide manager. Only the application context is kept.
     */
    public static AnalyticsManager getInstance(Context context) {
        AnalyticsManager current = instance;
        if (current == null) {
            synchronized (AnalyticsManager.class) {
                current = instance;
                if (current == null) {
                    current = new AnalyticsManager(context);
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Same as getInstance; kept for callers that create their manager in onCreate.
     */
    public static AnalyticsManager create(Context context) {
        return getInstance(context);
    }

    void logEvent(int targets, String name, Bundle params) {
        DebugLog.log("FA-", "event[" + targets + "] " + name + " :: " + (params != null ? params.toString() : null));
    }

    void logUserProperty(int targets, String name, String value) {
        DebugLog.log("FA-", "property[" + targets + "] " + name + " = " + value);
    }

    void logScreen(int targets, String name, Bundle params) {
        DebugLog.log("FA-", "screen[" + targets + "] " + name + " :: " + (params != null ? params.toString() : null));
    }

    /**
     * The static entry points, reachable as AnalyticsManager.Companion / FACTORY.
     */
    public static final class Factory {
        private Factory() {
        }

        public static AnalyticsManager getInstance(Context context) {
            return AnalyticsManager.getInstance(context);
        }

        public static AnalyticsManager create(Context context) {
            return AnalyticsManager.getInstance(context);
        }
    }

    /**
     * One event. A builder made without a manager (not initialised yet) sends nothing.
     */
    /** User properties (Firebase Analytics user properties), written to the debug log like events. */
    public static class UserPropertyEditor {
        private final AnalyticsManager manager;

        public UserPropertyEditor(AnalyticsManager manager) {
            this.manager = manager;
        }

        public void setUserProperty(String name, String value) {
            DebugLog.log("FA-", "userProperty " + name + " = " + value);
        }
    }

    public static class Builder {
        private final AnalyticsManager manager;
        private int targets = DEFAULT_TARGETS;
        private String name;
        private Bundle params;

        public Builder(AnalyticsManager manager) {
            this.manager = manager;
        }

        /**
         * Starts over with the default destinations and no event.
         */
        public Builder setup() {
            this.targets = DEFAULT_TARGETS;
            this.name = null;
            this.params = null;
            return this;
        }

        public Builder prepare() {
            return setup();
        }

        public Builder build() {
            return setup();
        }

        public Builder setTargets(int targets) {
            this.targets = targets;
            return this;
        }

        public Builder setMode(int targets) {
            return setTargets(targets);
        }

        public Builder setLogType(int targets) {
            return setTargets(targets);
        }

        public Builder setType(int targets) {
            return setTargets(targets);
        }

        public Builder setEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
            return this;
        }

        public Builder log(String name, Bundle params) {
            return setEvent(name, params);
        }

        public Builder withParams(String name, Bundle params) {
            return setEvent(name, params);
        }

        public Builder addEvent(String name, Bundle params) {
            return setEvent(name, params);
        }

        public Builder setMessage(String name, Bundle params) {
            return setEvent(name, params);
        }

        /** Sends to every destination. */
        public Builder allTargets() {
            return setTargets(ALL_TARGETS);
        }

        public Builder event(String name, Bundle params) {
            return setEvent(name, params);
        }

        /** Records a property of the user (for example "push_enable") with the destinations. */
        public Builder setUserProperty(String name, String value) {
            if (manager != null) {
                manager.logUserProperty(targets, name, value);
            }
            return this;
        }

        public Builder screenName(String name) {
            this.name = name;
            return this;
        }

        public void send() {
            if (manager != null) {
                manager.logEvent(targets, name, params);
            }
        }

        public void logEvent() {
            send();
        }

        public void sendEvent() {
            send();
        }

        public void sendScreen() {
            if (manager != null) {
                manager.logScreen(targets, name, params);
            }
        }

        public void logScreen() {
            sendScreen();
        }

        public void logScreenView() {
            sendScreen();
        }

        public void logScreens() {
            sendScreen();
        }

        /**
         * Sends the builder's event with extra parameters added. Bit 1 of defaults means the
         * extras were left out.
         */
        public static void send(Builder builder, Bundle extras, int defaults, Object unused) {
            if ((defaults & 1) == 0 && extras != null) {
                if (builder.params == null) {
                    builder.params = new Bundle();
                }
                builder.params.putAll(extras);
            }
            builder.send();
        }
    }

    public static class EventBuilder extends Builder {
        public EventBuilder(AnalyticsManager manager) {
            super(manager);
        }

        public static void send$default(Builder builder, Bundle extras, int defaults, Object unused) {
            Builder.send(builder, extras, defaults, unused);
        }
    }

    public static class AnalyticsEvent extends Builder {
        public AnalyticsEvent(AnalyticsManager manager) {
            super(manager);
        }
    }
}
