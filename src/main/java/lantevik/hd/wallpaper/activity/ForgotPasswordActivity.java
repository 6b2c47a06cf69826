/*
 * Sets up the forgot-password screen. It applies the theme, language and orientation, adds a
 * toolbar with an up arrow, a progress dialog that cannot be cancelled, an email field and a send
 * button, and loads a banner ad. Toolbar navigation goes to ForgotPasswordClickListener with code
 * 0, and the send button goes to it with code 1. The listener receives this activity, whose
 * helper, dialog and email field are public fields.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;

import app.wallpaper.helper.WallpaperHelper;

import utils.ActivityInitializer;

import app.callbacks.ForgotPasswordClickListener;

public class ForgotPasswordActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    public WallpaperHelper wallpaperHelper;
    public ProgressDialog progressDialog;
    public EditText emailInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.applyTheme(ForgotPasswordActivity.this);
        ActivityInitializer.applyLanguage(ForgotPasswordActivity.this);
        ActivityInitializer.applyOrientation(ForgotPasswordActivity.this);

        // The helper must exist before loadBannerAd is called at the end of onCreate.
        wallpaperHelper = new WallpaperHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is null-checked before the up button is configured, so a missing
        // action bar leaves the toolbar without it instead of crashing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ForgotPasswordClickListener(this, 0));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Because it cannot be cancelled, back presses and outside taps do not dismiss the dialog
        // while it is showing, so it stays up until code dismisses it.
        progressDialog.setCancelable(false);

        emailInput  = findViewById(com.nailsdesigns.nailartdesigns.R.id.et_forgot_email);

        findViewById(com.nailsdesigns.nailartdesigns.R.id.ll_btn_forgot_send).setOnClickListener(new ForgotPasswordClickListener(this,1));

        LinearLayout adContainer = findViewById(com.nailsdesigns.nailartdesigns.R.id.ll_adView);
        wallpaperHelper.loadBannerAd(adContainer);
    }

    @Override
    public final int setLayoutResourceId() {
        return com.nailsdesigns.nailartdesigns.R.layout.activity_forgot_password;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

}
