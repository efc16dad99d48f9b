// Stand-in for com.google.android.gms.auth.GooglePlayServicesAvailabilityException (see GoogleAuthUtil): the
// Drive client's credential catches it; the stand-in Play services are always there, so nothing throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
