/*
 * Starts the app: onCreate looks up the progress bar and calls loadData, which posts an
 * "app_details" request when the network is up and otherwise opens a blocking error dialog. The
 * reply goes to ActionCallback, and the licence outcome returns through the EnvatoProduct.Listener
 * methods here: onSuccess leaves for the main or sign-in screen, and onError reuses the same
 * retry-or-exit dialog.
 */
package lantevik.hd.wallpaper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.envato.EnvatoProduct;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.SplashDialogListener;
import app.callbacks2.ActionCallback;
import app.tasks.SimpleRequestTask;
import app.wallpaper.helper.WallpaperHelper;
import session.UserSession;

/**
 * Launcher. Asks the server for the app details (answer in ActionCallback kind 23), which then
 * runs the product licence check; only a valid licence opens the app.
 */
public class SplashActivity extends AppCompatActivity implements EnvatoProduct.Listener {

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.pb_splash);
        loadData();
    }

    public final void loadData() {
        // A fresh helper is built on every call, so a retry from the dialog checks connectivity
        // again.
        WallpaperHelper helper = new WallpaperHelper(this);
        if (helper.isNetworkAvailable()) {
            // Only the method name and the stored user ID are filled in; every other request field
            // is left empty.
            new SimpleRequestTask(new ActionCallback(this, 23), helper.buildRequest("app_details", 0, "", "", "", "",
                    new UserSession(this).getUserId(), "", "", "", "", "", "", "", null), 0).execute();
        } else {
            showError(getString(R.string.err_internet_not_connected), getString(R.string.err_server_not_connected));
        }
    }

    /** Retry runs loadData again, exit closes the app. */
    public final void showError(String title, String msg) {
        // Not cancelable, so back or an outside tap cannot dismiss it; the only ways on are the
        // retry and exit buttons.
        new AlertDialog.Builder(this, R.style.dialogTheme)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, new SplashDialogListener(this, 0))
                .setNegativeButton(R.string.exit, new SplashDialogListener(this, 1))
                .show();
    }

    @Override
    public void onSuccess() {
        // Signed-in users go straight to the app, everyone else to sign-in first.
        Intent intent = new UserSession(this).isLoggedIn()
                ? new Intent(this, MainActivity.class)
                : new Intent(this, SignInActivity.class).putExtra("from", "");
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so back from the next screen does not
        // land here.
        finish();
    }

    @Override
    public void onError(String message) {
        showError(getString(R.string.err_unauthorized_access), message);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT_N();
    }
}
