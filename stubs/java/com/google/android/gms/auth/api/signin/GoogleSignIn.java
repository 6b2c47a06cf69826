// Stands in for Google sign-in: no Google account on this host, so sign-in returns none unless a test supplies one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {
    public static GoogleSignInAccount account;

    // Only tests call this.
    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
