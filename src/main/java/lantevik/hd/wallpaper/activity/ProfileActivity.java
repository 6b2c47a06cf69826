/*
 * Shows the signed-in user's profile: onCreate wires the toolbar and six tappable rows to
 * ProfileClickListener instances, told apart by an integer code, and loads a banner ad. When
 * UserSession reports a login with a non-empty user id, loadProfile sends a "user_profile" request
 * built by WallpaperHelper through ProfileLoadTask, with the result going to an ActionCallback
 * given code 21. Otherwise WallpaperHelper.toggleLogin runs instead. The static
 * AppConfig.isProfile flag, shared with other screens, makes onResume fetch the profile again.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;

import app.wallpaper.helper.WallpaperHelper;

import app.callbacks.ProfileClickListener;

import app.callbacks2.ActionCallback;

import app.tasks.ProfileLoadTask;

import utils.ActivityInitializer;
import session.UserSession;

import app.config.AppConfig;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These fields are public and non-final, so any class holding this activity, such as the
     * listeners built in onCreate, can read or replace them.
     */
    public ProgressDialog loadingDialog;
    public WallpaperHelper appUtils;
    public UserSession session;

    public TextView nameView, emailView;
    public ImageView avatarView;

    /**
     * Code for the toolbar's navigation listener; the rows below pass 1 to 6 to the same listener
     * class.
     */
    public static final int defaultCode = 0;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.setupEdgeToEdge(this);
        ActivityInitializer.checkNotificationPermission(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, defaultCode));

        appUtils = new WallpaperHelper(this);
        session = new UserSession(this);

        loadingDialog = new ProgressDialog(this, R.style.dialogTheme);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so while it is showing the back key cannot dismiss it.
        loadingDialog.setCancelable(false);

        nameView = findViewById(R.id.tv_profile_name);
        emailView = findViewById(R.id.tv_profile_email);
        avatarView = findViewById(R.id.iv_profile);

        // Both checks are needed: a session marked logged in but holding an empty user id would
        // send a request with no id, so it takes the login branch instead.
        if (session.isLoggedIn() && !session.getUserId().equals("")) {
            loadProfile();
        } else {
            appUtils.toggleLogin();
        }

        findViewById(R.id.rl_profile).setOnClickListener(new ProfileClickListener(this, 1));
        findViewById(R.id.iv_notifications).setOnClickListener(new ProfileClickListener(this, 2));
        findViewById(R.id.ll_policy).setOnClickListener(new ProfileClickListener(this, 3));
        findViewById(R.id.ll_terms).setOnClickListener(new ProfileClickListener(this, 4));
        findViewById(R.id.ll_trash).setOnClickListener(new ProfileClickListener(this, 5));
        findViewById(R.id.ll_logout).setOnClickListener(new ProfileClickListener(this, 6));

        LinearLayout adView = findViewById(R.id.ll_adView);
        appUtils.loadBannerAd(adView);
    }

    public final void loadProfile() {
        if (appUtils.isNetworkAvailable()) {
            // The action name and the user id are the only non-empty values in the request.
            new ProfileLoadTask(
                    new ActionCallback(this, 21),
                    appUtils.buildRequest(
                            "user_profile",
                            0,
                            "",
                            "",
                            "",
                            "",
                            session.getUserId(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            null),
                    1).execute();
        } else {
            // With no network nothing is sent and the views keep whatever they show; the toast is
            // the only feedback.
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        // Reload the profile once when another screen has flagged it as changed
        if (Boolean.TRUE.equals(AppConfig.isProfile)) {
            // The flag is cleared before the load starts, so a later resume reloads only if some
            // screen sets it again.
            AppConfig.isProfile = Boolean.FALSE;
            loadProfile();
        }
        super.onResume();
    }
}
