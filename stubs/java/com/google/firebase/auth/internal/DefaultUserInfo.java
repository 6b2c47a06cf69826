// Stands in for the Firebase user details: uid, display name, email.
package com.google.firebase.auth.internal;

public class DefaultUserInfo {
    public final String uid, displayName, email;

    public DefaultUserInfo(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }
}
