/*
 * Serves as the callback for four unrelated sources: an action chooser on the two detail screens,
 * a Firebase sign-in task, native ad loading and a value function. Each callback method casts the
 * shared target to the type it expects, so an instance only works when it is registered for the
 * callback that matches its target. Only onAction reads mode. It checks the storage or media
 * permission for the running Android version, then does one of three things: runs the chosen
 * action on the current pager item, opens the subscribe screen for a premium item, or stops while
 * the permission request is pending.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.auth.internal.DefaultUserInfo;
import com.nailsdesigns.nailartdesigns.R;

import app.adapters.WallpaperAdapter2;
import app.config.AppConfig;
import app.data.DataUtils;
import app.functions.ValueFunction;
import app.helpers.ImageLoadCallback;
import app.interfaces.PermissionActionCallback;
import app.tasks.LoginTask;
import app.values.ValueHolder;
import app.values.ValueSource;
import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class ActivityActionListener implements PermissionActionCallback, OnCompleteListener, NativeAd.OnNativeAdLoadedListener, ValueFunction {
    /**
     * Chooses the screen in onAction: 0 means GIF details and any other value means wallpaper
     * details. The other callbacks ignore it.
     */
    public final int mode;
    /**
     * Each callback casts this to a different type, and a mismatch throws ClassCastException when
     * that callback runs.
     */
    public final Object target;

    public ActivityActionListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onAction(int n, String string) {
        // Arrow-form cases never fall through, so listing default before case 0 does not change
        // which branch runs.
        switch (mode) {
            default -> {
                WallpaperDetailsActivity activity = (WallpaperDetailsActivity) target;
                int defaultValue = WallpaperDetailsActivity.defaultValue;
                activity.getClass();
                // Stays true when the permission is already held. It also stays true below API 23,
                // where no runtime request is made.
                Boolean granted = Boolean.TRUE;
                Boolean isGranted = granted;
                // API 33 and up asks for READ_MEDIA_IMAGES, 29 to 32 for READ_EXTERNAL_STORAGE,
                // and older versions for WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        // Request code 103 lets the activity's permission result tell this
                        // wallpaper request apart; the GIF branch uses 102.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 103);
                        // The request only starts here. With isGranted false the check below
                        // stops before the subscribe screen, and the user must choose again
                        // after granting.
                        isGranted = false;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 103);
                        isGranted = false;
                    }
                } else {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        isGranted = granted;
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
                            isGranted = false;
                        }
                    }
                }
                // Premium items are only available with an active subscription
                if (isGranted.equals(true) && (!AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).isPremium || isGranted.equals(AppConfig.isSubscribed))) {
                    if (string.equals(activity.getString(R.string.share))) {
                        activity.requestAction(activity.wallpaperPager.getCurrentItem(), activity.getString(R.string.share));
                    } else if (string.equals(activity.getString(R.string.set_wallpaper))) {
                        activity.requestAction(activity.wallpaperPager.getCurrentItem(), activity.getString(R.string.set_wallpaper));
                    }
                    // Every chosen action, download included, starts the download of the current
                    // image with the action string passed along. Share and set-wallpaper are first
                    // reported through requestAction.
                    activity.apiClient.startDownload(AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).imageUrl, string, activity.rootLayout, "wallpaper");
                    return;
                }
                // Only a premium item without a subscription gets past this with the permission
                // held. A pending permission request ends here instead.
                if (!isGranted) return;
                Intent intent = new Intent(activity, BillingSubscribeActivity.class);
                intent.setFlags(67108864);
                activity.startActivity(intent);
            }
            case 0 -> {
                // Mirrors the wallpaper branch against gifList, viewPager, wallpaperHelper and the
                // "live_wall" download type, with request code 102.
                GIFDetailsActivity activity = (GIFDetailsActivity)target;
                int defaultValue = GIFDetailsActivity.NO_VALUE;
                activity.getClass();
                Boolean granted = Boolean.TRUE;
                Boolean isGranted = granted;
                if (Build.VERSION.SDK_INT >= 33) {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 102);
                        isGranted = false;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                        isGranted = false;
                    }
                } else {
                    isGranted = granted;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        isGranted = granted;
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                            isGranted = false;
                        }
                    }
                }
                if (isGranted.equals(true) && (!AppConfig.gifList.get(activity.viewPager.getCurrentItem()).isPremium || isGranted.equals(AppConfig.isSubscribed))) {
                    if (string.equals(activity.getString(R.string.share))) {
                        activity.handleAction(activity.viewPager.getCurrentItem(), activity.getString(R.string.share));
                    } else if (string.equals(activity.getString(R.string.set_wallpaper))) {
                        activity.handleAction(activity.viewPager.getCurrentItem(), activity.getString(R.string.set_wallpaper));
                    }
                    activity.wallpaperHelper.startDownload(AppConfig.gifList.get(activity.viewPager.getCurrentItem()).imageUrl, string, activity.root_layout, "live_wall");
                    return;
                }
                if (!isGranted) return;
                Intent intent = new Intent(activity, BillingSubscribeActivity.class);
                intent.setFlags(67108864);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        // Returns the target as a ValueHolder whatever the argument is. The argument is still
        // cast, so anything other than a ValueSource or null throws ClassCastException.
        ValueHolder holder = (ValueHolder) target;
        ValueSource source = (ValueSource) object;
        byte[] bytes = DataUtils.bytes;
        return holder;
    }

    @Override
    public final void onComplete(Task task) {
        SignInActivity signInActivity = (SignInActivity) target;
        int n = SignInActivity.defaultFlag;
        signInActivity.getClass();
        // A failed task and a successful one with no current user both end in the same toast.
        if (task.isSuccessful()) {
            FirebaseUser authResult = signInActivity.auth.currentUser;
            if (authResult != null) {
                // The name, email and uid of the signed-in user feed the registration request
                // below.
                DefaultUserInfo authUser = ((DefaultFirebaseUser) authResult).userInfo;
                String string = authUser.displayName;
                String string2 = authUser.email;
                String string3 = authUser.uid;
                if (signInActivity.appUtils.isNetworkAvailable()) {
                    // Sends the "user_register" action with the name, email and uid, plus "Google"
                    // in a later field. ImageLoadCallback mode 23 receives the reply, keyed by the
                    // same uid. Offline, an error snack bar appears instead.
                    new LoginTask(new ImageLoadCallback(signInActivity, string3, 23), signInActivity.appUtils.buildRequest("user_register", 0, "", "", "", "", "", string, string2, "", "", "", string3, "Google", null)).execute(new String[0]);
                    return;
                }
                signInActivity.showErrorSnackBar(signInActivity.getString(R.string.err_internet_not_connected), false);
            } else {
                Toast.makeText(signInActivity, "Failed to Sign IN", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(signInActivity, "Failed to Sign IN", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Collects loaded ads. The slot flag turns on when exactly the fifth ad arrives; later ads
        // leave it as it is, since nothing here resets it.
        WallpaperAdapter2 wallpaperAdapter2 = (WallpaperAdapter2) target;
        wallpaperAdapter2.nativeAds.add(nativeAd);
        if (wallpaperAdapter2.nativeAds.size() == 5) {
            wallpaperAdapter2.showAdSlot = true;
        }
    }
}
