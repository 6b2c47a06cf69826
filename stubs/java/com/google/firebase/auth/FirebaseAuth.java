// Stands in for Firebase Auth: a Google credential signs in the account Google sign-in handed out; f is the current user.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import p8.l_2;
import p8.n_2;
import q8.b0_2;
import q8.z_2;

public class FirebaseAuth {
    static final FirebaseAuth instance = new FirebaseAuth();
    public l_2 f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void d() {
    }

    public Task c(n_2 credential) {
        GoogleSignInAccount account = GoogleSignIn.account;
        if (account == null || !account.e.equals(credential.idToken)) {
            return Tasks.forException(new Exception("Invalid Google credential"));
        }
        f = new b0_2(new z_2(account.id, account.displayName, account.email));
        return Tasks.forResult(f);
    }

    public void signOut() {
        f = null;
    }
}
