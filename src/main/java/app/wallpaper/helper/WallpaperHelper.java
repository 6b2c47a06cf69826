/*
 * Saves downloaded JPEG or GIF images to the gallery or cache, builds the Base64-encoded multipart
 * body sent for each server helper name, resolves a content Uri to a file path, handles login and
 * logout, and chooses, loads and shows banner and interstitial ads. All ad code branches on the
 * global AppConfig.adNetwork string, so initAds, loadBannerAd and showInterstitialAd must agree on
 * the values "admob", "facebook", "applovins", "startapp" and "iron". Both constructors write
 * AppConfig.API_URL from resources, so creating any helper refreshes that global. Interstitial
 * pacing keeps its counters in AppConfig, which every instance shares. Each user action either
 * goes ahead at once through the callback or has its pos and actionType handed to an ad listener.
 */
package app.wallpaper.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import admobads.AdmobInterstitial;

import applovinads.ApplovinInterstitial;

import app.interfaces.PermissionActionCallback;

import com.applovin.impl.mediation.j_2;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nailsdesigns.nailartdesigns.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.config.AppConfig;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ironads.IronInterstitialListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import listeners.InterstitialAdListener;

import lantevik.hd.wallpaper.activity.CustomAdsActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;

import session.UserSession;

import startappads.StartAppInterstitial;

import app.tasks.WallpaperDownloadTask;

import ui.CustomSnackBar;

/**
 * The only instance state is the context and an optional callback. Ad counters and ad objects are
 * static fields of other classes, so all helpers share one pacing sequence and one loaded ad per
 * network.
 */
public final class WallpaperHelper {

    /**
     * Supplies resources, the content resolver and system services. toggleLogin's logout path, the
     * iron banner and the admob interstitial cast it to Activity, so those paths need an Activity
     * here.
     */
    public final Context context;
    /**
     * Told to go ahead with the user's action. It stays null with the one-argument constructor,
     * and showInterstitialAd calls it directly, so only helpers built with a callback may use that
     * method.
     */
    public PermissionActionCallback callback;

    /**
     * For helpers that never show interstitials; callback stays null.
     */
    public WallpaperHelper(Context context) {
        this.context = context;
        AppConfig.API_URL = context.getString(R.string.api_url);
    }

    public WallpaperHelper(Context context, PermissionActionCallback callback) {
        this.context = context;
        AppConfig.API_URL = context.getString(R.string.api_url);
        this.callback = callback;
    }

    /**
     * Writes a JPEG for type "wallpaper" and the raw gifByte for any other type, and reports
     * success as a boolean. On Android 10 and later a download goes through MediaStore into
     * Pictures/app name/wallpapers or live wallpapers. Older versions, and every action other than
     * download, write a plain file instead. Bitmap is read only for "wallpaper" and gifByte only
     * for other types, so the unused one may be null.
     */
    public static boolean saveImage(WallpaperHelper helper, Bitmap bitmap, String fileName, String actionFor, String type, byte[] gifByte) {
        Context context = helper.context;
        OutputStream fos = null;
        File image;
        // actionFor is matched here ignoring case, while the file branch below compares it
        // exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && actionFor.equalsIgnoreCase(context.getString(R.string.download))) {
            ContentValues cv = new ContentValues();
            if (type.equals("wallpaper")) {
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name) + "/" + context.getString(R.string.wallpapers));
            } else {
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
                cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name) + "/" + context.getString(R.string.live_wallpapers));
            }
            // DATE_ADDED is stored in seconds and DATE_TAKEN below in milliseconds. A clock of
            // 1,234,567 ms stores 1,234 here and 1,234,567 below.
            cv.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            cv.put(MediaStore.MediaColumns.TITLE, fileName);
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            cv.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // The row stays pending, hidden from other apps, until the image is fully written.
            // IS_PENDING is cleared only by the update after the stream closes. If writing throws,
            // the row is deleted and false is returned.
            cv.put(MediaStore.Video.Media.IS_PENDING, true);

            ContentResolver contentResolver = context.getContentResolver();
            // insert may return null. Nothing is then written and the method falls through to
            // return false.
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            if (imageUri != null) {
                try {
                    fos = contentResolver.openOutputStream(imageUri);
                    if (type.equals("wallpaper")) {
                        // Quality 100 is the highest JPEG quality, so no quality setting is traded
                        // for size.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } else {
                        fos.write(gifByte);
                    }
                    fos.close();
                    cv.put(MediaStore.Video.Media.IS_PENDING, false);
                    contentResolver.update(imageUri, cv, null, null);
                    return true;
                } catch (Exception e) {
                    // saving failed, reported as false; the stream is closed before its row goes
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    contentResolver.delete(imageUri, null, null);
                }
            }
            return false;
        } else {
            // Pre-Android 10 downloads and all non-download actions take this branch.
            File folderDir;
            // A download goes under external storage Pictures/app name, split into wallpapers and
            // live wallpapers folders as in the MediaStore branch.
            if (actionFor.equals(context.getString(R.string.download))) {
                if (type.equals("wallpaper")) {
                    folderDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name) + File.separator + context.getString(R.string.wallpapers) + File.separator);
                } else {
                    folderDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name) + File.separator + context.getString(R.string.live_wallpapers) + File.separator);
                }
            } else {
                // Any action other than download writes to the app's external cache dir with no
                // subfolder.
                folderDir = new File(context.getExternalCacheDir().getAbsoluteFile().getAbsolutePath() + File.separator);
            }

            // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
            // below throws and the method returns false.
            if (!folderDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                folderDir.mkdirs();
            }
            // An existing file with the same name is replaced, because FileOutputStream truncates
            // it on open.
            image = new File(folderDir, fileName);
            try {
                fos = new FileOutputStream(image);
                if (type.equals("wallpaper")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else {
                    fos.write(gifByte);
                    fos.flush();
                }
                fos.close();
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Video.Media.DATA, image.getAbsolutePath());
                return true;
            } catch (Exception e) {
                // saving failed, reported as false; the stream is still closed
                try {
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Static, so it needs no helper instance. It uses the success background whatever msg says.
     */
    public static void showSnackBar(View view, String msg) {
        CustomSnackBar customSnackBar = CustomSnackBar.make(view, msg);
        customSnackBar.view.setBackgroundResource(R.drawable.bg_snack_bar_success);
        customSnackBar.show();
    }

    /**
     * Flips the login state. A logged-out user is sent to sign-in with from set to "app". A
     * logged-in user goes through logout, which starts sign-in and finishes the current screen,
     * and then sees a toast. The logout path casts context to Activity.
     */
    public final void toggleLogin() {
        UserSession sessionManager = new UserSession(context);
        if(!sessionManager.isLoggedIn()) {
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("from", "app"); // pass direct start application
            context.startActivity(intent);
        } else {
            logout((Activity) context, sessionManager);
            Toast.makeText(context, context.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the JSON payload for one server helper and wraps it in a multipart form. Every helper
     * shares one parameter list, so each case reads only the arguments it needs, and some
     * arguments carry other meanings. For example, id is sent as color_id in list requests,
     * userProfile as device_id in ratings and authId as rate. For transaction, colorId,
     * searchText, message and userName become plan fields. Arguments a case does not read may hold
     * anything.
     */
    public final MultipartBody buildRequest(String helperName, int page, String id, String colorId, String searchText,
                                        String message, String userProfile, String userName, String userEmail, String userPhone,
                                        String userGender, String userPass, String authId, String type, File imgUser) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
        // Writing an empty JsonObject into a JsonTreeWriter and reading back its tree gives a
        // fresh JsonObject to fill.
        JsonTreeWriter treeWriter = new JsonTreeWriter();
        new Gson().toJson(new JsonObject(), treeWriter);
        JsonObject jsParams = (JsonObject) treeWriter.get();

        // Every request carries helper_name and application_id. An unknown helperName gets only
        // these two, and a null helperName throws NullPointerException at the switch.
        jsParams.addProperty("helper_name", helperName);
        jsParams.addProperty("application_id", context.getPackageName());

        // Labels are matched exactly and case-sensitively, so callers must pass names such as
        // "get_Latest" with this exact casing.
        switch (helperName) {
            case "app_details": {
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "user_login": {
                jsParams.addProperty("user_email", userEmail);
                jsParams.addProperty("user_password", userPass);
                jsParams.addProperty("auth_id", authId);
                jsParams.addProperty("type", type);
                break;
            }
            case "user_register": {
                jsParams.addProperty("user_name", userName);
                jsParams.addProperty("user_email", userEmail);
                jsParams.addProperty("user_phone", userPhone);
                jsParams.addProperty("user_gender", userGender);
                jsParams.addProperty("user_password", userPass);
                jsParams.addProperty("auth_id", authId);
                jsParams.addProperty("type", type);
                break;
            }
            case "user_profile": {
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "account_delete": {
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "edit_profile": {
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("user_name", userName);
                jsParams.addProperty("user_email", userEmail);
                jsParams.addProperty("user_phone", userPhone);
                jsParams.addProperty("user_password", userPass);
                break;
            }
            case "user_images_update": {
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("type", type);
                break;
            }
            case "forgot_pass": {
                jsParams.addProperty("user_email", userEmail);
                break;
            }
            case "get_notification": {
                // Numeric pages are sent as strings, so page 2 becomes "2".
                jsParams.addProperty("page", String.valueOf(page));
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "remove_notification": {
                jsParams.addProperty("post_id", id);
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "post_report": {
                jsParams.addProperty("post_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("post_type", type);
                jsParams.addProperty("report_msg", message);
                break;
            }
            case "get_rating": {
                jsParams.addProperty("post_id", id);
                jsParams.addProperty("device_id", userProfile);
                jsParams.addProperty("post_type", type);
                break;
            }
            case "post_rating": {
                jsParams.addProperty("post_id", id);
                jsParams.addProperty("device_id", userProfile);
                jsParams.addProperty("rate", authId);
                jsParams.addProperty("message", message);
                jsParams.addProperty("post_type", type);
                break;
            }
            case "get_home": {
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "home_collections": {
                jsParams.addProperty("id", id);
                jsParams.addProperty("user_id", userProfile);
                break;
            }
            case "get_Latest": {
                jsParams.addProperty("color_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                break;
            }
            case "get_most_viewed": {
                jsParams.addProperty("color_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                break;
            }
            case "get_wallpaper_most_rated": {
                jsParams.addProperty("color_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                break;
            }
            // Here colorId is sent as cat_id, while id stays the color filter.
            case "get_cat_well": {
                jsParams.addProperty("color_id", id);
                jsParams.addProperty("cat_id", colorId);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                break;
            }
            case "get_favorite_post": {
                jsParams.addProperty("fav_type", type);
                jsParams.addProperty("color_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                break;
            }
            case "cat_list": {
                jsParams.addProperty("page", String.valueOf(page));
                jsParams.addProperty("search_text", searchText);
                jsParams.addProperty("search_type", type);
                break;
            }
            case "single_wallpaper": {
                jsParams.addProperty("wallpaper_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("post_type", type);
                break;
            }
            case "favorite_post": {
                jsParams.addProperty("post_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("fav_type", type);
                break;
            }
            case "gif_latest": {
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("page", String.valueOf(page));
                jsParams.addProperty("gif_type", type);
                break;
            }
            case "single_gif": {
                jsParams.addProperty("wallpaper_id", id);
                jsParams.addProperty("user_id", userProfile);
                jsParams.addProperty("post_type", type);
                break;
            }
            case "transaction": {
                jsParams.addProperty("planId", id);
                jsParams.addProperty("planName", colorId);
                jsParams.addProperty("planPrice", searchText);
                jsParams.addProperty("planDuration", message);
                jsParams.addProperty("planCurrencyCode", userName);
                jsParams.addProperty("user_id", userProfile);
                break;
            }
        }

        MultipartBody body;

        // Only these two helpers can attach a user image, sent as part image_data under the file's
        // own name. With imgUser null they send just the data part, like every other helper.
        if(helperName.equals("user_register") || helperName.equals("user_images_update")) {
            MediaType MEDIA_TYPE = null;
            try {
                MEDIA_TYPE = MediaType.parse("image/*");
            } catch (IllegalArgumentException e) {
                // the image part is sent without a media type
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            if(imgUser != null) {
                // RequestBody.create streams the file when the body is written, so imgUser must
                // still exist at send time.
                MultipartBody.Part image_user = MultipartBody.Part.createFormData("image_data", imgUser.getName(), RequestBody.create(imgUser, MEDIA_TYPE));
                builder.addPart(image_user);
            }
            String requestString = jsParams.toString();
            // The server receives the JSON Base64-encoded as a single form body. DEFAULT wraps
            // lines every 76 characters and ends with a newline. A 100-byte
            // JSON string becomes 136 characters plus those breaks.
            byte[] send_data = Base64.encode(requestString.getBytes(), Base64.DEFAULT);
            String send_data_image = new String(send_data);
            builder.addFormDataPart("data", send_data_image);
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            // Same encoding as the image branch, without an image part. getBytes uses the platform
            // default charset, which is UTF-8 on Android.
            String requestString = jsParams.toString();
            byte[] send_data = Base64.encode(requestString.getBytes(), Base64.DEFAULT);
            String send_data_image = new String(send_data);
            builder.addFormDataPart("data", send_data_image);
            body = builder.build();
        }
        return body;
    }

    /**
     * Tries three lookups for a filesystem path. The first looks up a document Uri's id in the
     * images table. The second reads the Uri's own DATA column. When that column is null, the
     * third reads an id from the Uri's first column and looks it up again. A lookup that finds no
     * row gives "", and a provider that returns no cursor gives uri.getPath().
     */
    public final String getRealPathFromUri(Uri uri) {
        try {
            // A document id like "image:42" gives "42". An id without a colon, a non-document Uri
            // or a null cursor throws here, and the exception is caught, dropping to the fallback
            // below.
            String imageId = DocumentsContract.getDocumentId(uri).split(":")[1];
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null);
            int column_index = cursor.getColumnIndex(proj[0]);
            String picturePath = "";
            if (cursor.moveToFirst()) {
                picturePath = cursor.getString(column_index);
            }
            cursor.close();
            return picturePath;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only after the first lookup threw.
        if (uri == null) {
            return null;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // This call is outside the try, so a provider without a DATA column throws
            // IllegalArgumentException to the caller.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // An empty cursor gives "", as the first lookup does when it finds no row.
            String s = cursor.moveToFirst() ? cursor.getString(columnIndex) : "";
            cursor.close();
            if (s == null) {
                // no path on the uri itself: look the image up by the id taken from its first column
                Cursor idCursor = context.getContentResolver().query(uri, null, null, null, null);
                String mediaId;
                if (idCursor != null) {
                    idCursor.moveToFirst();
                    String firstColumn = idCursor.getString(0);
                    // Keeps the text after the last colon, so "image:42" gives "42". A value with
                    // no colon is used whole, because lastIndexOf returns -1 and -1 + 1 is 0.
                    mediaId = firstColumn.substring(firstColumn.lastIndexOf(":") + 1);
                    idCursor.close();
                } else {
                    mediaId = null;
                }
                String path = null;
                // If the first column could not be read, mediaId is null and so is the selection
                // argument.
                Cursor mediaCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id = ? ", new String[]{mediaId}, null);
                if (mediaCursor != null) {
                    mediaCursor.moveToFirst();
                    path = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    mediaCursor.close();
                }
                return path;
            }
            return s;
        }
        // The provider gave no cursor, so the Uri's path component is returned as it is.
        return uri.getPath();
    }

    /**
     * Clears the session and restarts at sign-in. Google logins also sign out of FirebaseAuth
     * first. setLoginDetails stores empty fields and login type "Normal", so later calls see a
     * non-Google type. NEW_TASK with CLEAR_TASK drops the back stack, so signed-in screens cannot
     * be reached with Back. The extra from is "" here, unlike the "app" that toggleLogin passes.
     */
    public final void logout(Activity activity, UserSession sessionManager) {
        if (sessionManager.getLoginType().equals("Google")) {
            FirebaseAuth.getInstance().signOut();
        }
        sessionManager.setLoggedIn(false);
        sessionManager.setRemember(false);
        sessionManager.setLoginDetails("", "", "", "", "", "", "", false, "", "Normal");
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        context.startActivity(intent);
        activity.finish();
    }

    /**
     * Derives the file name from the url and hands both, with this helper, to a
     * WallpaperDownloadTask. For example, ".../walls/sunset.jpg" gives "sunset.jpg". A string with
     * no slash or backslash is used whole, since max(-1, -1) + 1 is 0. A null url gives a null
     * name.
     */
    public final void startDownload(String urlo, String type, RelativeLayout relativeLayout, String actionFor) {
        String url = urlo;
        // file name is the part after the last slash or backslash
        String fileName;
        if (url == null) {
            fileName = null;
        } else {
            // indexOf(0) looks for a NUL character. A url containing one throws before any task
            // starts.
            if (url.indexOf(0) >= 0) {
                throw new IllegalArgumentException("Null character present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
            }
            fileName = url.substring(Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\')) + 1);
        }
        new WallpaperDownloadTask(this, type, actionFor, relativeLayout).execute(url, fileName);
    }

    /**
     * Starts only the SDK named by AppConfig.adNetwork. "facebook" shares the admob
     * initialization, because its banners and interstitials go through the admob classes with a
     * facebook adapter extra. An unrecognised value starts nothing. Completion callbacks are
     * empty, so nothing here waits for initialization to finish.
     */
    public final void initAds() {
        if (AppConfig.adNetwork.equals("admob") || AppConfig.adNetwork.equals("facebook")) {
            MobileAds.initialize(context, initializationStatus -> { });
        }

        if (AppConfig.adNetwork.equals("startapp")) {
            StartAppSDK.init(context, AppConfig.startAppId, false);
            StartAppAd.disableSplash();
        }

        if (AppConfig.adNetwork.equals("applovins")) {
            // Skipped once the SDK reports it is initialized, so repeated calls do not set the
            // provider and test ids again.
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                AppLovinSdk.initializeSdk(context);
                AppLovinSdk.getInstance(context).setMediationProvider("max");
                AppLovinSdk.getInstance(context).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ADVERTISING_ID_1", "TEST_DEVICE_ADVERTISING_ID_2"));
            }
        }

        if (AppConfig.adNetwork.equals("iron")) {
            IronSource.init(context, AppConfig.ironSourceKey, () -> {
            });
        }
    }

    /**
     * Adds one banner view for the configured network into adView and starts loading it. Nothing
     * happens offline, when isBannerAd is null or false, or for an unknown network. Each call adds
     * a new child, so two calls on the same container stack two banners.
     */
    public final void loadBannerAd(LinearLayout adView) {
        if (isNetworkAvailable() && Boolean.TRUE.equals(AppConfig.isBannerAd)) {
            switch (AppConfig.adNetwork) {
                case "applovins": {
                    MaxAdView adView_applovins = new MaxAdView(AppConfig.bannerAdId, context);
                    // The banner height comes from the banner_height dimension in pixels, and its
                    // width fills the parent.
                    int heightPx = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                    adView_applovins.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                    adView.addView(adView_applovins);
                    adView_applovins.loadAd();
                    break;
                }
                case "admob":
                case "facebook": {
                    BaseAdView adView_admob;
                    AdRequest adRequest;
                    // With non-personalized consent, the request carries the extras bundle built
                    // here; otherwise empty bundles are attached. For "facebook" the same bundle
                    // is attached for the facebook mediation adapter as well.
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = j_2.f("npa", "1");
                        adView_admob = new AdView(context);
                        if(AppConfig.adNetwork.equals("admob")) {
                            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        } else {
                            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).addNetworkExtrasBundle(FacebookMediationAdapter.class, extras).build();
                        }
                        adView_admob.setAdUnitId(AppConfig.bannerAdId);
                        adView_admob.setAdSize(AdSize.BANNER);
                        adView.addView(adView_admob);
                        adView_admob.loadAd(adRequest);
                    } else {
                        adView_admob = new AdView(context);
                        if(AppConfig.adNetwork.equals("admob")) {
                            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, new Bundle()).build();
                        } else {
                            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, new Bundle()).addNetworkExtrasBundle(FacebookMediationAdapter.class, new Bundle()).build();
                        }
                        adView_admob.setAdUnitId(AppConfig.bannerAdId);
                        adView_admob.setAdSize(AdSize.BANNER);
                        adView.addView(adView_admob);
                        adView_admob.loadAd(adRequest);
                    }
                    break;
                }
                case "startapp": {
                    Banner startAppBanner = new Banner(context);
                    startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adView.addView(startAppBanner);
                    startAppBanner.loadAd();
                    break;
                }
                case "iron": {
                    // The cast means this branch needs an Activity context.
                    IronSourceBannerLayout mIronSourceBannerLayout = IronSource.createBanner((Activity)context, ISBannerSize.BANNER);
                    adView.addView(mIronSourceBannerLayout);
                    IronSource.loadBanner(mIronSourceBannerLayout);
                    break;
                }
            }
        }
    }

    /**
     * Decides whether this user action gets an ad first. The custom-ad counter is checked first,
     * and when its branch runs the interstitial counter is not incremented, because the else-if
     * short-circuits. Example with both intervals at 3 and custom ads on: calls 1 and 2 raise both
     * counters to 1 and then 2, call 3 opens CustomAdsActivity, and call 4 raises the interstitial
     * count to 3 and tries an interstitial. A zero interval throws ArithmeticException. The custom
     * branch does not call the callback.
     */
    public final void showInterstitialAd(int pos, String actionType) {
        if (Boolean.TRUE.equals(AppConfig.isCustomAds) && ++AppConfig.customAdsCount % AppConfig.customAdsInterval == 0) {
            context.startActivity(new Intent(context, CustomAdsActivity.class));
        } else if (Boolean.TRUE.equals(AppConfig.isInterstitialAd) && ++AppConfig.interstitialAdCount % AppConfig.interstitialAdInterval == 0) {
            switch (AppConfig.adNetwork) {
                case "applovins": {
                    ApplovinInterstitial adsHelper = new ApplovinInterstitial(context, 6);
                    // When no ad is ready, a load starts for a later call and the action goes
                    // ahead at once through the callback. A ready ad is shown instead, and pos and
                    // actionType go to its listener. The admob and startapp branches follow the
                    // same pattern.
                    if (ApplovinInterstitial.interstitialAd == null || !ApplovinInterstitial.interstitialAd.isReady()) {
                        StartAppInterstitial.interstitialAd = null;
                        adsHelper.loadAd();
                        callback.onAction(pos, actionType);
                    } else {
                        ApplovinInterstitial.interstitialAd.setListener(new InterstitialAdListener(this, adsHelper, pos, actionType));
                        ApplovinInterstitial.interstitialAd.showAd();
                    }

                    break;
                }
                case "facebook":
                case "admob": {
                    AdmobInterstitial adsHelper = new AdmobInterstitial(context);
                    // Only a missing ad object counts as not ready here; an existing one is shown
                    // on the Activity cast of context.
                    if (AdmobInterstitial.interstitialAd == null) {
                        AdmobInterstitial.interstitialAd = null;
                        adsHelper.loadAd();
                        callback.onAction(pos, actionType);
                    } else {
                        AdmobInterstitial.interstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this, adsHelper, pos, actionType));
                        AdmobInterstitial.interstitialAd.show((Activity) context);
                    }
                    break;
                }
                case "iron": {
                    // Whether or not an ad was shown, the SDK is then set up for interstitials and
                    // the next one starts loading, so readiness is checked again on the next
                    // qualifying call.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.setInterstitialListener(new IronInterstitialListener(this, pos, actionType));
                        IronSource.showInterstitial();
                    } else {
                        callback.onAction(pos, actionType);
                    }

                    IronSource.init(context, AppConfig.ironSourceKey, IronSource.AD_UNIT.INTERSTITIAL);
                    IronSource.loadInterstitial();
                    break;
                }
                case "startapp": {
                    StartAppInterstitial adsHelper = new StartAppInterstitial(context, 3);

                    // A missing or unready ad is replaced by a new StartAppAd that starts loading,
                    // and the action continues without an ad.
                    if (StartAppInterstitial.interstitialAd == null || !StartAppInterstitial.interstitialAd.isReady()) {
                        StartAppInterstitial.interstitialAd = null;
                        StartAppInterstitial.interstitialAd = new StartAppAd(context);
                        StartAppInterstitial.interstitialAd.loadAd();
                        callback.onAction(pos, actionType);
                    } else {
                        StartAppInterstitial.interstitialAd.showAd(new InterstitialAdListener(this, adsHelper, pos, actionType));
                    }

                    break;
                }
            }
        } else {
            // No ad is due on this call, so the action continues immediately.
            callback.onAction(pos, actionType);
        }

    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the result is false.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
