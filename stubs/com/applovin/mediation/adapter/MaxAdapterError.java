// Stand-in for AppLovin MAX's com.applovin.mediation.adapter.MaxAdapterError (not served by any registry).
package com.applovin.mediation.adapter;

/**
 * Only three error constants here, unlike the AppLovin SDK class, which defines many more.
 */
public class MaxAdapterError {
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(-5201, "Invalid Load State");
    public static final MaxAdapterError MISSING_ACTIVITY = new MaxAdapterError(-5601, "Missing Activity");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxAdapterError(code=" + code + ", message=" + message + ")";
    }
}
