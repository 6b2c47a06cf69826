/*
 * Holds the registration form's fields and state while SignUpClickListener handlers do the work.
 * onCreate binds the views, builds the helper and a loading dialog, and gives each control one
 * listener. onActivityResult only records the picked photo's path and shows it, sending nothing.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.SignUpClickListener;
import app.wallpaper.helper.WallpaperHelper;

/**
 * Registration form: name, email, phone, password with confirmation, gender and an optional
 * photo. SignUpClickListener does the work, selected by its code (0 to 6).
 */
public class SignUpActivity extends AppCompatActivity {

    /**
     * Both stay empty until the user picks a gender or a photo, so an empty imagePath means no
     * photo was chosen.
     */
    public String gender = "", imagePath = "";
    public EditText emailField, fullNameField, telephoneField, passwordField, confirmPasswordField;
    public WallpaperHelper apiClient;
    public ProgressDialog progressDialog;
    public ImageView profileImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fullNameField = findViewById(R.id.et_signup_name);
        emailField = findViewById(R.id.et_signup_email);
        telephoneField = findViewById(R.id.et_signup_phone);
        passwordField = findViewById(R.id.et_signup_password);
        confirmPasswordField = findViewById(R.id.et_signup_cpassword);
        profileImage = findViewById(R.id.iv_signup_profile);

        apiClient = new WallpaperHelper(this);

        progressDialog = new ProgressDialog(this, R.style.dialogTheme);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Codes 0 and 1 belong to the two gender buttons.
        findViewById(R.id.rb_signup_male).setOnClickListener(new SignUpClickListener(this, 0));
        findViewById(R.id.rb_signup_female).setOnClickListener(new SignUpClickListener(this, 1));
        // The back arrow and the login link share code 2, so both do the same thing.
        findViewById(R.id.iv_signup_back).setOnClickListener(new SignUpClickListener(this, 2));
        findViewById(R.id.tv_signup_login).setOnClickListener(new SignUpClickListener(this, 2));
        findViewById(R.id.tv_signup_terms).setOnClickListener(new SignUpClickListener(this, 3));
        findViewById(R.id.tv_signup_privacy).setOnClickListener(new SignUpClickListener(this, 4));
        // Code 5 opens the photo picker, whose result arrives below with request code 1; code 6
        // submits.
        profileImage.setOnClickListener(new SignUpClickListener(this, 5));
        findViewById(R.id.tv_signup_btn).setOnClickListener(new SignUpClickListener(this, 6));
    }

    /**
     * Unlike ProfileEditActivity, a picked photo is not uploaded here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the photo picker that SignUpClickListener opens.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A later pick overwrites the previous path, so only the last photo is kept.
            imagePath = apiClient.getRealPathFromUri(data.getData());
            profileImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        // Passed on for every request code, so the base class still receives results this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT_N();
    }
}
