// Stands in for the Firebase user; userInfo holds its details.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class DefaultFirebaseUser extends FirebaseUser {
    public final DefaultUserInfo userInfo;

    public DefaultFirebaseUser(DefaultUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
