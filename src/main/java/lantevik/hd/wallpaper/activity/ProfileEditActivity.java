/*
 * Fills the profile form from UserSession when created and wires three ProfileEditClickListener
 * handlers. A photo change does not wait for save: onActivityResult shows the picked image and
 * uploads it straight away with user_images_update, reported through ActionCallback kind 22. The
 * helper, the session and the loading dialog are built here and kept in public fields.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;

import java.io.File;

import app.callbacks.ProfileEditClickListener;
import app.callbacks2.ActionCallback;
import app.tasks.SimpleRequestTask;
import app.wallpaper.helper.WallpaperHelper;
import session.UserSession;

/**
 * Edits the signed-in user's name, email, phone and password, and uploads a new profile photo.
 * ProfileEditClickListener codes: 0 back, 1 pick a photo, 2 save.
 */
public class ProfileEditActivity extends AppCompatActivity {

    public EditText etName, etEmail, etPhone, etPassword, etConfirmPassword;
    public WallpaperHelper appUtils;
    public UserSession userSession;
    public ProgressDialog progressDialog;
    /**
     * Path of the last picked photo; it stays empty until the picker returns one.
     */
    public String pendingPath = "";
    public ImageView avatarView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ProfileEditClickListener(this, 0));
        setTitle(R.string.edit_profile);

        appUtils = new WallpaperHelper(this);
        userSession = new UserSession(this);

        // Built once and not cancelable, so only code can close it.
        progressDialog = new ProgressDialog(this, R.style.dialogTheme);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        etName = findViewById(R.id.et_profile_name);
        etEmail = findViewById(R.id.et_profile_email);
        etPhone = findViewById(R.id.et_profile_phone);
        // The password fields start empty, and nothing stored is shown in them.
        etPassword = findViewById(R.id.et_profile_password);
        etConfirmPassword = findViewById(R.id.et_profile_cpassword);
        avatarView = findViewById(R.id.iv_profile_edit);

        // The session keeps these values encrypted, as ResultHandler kind 19 stores them.
        etName.setText(userSession.encryptData.decrypt(userSession.sharedPref.getString("name", "")));
        // The email comes through the session getter instead of a direct decrypt.
        etEmail.setText(userSession.getEmail());
        etPhone.setText(userSession.encryptData.decrypt(userSession.sharedPref.getString("mobile", "")));

        avatarView.setOnClickListener(new ProfileEditClickListener(this, 1));
        findViewById(R.id.tv_profile_save).setOnClickListener(new ProfileEditClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the photo picker; the chosen photo is uploaded at once.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI is turned into a file path, which both the preview and the upload File need.
            pendingPath = appUtils.getRealPathFromUri(data.getData());
            avatarView.setImageBitmap(BitmapFactory.decodeFile(pendingPath));
            // When offline, the preview still changes but nothing is sent, so the shown photo and
            // the server's photo can differ until another pick.
            if (appUtils.isNetworkAvailable()) {
                // The photo goes as a File next to the user id; the other request fields stay
                // empty.
                new SimpleRequestTask(new ActionCallback(this, 22),
                        appUtils.buildRequest("user_images_update", 0, "", "", "", "", userSession.getUserId(),
                                "", "", "", "", "", "", "", new File(pendingPath)), 1).execute();
            } else {
                Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
        // Called for every request code, so the base class still receives results this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
