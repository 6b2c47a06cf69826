// Stands in for a Google account returned by sign-in; e is its ID token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String idToken, id, displayName, email;

    public GoogleSignInAccount(String idToken, String id, String displayName, String email) {
        this.idToken = idToken;
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }
}
