// Stands in for Google sign-in: no Google account on this host, so sign-in returns none unless a test supplies one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static GoogleSignInAccount account;

    // Only tests call this.
    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    // The sign-in result: the account a test supplied, else a failed task.
    public static Task getSignedInAccountFromIntent(Intent data) {
        return account != null ? Tasks.forResult(account) : Tasks.forException(new Exception("No Google account signed in"));
    }
}
