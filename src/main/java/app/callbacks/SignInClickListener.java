/*
 * Dispatches the sign-in screen's taps by the action code fixed at construction. Action 0 toggles
 * remember-me, 1 validates email and password and sends a login request, 2 opens sign-up, 3 marks
 * the session as not logged in and goes to the main screen, and 4 opens password recovery. Any
 * other code starts Google sign-in. Every branch reads and writes the activity's fields directly,
 * so the listener keeps no state of its own.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.nailsdesigns.nailartdesigns.R;

import lantevik.hd.wallpaper.activity.ForgotPasswordActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.SignUpActivity;
import app.tasks.ProfileLoadTask;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;
    public final int action;

    public SignInClickListener(SignInActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.rememberCheckBox.setChecked(!(activity.rememberCheckBox.isChecked()));
                break;
            case 1:
                // Earlier errors are cleared first so only the problems found in this click stay
                // shown.
                activity.emailField.setError(null);
                activity.passwordField.setError(null);
                String mEmail = activity.emailField.getText().toString();
                String mPassword = activity.passwordField.getText().toString();
                boolean cancel = false;
                View focusView = null;

                // Password checks run before email checks, and each failing check overwrites
                // focusView. When both fields are bad, both show errors but focus lands on the
                // email field.
                if (TextUtils.isEmpty(mPassword) || !(mPassword.length() > 0)) {
                    activity.passwordField.setError(activity.getString(R.string.err_password_sort));
                    focusView = activity.passwordField;
                    cancel = true;
                }
                if (activity.passwordField.getText().toString().endsWith(" ")) {
                    activity.passwordField.setError(activity.getString(R.string.err_pass_end_space));
                    focusView = activity.passwordField;
                    cancel = true;
                }

                if (TextUtils.isEmpty(mEmail)) {
                    activity.emailField.setError(activity.getString(R.string.err_cannot_empty));
                    focusView = activity.emailField;
                    cancel = true;
                } else {
                    // Only an at sign and the absence of spaces are required: user@host passes and
                    // a b@c fails.
                    boolean isEmailValid = mEmail.contains("@") && !mEmail.contains(" ");
                    if (!isEmailValid) {
                        activity.emailField.setError(activity.getString(R.string.err_invalid_email));
                        focusView = activity.emailField;
                        cancel = true;
                    }
                }

                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // The request is built and sent only when a network is available. Email and
                    // password go into their fixed slots of the user_login request with login type
                    // Normal, and the task runs with a dispatcher bound to the activity and 15.
                    if (activity.appUtils.isNetworkAvailable()) {
                        new ProfileLoadTask(new app.util.Dispatcher(activity, 15),
                                activity.appUtils.buildRequest("user_login", 0,
                                        "", "", "",
                                        "", "", "",
                                        activity.emailField.getText().toString(), "", "",
                                        activity.passwordField.getText().toString(), "", "Normal", null),
                                0
                        ).execute();
                    } else {
                        activity.showErrorSnackBar(activity.getString(R.string.err_internet_not_connected), false);
                    }

                }
                break;
            case 2:
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing sign-up
                // instance in the task instead of stacking another copy on top.
                Intent signUpIntent = new Intent(activity, SignUpActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(signUpIntent);
                break;
            case 3:
                activity.session.setLoggedIn(false);
                activity.goToMain();
                break;
            case 4:
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;
            default:
                if (activity.appUtils.isNetworkAvailable()) {
                    // Asking for an ID token for the web client id plus the email makes the
                    // returned account carry both. The result comes back to the activity's
                    // onActivityResult under request code 112.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(activity.getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build();
                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, 112);
                } else {
                    activity.showErrorSnackBar(activity.getString(R.string.err_internet_not_connected), false);
                }
                break;
        }
    }
}
