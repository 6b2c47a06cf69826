/*
 * Dispatches the sign-up screen's taps by the action code given at construction. Actions 0 and 1
 * set the gender string that the form check requires, 2 closes the screen, and 3 and 4 open the
 * terms and privacy pages in WebActivity. Action 5 asks for image-read permission and opens an
 * image picker. Any other code validates the form and sends the registration request, and the
 * activity's imagePath decides whether that request carries a file.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nailsdesigns.nailartdesigns.R;

import java.io.File;

import okhttp3.MultipartBody;
import lantevik.hd.wallpaper.activity.SignUpActivity;
import lantevik.hd.wallpaper.activity.WebActivity;
import app.tasks.LoginTask;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;
    public final int action;

    public SignUpClickListener(SignUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // In this file only these two values are ever stored, and they are sent as the
                // gender argument of the registration request.
                activity.gender = "Male";
                break;
            case 1:
                activity.gender = "Female";
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                Intent mIntentTerms = new Intent(activity, WebActivity.class);
                // WebActivity receives the page address and a localized title as the web_url and
                // page_title extras.
                mIntentTerms.putExtra("web_url", "https://app.example/terms.php");
                mIntentTerms.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                ContextCompat.startActivity(activity, mIntentTerms, null);
                break;
            case 4:
                Intent mIntentPrivacy = new Intent(activity, WebActivity.class);
                mIntentPrivacy.putExtra("web_url", "https://app.example/privacy_policy.php");
                mIntentPrivacy.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(activity, mIntentPrivacy, null);
                break;
            case 5:

                // Which permission is checked depends on the OS level. API 33 and above uses
                // READ_MEDIA_IMAGES, API 29 to 32 uses READ_EXTERNAL_STORAGE, and older versions
                // use WRITE_EXTERNAL_STORAGE. Every request uses code 101.
                int MyVersion = Build.VERSION.SDK_INT;
                boolean PermissionCheck;
                if (MyVersion >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 101);
                        // After requesting, this click stops without opening the picker.
                        PermissionCheck = false;
                    } else {
                        PermissionCheck = true;
                    }
                } else if (MyVersion >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                        PermissionCheck = false;
                    } else {
                        PermissionCheck = true;
                    }
                } else {
                    // Here PermissionCheck first means not granted. API 26 without the grant
                    // requests it and ends false, and API 26 with the grant ends true. Below API
                    // 23 the request branch is skipped and it ends true, since runtime requests do
                    // not exist there.
                    PermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                    if (PermissionCheck && (MyVersion >= Build.VERSION_CODES.M)) {
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 101);
                        PermissionCheck = false;
                    } else {
                        PermissionCheck = true;
                    }
                }
                if (PermissionCheck) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser result returns to the activity's onActivityResult with request
                    // code 1.
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.select_image)), 1);
                }

                break;
            default:
                // cancel ends true only when every check below passed, and only true lets the
                // request go out.
                Boolean cancel;

                // Checks run in a fixed order and stop at the first failure, so only one field
                // shows an error per tap. The order is email empty, email format, name, phone,
                // password empty, password trailing space, confirmation empty, mismatch, then
                // gender. Email, name and phone are trimmed, so a value of only spaces counts as
                // empty; passwords are not trimmed.
                if (activity.emailField.getText().toString().trim().isEmpty()) {
                    activity.emailField.setError(activity.getResources().getString(R.string.err_email));
                    activity.emailField.requestFocus();
                    cancel = false;
                } else {
                    String mEmail = activity.emailField.getText().toString();
                    boolean isEmailValid = mEmail.contains("@") && !mEmail.contains(" ");
                    if (!isEmailValid) {
                        activity.emailField.setError(activity.getString(R.string.err_invalid_email));
                        activity.emailField.requestFocus();
                        cancel = false;
                    } else if (activity.fullNameField.getText().toString().trim().isEmpty()) {
                        activity.fullNameField.setError(activity.getResources().getString(R.string.err_name));
                        activity.fullNameField.requestFocus();
                        cancel = false;
                    } else if (activity.telephoneField.getText().toString().trim().isEmpty()) {
                        activity.telephoneField.setError(activity.getResources().getString(R.string.err_phone));
                        activity.telephoneField.requestFocus();
                        cancel = false;
                    } else if (activity.passwordField.getText().toString().isEmpty()) {
                        activity.passwordField.setError(activity.getResources().getString(R.string.err_password));
                        activity.passwordField.requestFocus();
                        cancel = false;
                    } else if (activity.passwordField.getText().toString().endsWith(" ")) {
                        activity.passwordField.setError(activity.getResources().getString(R.string.err_pass_end_space));
                        activity.passwordField.requestFocus();
                        cancel = false;
                    } else if (activity.confirmPasswordField.getText().toString().isEmpty()) {
                        activity.confirmPasswordField.setError(activity.getResources().getString(R.string.err_cpassword));
                        activity.confirmPasswordField.requestFocus();
                        cancel = false;
                    } else if (!activity.passwordField.getText().toString().equals(activity.confirmPasswordField.getText().toString())) {
                        activity.confirmPasswordField.setError(activity.getResources().getString(R.string.err_pass_not_match));
                        activity.confirmPasswordField.requestFocus();
                        cancel = false;
                    } else if (activity.gender.isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.err_gender), Toast.LENGTH_SHORT).show();
                        cancel = false;
                    } else {
                        cancel = true;
                    }
                }

                if (Boolean.TRUE.equals(cancel)) {
                    if (activity.apiClient.isNetworkAvailable()) {
                        MultipartBody mDS;
                        // An empty imagePath means no photo. The two calls differ only in the
                        // final argument, null versus the file, so request field changes must be
                        // made in both.
                        if (activity.imagePath.equals("")){
                            mDS = activity.apiClient.buildRequest("user_register", 0,
                                    "", "", "",
                                    "", "", activity.fullNameField.getText().toString(),
                                    activity.emailField.getText().toString(), activity.telephoneField.getText().toString(),
                                    activity.gender, activity.passwordField.getText().toString(), "", "Normal", null);
                        } else {
                            mDS = activity.apiClient.buildRequest("user_register", 0,
                                    "", "", "",
                                    "", "", activity.fullNameField.getText().toString(),
                                    activity.emailField.getText().toString(), activity.telephoneField.getText().toString(),
                                    activity.gender, activity.passwordField.getText().toString(), "", "Normal",
                                    new File(activity.imagePath)
                            );
                        }
                        // The user_register result goes to a ResultHandler built from the activity
                        // and the code 20.
                        new LoginTask(new app.handler.ResultHandler(activity, 20), mDS).execute();
                    } else {
                        // Offline, nothing is sent and the form keeps its values, so the user can
                        // tap again.
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
