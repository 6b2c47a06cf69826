// Stands in for the Firebase user type.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
