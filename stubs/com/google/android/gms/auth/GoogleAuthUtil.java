// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth-base, which gets OAuth tokens from
// the Google Play services app, not here; replaced with play-services-auth). The Drive client's credential
// (google-api-client-android) asks it for a token of the signed-in account: one is handed out for the scopes the
// account granted (see GoogleSignIn) and kept until cleared or sign-out.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** scope: "oauth2:" and the scope URIs, space separated. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) throw new GoogleAuthException("BadUsername");
        ArrayList<String> uris = new ArrayList<>(Arrays.asList(scope.replaceFirst("^oauth2:", "").trim().split("\\s+")));
        for (String uri : uris)
            if (!GoogleSignIn.hasPermissions(account, new Scope(uri)))
                throw new UserRecoverableAuthException("NeedPermission", new Intent(context, SignInHubActivity.class)
                        .putExtra(SignInHubActivity.EXTRA_ACCOUNT, accountName)
                        .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, uris));
        SharedPreferences prefs = context.getSharedPreferences(SignInHubActivity.PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token " + scope, null);
        if (token == null) {
            token = "local-" + UUID.randomUUID();
            prefs.edit().putString("token " + scope, token).apply();
        }
        return token;
    }

    public static void clearToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(SignInHubActivity.PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet())
            if (e.getKey().startsWith("token ") && token.equals(e.getValue())) prefs.edit().remove(e.getKey()).apply();
    }
}
