// Stands in for the Firebase Google credential.
package com.google.firebase.auth;

public class GoogleAuthCredential {
    public final String idToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
