/*
 * Handles the two buttons of the password reset screen. Mode 0 goes back. Any other mode sends a
 * reset request for the entered email once it passes an emptiness check and a network check, and
 * shows a toast when either check fails.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks2.ActionCallback;
import app.tasks.SimpleRequestTask;
import lantevik.hd.wallpaper.activity.ForgotPasswordActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity forgotPasswordActivity, int n) {
        this.mode = n;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                int n = ForgotPasswordActivity.NO_VALUE;
                activity.onBackPressed();
            }
            default -> {
                // Trims only for this check, so an input of nothing but spaces counts as empty.
                if (activity.emailInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.err_email), Toast.LENGTH_SHORT).show();
                } else if (activity.wallpaperHelper.isNetworkAvailable()) {
                    // Runs the "forgot_pass" action with the email as the only filled text field.
                    // ActionCallback mode 18 on the activity receives the reply, and the request
                    // runs with no arguments.
                    new SimpleRequestTask(
                            new ActionCallback(activity, 18),
                            activity.wallpaperHelper.buildRequest(
                                    "forgot_pass",
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    activity.emailInput.getText().toString(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    null
                            ),
                            0
                    ).execute();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
