/*
 * Sign-in screen with email and password login, an optional Google login, and links to sign up,
 * skip and reset the password, each routed to SignInClickListener by an integer code. When the
 * "rem" preference is set, the fields are prefilled from UserSession. The Google flow returns
 * through onActivityResult, which turns the account's ID token into a Firebase credential and
 * signs in with FirebaseAuth, passing completion to an ActivityActionListener. goToMain and
 * showErrorSnackBar are public, so classes holding the activity can call them.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.SmoothCheckBox;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.nailsdesigns.nailartdesigns.R;

import app.wallpaper.helper.WallpaperHelper;

import ui.CustomSnackBar;

import utils.ActivityInitializer;
import session.UserSession;

import app.callbacks.SignInClickListener;
import app.callbacks.ActivityActionListener;

import ui.handlers.ClickHandler;

import app.config.AppConfig;

public class SignInActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public RelativeLayout rootLayout;
    public EditText emailField, passwordField;
    public SmoothCheckBox rememberCheckBox;
    public FirebaseAuth auth;
    public WallpaperHelper appUtils;
    public UserSession session;
    /**
     * Starts FALSE, so the eye icon below starts in its visibility-off state.
     */
    public Boolean passwordVisible = Boolean.FALSE;
    public ProgressDialog loadingDialog;

    /**
     * Replaced in onCreate by the "from" extra, which is null when the starting intent carries
     * none.
     */
    public String source = "";

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT_N();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.setupEdgeToEdge(this);
        ActivityInitializer.checkNotificationPermission(this);
        ActivityInitializer.installSplashScreen(this);

        auth = FirebaseAuth.getInstance();
        try {
            FirebaseAuth.getInstance().d();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        source = intent.getStringExtra("from");

        appUtils = new WallpaperHelper(this);
        session = new UserSession(this);

        loadingDialog = new ProgressDialog(this, R.style.dialogTheme);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCancelable(false);

        rootLayout = findViewById(R.id.rl);
        rememberCheckBox = findViewById(R.id.cb_remember_me);
        emailField = findViewById(R.id.et_login_email);
        passwordField = findViewById(R.id.et_login_password);

        // Prefill the saved credentials when "remember me" was checked
        if (Boolean.TRUE.equals(((SharedPreferences) session.sharedPref).getBoolean("rem", false))){
            emailField.setText(session.getEmail());
            passwordField.setText(session.getPassword());
        }

        findViewById(R.id.ll_checkbox).setOnClickListener(new SignInClickListener(SignInActivity.this, defaultFlag));
        findViewById(R.id.tv_login_btn).setOnClickListener(new SignInClickListener(SignInActivity.this, 1));
        findViewById(R.id.tv_login_signup).setOnClickListener(new SignInClickListener(SignInActivity.this, 2));
        findViewById(R.id.tv_skip_btn).setOnClickListener(new SignInClickListener(SignInActivity.this, 3));
        findViewById(R.id.tv_forgot_pass).setOnClickListener(new SignInClickListener(SignInActivity.this, 4));

        LinearLayout loginGoogle = findViewById(R.id.ll_login_google);
        // Boolean.TRUE.equals treats a null flag as false, so the Google row is hidden unless the
        // flag is set; a GONE view takes no clicks, so its listener then never fires.
        loginGoogle.setVisibility(Boolean.TRUE.equals(AppConfig.googleLoginStatus) ? View.VISIBLE:View.GONE);
        loginGoogle.setOnClickListener(new SignInClickListener(SignInActivity.this, 5));

        ImageView visView = findViewById(R.id.iv_visibility);
        visView.setImageResource(Boolean.TRUE.equals(passwordVisible)?R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
        visView.setOnClickListener(new ClickHandler(3, SignInActivity.this, visView));
    }


    public final void goToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
        // task, and finish removes this screen so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Always uses the error background; the message appears over rootLayout.
     */
    public final void showErrorSnackBar(final String message, final boolean errorMessage) {
        CustomSnackBar snackbar = CustomSnackBar.make( rootLayout, message);
        snackbar.view.setBackgroundResource(R.drawable.snack_bar_error);
        snackbar.show();
    }

    /**
     * The Google sign-in intent must be started with this request code for its result to be
     * handled in onActivityResult.
     */
    private static final int RC_SIGN_IN = 112;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            try {
                // Any result code other than 0, which is RESULT_CANCELED, counts as success; a
                // cancelled flow shows the Google login error.
                if (resultCode != 0) {
                    // getResult throws if the sign-in task failed; that lands in the catch below
                    // and shows the same toast.
                    String idToken = ((GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(data).getResult()).idToken;
                    GoogleAuthCredential firebaseCredential = new GoogleAuthCredential(idToken, null);
                    // Tying the listener to this activity means it is removed when the activity
                    // stops; code 1 is what the ActivityActionListener receives for this sign-in.
                    auth.signInWithCredential(firebaseCredential).addOnCompleteListener(SignInActivity.this, new ActivityActionListener(this, 1));
                }else {
                    Toast.makeText(this, getString(R.string.err_login_google), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.err_login_google), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        // Called for every request code, so results meant for other requests still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
