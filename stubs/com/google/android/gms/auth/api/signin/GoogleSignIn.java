// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth is
// replaced by stand-ins: the real sign-in and consent screens and the account store are in the Google Play
// services app, which is not here; GoogleSignInAccount and GoogleSignInOptions are play-services-base's, served).
// The sign-in screen is internal.SignInHubActivity; the signed-in account and the scopes it granted are kept in
// that screen's preferences file until sign-out.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account the sign-in screen answered with; fails when it answered none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (email == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        return Tasks.forResult(account(email, data.getStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES)));
    }

    /** The account signed in on this device, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SignInHubActivity.PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString(SignInHubActivity.EXTRA_ACCOUNT, null);
        return email == null ? null : account(email, prefs.getStringSet(SignInHubActivity.EXTRA_SCOPES, null));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** Opens the consent screen for the account; its answer comes to the activity under requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) uris.add(scope.getScopeUri());
        Intent intent = new Intent(activity, SignInHubActivity.class).putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, uris);
        if (account != null) intent.putExtra(SignInHubActivity.EXTRA_ACCOUNT, account.getEmail());
        activity.startActivityForResult(intent, requestCode);
    }

    /** A signed-in account: every sign-in grants at least the scopes of its options. */
    private static GoogleSignInAccount account(String email, Collection<String> grantedScopes) {
        Scope[] scopes = grantedScopes.stream().map(Scope::new).toArray(Scope[]::new);
        return GoogleSignInAccount.fromAccountAndScopes(new Account(email, "com.google"), scopes[0], scopes);
    }
}
