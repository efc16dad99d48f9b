// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity
// of play-services-auth, which hands over to the Google Play services app, not here). With no account given it is
// the account chooser, offering this device's local Google account; with an account it is the consent screen for
// the scopes asked. Choosing or allowing signs the account in with those scopes (kept in the preferences file
// PREFS) and answers RESULT_OK with it; backing out answers RESULT_CANCELED.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SignInHubActivity extends Activity {
    public static final String PREFS = "com.google.android.gms.signin";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_SCOPES = "scopes";
    /** The Google account of this device. */
    public static final String LOCAL_ACCOUNT = "user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        layout.addView(title);
        if (account == null) {
            title.setText("Choose an account");
            TextView row = new TextView(this);
            row.setText(LOCAL_ACCOUNT);
            row.setOnClickListener(v -> signIn(LOCAL_ACCOUNT, scopes));
            layout.addView(row);
        } else {
            title.setText(account + "\nAllow access to: " + String.join(", ", scopes));
            Button allow = new Button(this);
            allow.setText("Allow");
            allow.setOnClickListener(v -> signIn(account, scopes));
            layout.addView(allow);
        }
        setContentView(layout);
    }

    private void signIn(String account, ArrayList<String> scopes) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> granted = new HashSet<>(scopes);
        if (account.equals(prefs.getString(EXTRA_ACCOUNT, null)))
            granted.addAll(prefs.getStringSet(EXTRA_SCOPES, new HashSet<>()));
        else
            prefs.edit().clear().apply();
        prefs.edit().putString(EXTRA_ACCOUNT, account).putStringSet(EXTRA_SCOPES, granted).apply();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account)
                .putStringArrayListExtra(EXTRA_SCOPES, new ArrayList<>(granted)));
        finish();
    }
}
