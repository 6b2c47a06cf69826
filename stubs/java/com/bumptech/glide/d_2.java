// Stands in for reading the Google sign-in result: the account a test supplied, else a failed task.
package com.bumptech.glide;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d_2 {
    public static Task o(Intent data) {
        return GoogleSignIn.account != null ? Tasks.forResult(GoogleSignIn.account) : Tasks.forException(new Exception("No Google account signed in"));
    }
}
