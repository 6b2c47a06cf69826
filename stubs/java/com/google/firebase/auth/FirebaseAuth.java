// Stands in for Firebase Auth: a Google credential signs in the account Google sign-in handed out; currentUser is the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.auth.internal.DefaultUserInfo;

/**
 * Unlike Firebase, signing in only compares the credential's token with GoogleSignIn.account and
 * never contacts a server.
 */
public class FirebaseAuth {
    static final FirebaseAuth instance = new FirebaseAuth();
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void d() {
    }

    public Task signInWithCredential(GoogleAuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.account;
        if (account == null || !account.idToken.equals(credential.idToken)) {
            return Tasks.forException(new Exception("Invalid Google credential"));
        }
        currentUser = new DefaultFirebaseUser(new DefaultUserInfo(account.id, account.displayName, account.email));
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
