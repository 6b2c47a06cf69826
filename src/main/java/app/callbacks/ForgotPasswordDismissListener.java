/*
 * Closes the reset dialog and empties the email field. Both switch branches do exactly the same
 * thing, so mode does not change the result.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import lantevik.hd.wallpaper.activity.ForgotPasswordActivity;

public final class ForgotPasswordDismissListener implements View.OnClickListener {

    public final int mode;
    public final ForgotPasswordActivity activity;
    public final Dialog dialog;

    public ForgotPasswordDismissListener(ForgotPasswordActivity forgotPasswordActivity, Dialog dialog, int n) {
        this.mode = n;
        this.activity = forgotPasswordActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n = mode;
        Dialog dialog2 = dialog;
        ForgotPasswordActivity forgotPasswordActivity = activity;
        switch (n) {
            default -> {
                int defaultValue = ForgotPasswordActivity.NO_VALUE;
                forgotPasswordActivity.getClass();
                // The dialog is dismissed first and the input cleared after, so the field is empty
                // the next time the screen is used.
                dialog2.dismiss();
                forgotPasswordActivity.emailInput.setText("");
            }
            case 0 -> {
                int defaultValue = ForgotPasswordActivity.NO_VALUE;
                forgotPasswordActivity.getClass();
                dialog2.dismiss();
                forgotPasswordActivity.emailInput.setText("");
            }
        }
    }
}
