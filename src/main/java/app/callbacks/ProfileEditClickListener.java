/*
 * Handles clicks on the profile edit screen by kind: 0 goes back, 1 checks the storage permission
 * for the running Android version and opens an image picker if it is held, and any other value
 * validates the form and submits it. Validation stops at the first failing field, marks it with an
 * error and moves focus there. Only a form that passes with a network connection is sent, as an
 * edit_profile request through SimpleRequestTask with a ResultHandler of code 19.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.nailsdesigns.nailartdesigns.R;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import lantevik.hd.wallpaper.activity.ProfileEditActivity;

public final class ProfileEditClickListener implements View.OnClickListener {

    public final ProfileEditActivity activity;
    public final int kind;

    public ProfileEditClickListener(ProfileEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                Boolean sdk_check;
                // On API 33 and later the check uses READ_MEDIA_IMAGES; if it is missing, a
                // request is made with code 104 and this click ends without opening the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 104);
                        sdk_check = false;
                    } else {
                        sdk_check = true;
                    }
                } else {
                    // API 29 to 32 checks READ_EXTERNAL_STORAGE in the same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 104);
                            sdk_check = false;
                        } else {
                            sdk_check = true;
                        }
                    } else {
                        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Below API 29 the check is WRITE_EXTERNAL_STORAGE, requested only from
                        // API 23 up; on older versions a missing grant still counts as granted.
                        if (permission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                            sdk_check = false;
                        } else {
                            sdk_check = true;
                        }
                    }
                }
                if (sdk_check) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser offers apps that return any image type, and its result comes
                    // back to the activity under request code 1.
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.select_image)), 1);
                }
                break;
            default:
                // error reset on submit
                activity.etName.setError(null);
                activity.etEmail.setError(null);
                activity.etConfirmPassword.setError(null);

                Boolean cancel = false;
                View focusView = null;
                // The checks run in order and the first failure wins: empty name, empty email, a
                // password ending in a space, then a password that differs from its confirmation
                // after both are trimmed. Name and email also count as empty when they hold only
                // whitespace.
                if (activity.etName.getText().toString().trim().isEmpty()) {
                    activity.etName.setError(activity.getString(R.string.err_cannot_empty));
                    focusView = activity.etName;
                    cancel = true;
                } else if (activity.etEmail.getText().toString().trim().isEmpty()) {
                    activity.etEmail.setError(activity.getString(R.string.err_email));
                    focusView = activity.etEmail;
                    cancel = true;
                } else if (activity.etPassword.getText().toString().endsWith(" ")) {
                    activity.etPassword.setError(activity.getString(R.string.err_pass_end_space));
                    focusView = activity.etPassword;
                    cancel = true;
                } else if (!activity.etPassword.getText().toString().trim().equals(activity.etConfirmPassword.getText().toString().trim())) {
                    activity.etConfirmPassword.setError(activity.getString(R.string.err_pass_not_match));
                    focusView = activity.etConfirmPassword;
                    cancel = true;
                }

                if (cancel) {
                    focusView.requestFocus();
                } else {
                    if (activity.appUtils.isNetworkAvailable()) {
                        // The request carries the session's user id and the name, email, phone and
                        // password text as typed, untrimmed; without a network only a short toast
                        // is shown.
                        new app.tasks.SimpleRequestTask(new app.handler.ResultHandler(activity, 19),
                                activity.appUtils.buildRequest("edit_profile", 0, "", "", "", "", activity.userSession.getUserId(),
                                        activity.etName.getText().toString(), activity.etEmail.getText().toString(),
                                        activity.etPhone.getText().toString(), "", activity.etPassword.getText().toString(), "", "", null), 1).execute();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
