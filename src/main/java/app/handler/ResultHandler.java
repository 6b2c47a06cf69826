/*
 * Dispatches many unrelated callbacks through one class: each instance holds a kind number and a
 * target object, and each callback casts target to the type it expects, so an instance must be
 * built with the constructor that matches the callbacks it will receive. The network-response
 * methods work in pairs. onStart marks a screen busy or shows a progress dialog before a request,
 * and the onEnd overloads dismiss it, apply the result to the target screen and reset the busy
 * flag. Other instances hold an AES key for encrypt and decrypt, a copied notification Bundle read
 * through the getter methods, a route set, a barcode writer, or a sorting comparator.
 */
package app.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c9.u_2;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.nailsdesigns.nailartdesigns.R;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import androidx.viewpager.widget.PagerAdapter;

import app.adapters.WallpaperAdapter;
import app.adapters.WallpaperAdapter2;
import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import applovinads.ApplovinInterstitial;
import callbacks.ContentCallback;
import app.interfaces.ReadyCallback;
import listeners.LoginListener;
import app.interfaces.ResponseListener;
import items.WallpaperItem;
import app.listeners.InterstitialLoadCallback;
import app.preview.PreviewItemListener;
import app.preview.PreviewPageFragment;
import app.security.DeviceInfo;
import app.security.KeyStoreHelper;
import session.UserSession;
import app.support.AndroidCrypt;
import startappads.StartAppInterstitial;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.LatestItemListener;
import ji.r0_2;
import kf.s_2;
import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.ProfileActivity;
import lantevik.hd.wallpaper.activity.ProfileEditActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.SignUpActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

import nf.e3_2;

import org.json.JSONArray;
import org.json.JSONException;

/** Handles server responses and several other callbacks; {@link #kind} selects what an instance does with {@link #target} */
public final class ResultHandler
        implements OnFailureListener, Continuation, g9.k_2, wf.f_2, ha.e_2, s_2, e3_2, ag.c_2 , ContentCallback, LoginListener, ReadyCallback, ResponseListener {

    /**
     * Selects the branch taken in onStart, the three-string and list onEnd overloads, and
     * toString. It is not final, so changing it after construction switches which target type
     * those branches cast to.
     */
    public int kind;
    /**
     * The object every method works on. Its runtime type depends on the constructor: a SecretKey
     * (or null after a key-store error) from the Context constructor, a LinkedHashSet or ma.g_2
     * from the int constructor, a copied Bundle, a String array, or whatever is passed to the
     * two-argument constructor. A cast fails with ClassCastException if the instance was built for
     * another use.
     */
    public final Object target;

    /**
     * The caller must pass a target whose type matches what the chosen kind's branches cast to,
     * for example a GIFDetailsActivity for 16 or a LatestFragment for the default list branch.
     */
    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the encryption handler (kind 25). It finds or creates the AES key under the alias
     * onlineenc and keeps it as target, so encrypt and decrypt reuse the key stored under that
     * alias across app runs.
     */
    public ResultHandler(Context context) {

        kind = 25;

        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
        // Stays false if any key-store lookup throws, which makes the code below try to create a
        // new key.
        boolean isKeyStored = false;
        try {
            // Below API 18 only the local key-store file is checked. Below Marshmallow the Android
            // key store is tried first, then the local file. From Marshmallow on, only the Android
            // key store is checked.
            if (DeviceInfo.sdkInt < 18) {
                isKeyStored = KeyStoreHelper.hasKey(keyStoreHelper.getLocalKeyStore());
            } else if (DeviceInfo.isBelowMarshmallow()) {
                isKeyStored = KeyStoreHelper.hasKey(keyStoreHelper.getAndroidKeyStore());
                if (!isKeyStored) {
                    isKeyStored = KeyStoreHelper.hasKey(keyStoreHelper.getLocalKeyStore());
                }
            } else {
                isKeyStored = KeyStoreHelper.hasKey(keyStoreHelper.getAndroidKeyStore());
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            keyStoreHelper.handleError(e);
        }
        // Remains null when generation or loading fails, and that null becomes target; encrypt and
        // decrypt then take their exception paths.
        SecretKey secretKey = null;
        if (!isKeyStored) {
            // Before Marshmallow the key is generated in software and saved into the local key
            // store. The store is then written to keyStoreFile with keyStorePassword so the key
            // survives restarts.
            if (DeviceInfo.isBelowMarshmallow()) {
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(256);
                    SecretKey generatedKey = keyGenerator.generateKey();
                    KeyStore.SecretKeyEntry secret = new KeyStore.SecretKeyEntry(generatedKey);
                    KeyStore keyStore = keyStoreHelper.getLocalKeyStore();
                    // PasswordProtection(null) gives the entry itself no password; only the store
                    // file password applies.
                    keyStore.setEntry("onlineenc", secret, new KeyStore.PasswordProtection(null));
                    keyStore.store(new FileOutputStream(keyStoreHelper.keyStoreFile), keyStoreHelper.keyStorePassword);
                    secretKey = generatedKey;
                } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                    keyStoreHelper.handleError(e);
                }
            } else {
                try {
                    // From Marshmallow on, the key is generated inside the AndroidKeyStore
                    // provider, which keeps it under the alias, so no file is written. The spec
                    // limits the key to 256 bits, CBC block mode and PKCS7 padding, and the key
                    // can only be used with those settings.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    com.google.android.gms.internal.auth.a_2.o();
                    keyGenerator.init(com.google.android.gms.internal.auth.a_2.i("onlineenc")
                            .setKeySize(256)
                            .setBlockModes("CBC")
                            .setEncryptionPaddings("PKCS7Padding")
                            .build());
                    secretKey = keyGenerator.generateKey();
                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                    keyStoreHelper.handleError(e);
                }
            }
            this.target = secretKey;
        } else {
            // An existing key is read from the local store below Marshmallow and from the Android
            // key store otherwise. The null password matches how the software entry was saved.
            if (DeviceInfo.isBelowMarshmallow()) {
                try {
                    secretKey = (SecretKey) keyStoreHelper.getLocalKeyStore().getKey("onlineenc", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    keyStoreHelper.handleError(e);
                }
            } else {
                try {
                    secretKey = (SecretKey) keyStoreHelper.getAndroidKeyStore().getKey("onlineenc", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    keyStoreHelper.handleError(e);
                }
            }
            this.target = secretKey;
        }
    }

    /**
     * Kind 27 gives an empty insertion-ordered set for removeRoute. Any other kind gives an ma.g_2
     * built with 0, which f delegates to.
     */
    public ResultHandler(int kind) {
        this.kind = kind;
        if (kind == 27) {
            this.target = new LinkedHashSet<>();
        } else {
            this.target = new ma.g_2(0);
        }
    }

    /**
     * Kind 11 instance whose target is read by g.
     */
    public ResultHandler(of.i_2 interceptor) {
        this(interceptor, 11);
    }

    /**
     * Kind 6 notification-parameters instance. new Bundle(data) makes a shallow copy, so keys the
     * caller later adds to or removes from data are not seen by the getters.
     */
    public ResultHandler(Bundle data) {

        kind = 6;
        this.target = new Bundle(data);
    }

    /**
     * The int argument is ignored; this only delegates.
     */
    public ResultHandler(e1.d_2 d_2, int i) {
        this(d_2);
    }

    /**
     * Kind 12 flattens the list in extras.a into a String array, which toString prints as
     * name/value pairs. Later changes to that list are not reflected.
     */
    public ResultHandler(e1.d_2 extras) {
        kind = 12;
        List<String> attributes = extras.a;
        this.target = attributes.toArray(new String[attributes.size()]);
    }

    /** Checks whether the notification flag {@code gcm.n.e} (or its {@code gcm.notification.} form) is set to 1 */
    public static boolean hasNotificationFlag(Bundle bundle) {
        // Only the exact string "1" counts; "true" or "01" return false, and a missing key gives
        // null, which equals nothing. Example: a bundle with gcm.notification.e = "1" and no
        // gcm.n.e returns true through the second check.
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /** Removes the {@code gcm.n.} prefix from a key */
    public static String stripNotificationPrefix(String key) {
        // The prefix is six characters long, so "gcm.n.title" becomes "title". Keys in the
        // gcm.notification. form are returned unchanged.
        return (key.startsWith("gcm.n.")) ? key.substring(6) : key;
    }

    /**
     * Casts target to e9.b_2 regardless of kind. It calls e with u_2.AUTO on the m field of its j
     * field only when j.l and j.m are both non-null, then always passes j and h to e9.d_2.a.
     */
    @Override
    public void b() {

        if (((e9.b_2) target).j.l != null && ((e9.b_2) target).j.m != null) {
            ((r1.b_2) ((e9.b_2) target).j.m).e(u_2.AUTO);
        }
        e9.d_2.a(((e9.b_2) target).j, ((e9.b_2) target).h);
    }

    @Override
    public void onStart() {
        // Runs before a request; the matching onEnd branch for the same kind undoes what each
        // branch sets here.
        switch (kind) {
            // isReady stays false until the list onEnd for kind 16 sets it back to true after the
            // response arrives.
            case 16:
                GIFDetailsActivity gifDetailsActivity = (GIFDetailsActivity) target;
                gifDetailsActivity.isReady = false;
                gifDetailsActivity.findViewById(R.id.pb_load).setVisibility(View.VISIBLE);
                gifDetailsActivity.showMessage(gifDetailsActivity.getResources().getString(R.string.loading), false);
                break;

            // Kind 17 shows nothing before its request.
            case 17:
                break;

            case 18:
                ((ProfileActivity) target).loadingDialog.show();
                break;

            case 19:
                ((ProfileEditActivity) target).progressDialog.show();
                break;


            case 20:
                ((SignUpActivity) target).progressDialog.show();
                break;

            // Same as kind 16, for WallpaperDetailsActivity, with trueValue as the flag that onEnd
            // restores.
            case 21:
                WallpaperDetailsActivity wallpaperDetailsActivity = (WallpaperDetailsActivity) target;
                wallpaperDetailsActivity.trueValue = false;
                wallpaperDetailsActivity.findViewById(R.id.pb_load).setVisibility(View.VISIBLE);
                wallpaperDetailsActivity.showSnackBar(wallpaperDetailsActivity.getResources().getString(R.string.loading), false);
                break;

            case 22:
                ((ProgressDialog) ((app.tasks.LoadingHelper) target).progressDialog).show();
                break;

            // isRefreshing stays true until the list onEnd resets it. The spinner replaces the
            // empty view only when nothing is listed yet, so loading another page keeps the
            // existing items visible.
            case 23:
                PreviewPageFragment previewFragment = (PreviewPageFragment) target;
                previewFragment.isRefreshing = true;
                if (previewFragment.items.isEmpty()) {
                    previewFragment.emptyLayout.setVisibility(View.GONE);
                    previewFragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;

            case 24:
                LatestFragment latestFragment = (LatestFragment) target;
                latestFragment.isRefreshing = true;
                if (latestFragment.items.isEmpty()) {
                    latestFragment.emptyLayout.setVisibility(View.GONE);
                    latestFragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;

            // Any kind not listed expects a UserSession whose helper is a ProgressDialog and whose
            // host is an Activity. The dialog is made non-cancelable, so it stays up until onEnd
            // dismisses it.
            default:
                UserSession userSession = (UserSession) target;
                ((ProgressDialog) userSession.helper).setMessage(((Activity) userSession.host).getString(R.string.loading));
                ((ProgressDialog) userSession.helper).setIndeterminate(false);
                ((ProgressDialog) userSession.helper).setCancelable(false);
                ((ProgressDialog) userSession.helper).show();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only h8.k_2 failures are rescheduled; every other exception is ignored here.
        if (e instanceof h8.k_2) {
            q8.e_2.e.e("Failure to refresh token; scheduling refresh after failure");
            q8.e_2 scheduler = ((q8.d_2) target).d;

            // Backoff in seconds: 30, 60, 120, 240 and 480 are doubled, 960 stays at 960 as the
            // cap, and any other value resets to 30. Example: 480 becomes 960, the next failure
            // keeps 960, and 45 becomes 30.
            int delay = (int) scheduler.b;
            if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
                scheduler.b = 2L * scheduler.b;
            } else if (delay == 960) {
                scheduler.b = 960;
            } else {
                scheduler.b = 30;
            }

            // scheduler.a records the absolute refresh time in milliseconds; for example, b = 60
            // gives now + 60000.
            long currentTime = System.currentTimeMillis();
            scheduler.a = currentTime + (scheduler.b * 1000);

            // Schedule refresh
            q8.e_2.e.e("Scheduling refresh for " + scheduler.a);
            // The runnable d is posted on c after the same delay, so the next failure starts from
            // the new b.
            scheduler.c.postDelayed(scheduler.d, scheduler.b * 1000);
        }
    }

    @Override
    public void onEnd(String success, String verify, String msg) {

        // Every branch except 17 treats a success value other than "1" as a connection failure and
        // shows a toast; kind 17 then does nothing.
        switch (kind) {
            case 17:
                // On success, ads are initialized and the ad settings are cached before an
                // interstitial is preloaded. A failed response leaves the earlier cached row in
                // place.
                if (success.equals("1")) {

                    MainActivity mainActivity = (MainActivity) target;
                    mainActivity.netHelper.initAds();

                    // Deleting every row before the insert keeps the about table at one row. A
                    // failure anywhere in this block is printed and skipped, so the interstitial
                    // below still loads.
                    SQLiteDatabase db = mainActivity.dataLoader.database;
                    try {
                        db.delete("about", null, null);
                        ContentValues values = new ContentValues();
                        values.put("email", (String) AppConfig.about.email);
                        values.put("author", (String) AppConfig.about.author);
                        values.put("contact", (String) AppConfig.about.contact);
                        values.put("website", (String) AppConfig.about.website);
                        values.put("description", (String) AppConfig.about.description);
                        values.put("developed", (String) AppConfig.about.developed);
                        values.put("ad_pub", AppConfig.adPublisherId);
                        values.put("start_app_id", AppConfig.startAppId);
                        values.put("iron_app_id", AppConfig.ironSourceKey);
                        values.put("wortise_app_id", "");
                        values.put("ad_banner", AppConfig.bannerAdId);
                        values.put("ad_inter", AppConfig.interstitialAdId);
                        values.put("ad_native", AppConfig.nativeAdId);
                        values.put("isbanner", AppConfig.isBannerAd);
                        values.put("isinter", AppConfig.isInterstitialAd);
                        values.put("isNative", AppConfig.isNativeAd);
                        values.put("click", AppConfig.interstitialAdInterval);
                        values.put("islanguage", "");
                        db.insert("about", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Boolean.TRUE.equals treats a null flag as false.
                    if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                        String ad_type = AppConfig.adNetwork;
                        // Only "applovins", "admob" and "startapp" load an ad; any other network
                        // name loads none. The ApplovinInterstitial and StartAppInterstitial ads
                        // are kept in static fields of those classes, so they outlive this call.
                        switch (ad_type) {
                            case "applovins":
                                ApplovinInterstitial.interstitialAd = new MaxInterstitialAd(AppConfig.interstitialAdId, mainActivity);
                                ApplovinInterstitial.interstitialAd.loadAd();
                                break;

                            case "admob":
                                Context mContext = mainActivity.getApplicationContext();
                                AdRequest adRequest;
                                // With personalized consent a plain request is sent. Any other
                                // status adds the extras bundle built from npa and "1" through
                                // AdMobAdapter, which asks AdMob for non-personalized ads.
                                if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                                    adRequest = new AdRequest.Builder().build();
                                } else {
                                    Bundle extras = com.applovin.impl.mediation.j_2.f("npa", "1");
                                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                                }
                                InterstitialAd.load(mContext, AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
                                break;

                            case "startapp":
                                Context context = mainActivity.getApplicationContext();
                                StartAppInterstitial.interstitialAd = new StartAppAd(context);
                                StartAppInterstitial.interstitialAd.loadAd();
                                break;
                        }
                    }
                }
                break;

            case 18:
                // The dialog is dismissed before the result is checked, so it closes on both
                // outcomes.
                ProfileActivity profileActivity = (ProfileActivity) target;
                profileActivity.loadingDialog.dismiss();
                if (success.equals("1")) {
                    profileActivity.appUtils.toggleLogin();
                } else {
                    Toast.makeText(profileActivity, profileActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                break;

            case 19:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) target;
                profileEditActivity.progressDialog.dismiss();
                if (success.equals("1")) {
                    // A verify of "1" saves the edited fields. Any other verify only reacts to the
                    // email-in-use message; other server messages are not shown.
                    if (verify.equals("1")) {

                        UserSession userSession = profileEditActivity.userSession;
                        // Each field goes through the session's encryption handler before storage,
                        // so the stored value is ciphertext. If encryption fails, an encrypted
                        // "null" is stored instead.
                        String str = profileEditActivity.etName.getText().toString();
                        ((SharedPreferences.Editor)userSession.editor).putString("name", ((ResultHandler)userSession.encryptData).encrypt(str));
                        ((SharedPreferences.Editor)userSession.editor).apply();

                        String e = profileEditActivity.etEmail.getText().toString();
                        ((SharedPreferences.Editor)userSession.editor).putString("email", ((ResultHandler)userSession.encryptData).encrypt(e));
                        ((SharedPreferences.Editor)userSession.editor).apply();

                        String mb = profileEditActivity.etPhone.getText().toString();
                        ((SharedPreferences.Editor)userSession.editor).putString("mobile", ((ResultHandler)userSession.encryptData).encrypt(mb));
                        ((SharedPreferences.Editor)userSession.editor).apply();

                        String s = profileEditActivity.etPassword.getText().toString();
                        // A non-empty new password clears the remember flag and the stored
                        // password, so a saved login does not reuse the old password.
                        if (!s.equals("")) {
                            ((SharedPreferences.Editor)userSession.editor).putBoolean("rem", false);
                            ((SharedPreferences.Editor)userSession.editor).putString("pass", "");
                            ((SharedPreferences.Editor)userSession.editor).apply();
                        }

                        AppConfig.isProfile = Boolean.TRUE;
                        profileEditActivity.finish();
                        Toast.makeText(profileEditActivity, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        if (msg.contains("Email address already used")) {
                            profileEditActivity.etEmail.setError(msg);
                            profileEditActivity.etEmail.requestFocus();
                        }
                    }
                } else {
                    Toast.makeText(profileEditActivity, profileEditActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                break;

            case 22:
                if (success.equals("1")) {
                    if (verify.equals("1")) {
                        // A successful but unverified response shows nothing.
                        Toast.makeText((Activity) ((app.tasks.LoadingHelper) target).activity, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Context activity = (Activity) ((app.tasks.LoadingHelper) target).activity;
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                ((app.tasks.LoadingHelper) target).onRequestFinished();
                break;

            default:
                UserSession userSession = (UserSession) target;
                // Dismisses only if the dialog is showing, so one already closed elsewhere is left
                // alone.
                if (((ProgressDialog)userSession.helper).isShowing()) {
                    ((ProgressDialog)userSession.helper).dismiss();
                }
                if (success.equals("1")) {
                    if (verify.equals("1")) {
                        // Only a verified success calls d0.f_2.a with the host activity; the
                        // message toast follows for any successful response.
                        d0.f_2.a(((Activity)userSession.host));
                    }
                    Toast.makeText(((Activity)userSession.host), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((Activity)userSession.host), ((Activity)userSession.host).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Sorts the given list in place, with target as the Comparator, and returns the same list
     * object. The input must be a mutable List, and Collections.sort keeps equal elements in their
     * original order.
     */
    @Override
    public Object apply(Object o) {
        List list = (List) o;
        Collections.sort(list, (Comparator) target);
        return list;
    }

    @Override
    public void onEnd(String success, String verify, String msg, ArrayList<WallpaperItem> arrayList) {
        // On a response with success "1" and a verify other than "-1", an empty page sets
        // isDownloading. A non-empty page advances page and appends to the shared list in
        // AppConfig. The busy flag and spinner are reset after every outcome.
        switch (kind) {
            case 16:
                if (success.equals("1")) {
                    if (!verify.equals("-1")) {
                        if (arrayList.isEmpty()) {
                            ((GIFDetailsActivity) target).isDownloading = true;
                        } else {
                            GIFDetailsActivity gifDetailsActivity = (GIFDetailsActivity) target;
                            gifDetailsActivity.page++;
                            AppConfig.gifList.addAll(arrayList);
                            PagerAdapter pagerAdapter = gifDetailsActivity.pagerAdapter;
                            // Notifying the pager observer under the adapter's lock and then the
                            // observable does the same work as PagerAdapter.notifyDataSetChanged,
                            // refreshing both the ViewPager and any other registered observers.
                            synchronized (pagerAdapter) {
                                DataSetObserver observer = pagerAdapter.mViewPagerObserver;
                                if (observer != null) {
                                    observer.onChanged();
                                }
                            }
                            pagerAdapter.mObservable.notifyChanged();
                            gifDetailsActivity.showMessage(gifDetailsActivity.getResources().getString(R.string.added), true);
                        }
                    } else {
                        // A verify of "-1" shows the unauthorized-access title with the server's
                        // text through ActionCallback. A failed connection shows nothing in this
                        // branch.
                        new ActionCallback(((GIFDetailsActivity) target), ((GIFDetailsActivity) target).getString(R.string.err_unauthorized_access), msg);
                    }
                }
                ((GIFDetailsActivity) target).isReady = true;
                ((GIFDetailsActivity) target).findViewById(R.id.pb_load).setVisibility(View.GONE);
                break;

            // Same as kind 16, for WallpaperDetailsActivity: falseValue marks an empty page and
            // AppConfig.wallpaperList receives new items.
            case 21:
                if (success.equals("1")) {
                    if (!verify.equals("-1")) {
                        if (arrayList.isEmpty()) {
                            ((WallpaperDetailsActivity) target).falseValue = true;
                        } else {
                            WallpaperDetailsActivity wallpaperDetailsActivity = (WallpaperDetailsActivity) target;
                            wallpaperDetailsActivity.page++;
                            AppConfig.wallpaperList.addAll(arrayList);
                            wallpaperDetailsActivity.pagerAdapter.notifyDataSetChanged();
                            wallpaperDetailsActivity.showSnackBar(wallpaperDetailsActivity.getResources().getString(R.string.added), true);
                        }
                    } else {
                        new ActionCallback(((WallpaperDetailsActivity) target), ((WallpaperDetailsActivity) target).getString(R.string.err_unauthorized_access), msg);
                    }
                }
                ((WallpaperDetailsActivity) target).trueValue = true;
                ((WallpaperDetailsActivity) target).findViewById(R.id.pb_load).setVisibility(View.GONE);
                break;

            case 23:
                // A detached fragment returns at once, leaving isRefreshing true and the list
                // untouched.
                if (((PreviewPageFragment) target).getActivity() == null) {
                    return;
                }
                if (success.equals("1")) {
                    if (!verify.equals("-1")) {
                        if (arrayList.isEmpty()) {
                            ((PreviewPageFragment) target).isLoadingMore = true;
                            ((PreviewPageFragment) target).errorMessage = ((PreviewPageFragment) target).getString(R.string.err_no_data_found);
                            ((PreviewPageFragment) target).showEmptyState();
                        } else {
                            PreviewPageFragment fragments = (PreviewPageFragment) target;
                            // With native ads on, a null placeholder follows every columnCount
                            // real items. After each add, lastIndexOf(null) finds the last
                            // placeholder and the items after it are counted. Example with
                            // columnCount 3 and no nulls yet: after the third item the size is 3,
                            // and 3 - 0 = 3 divides by 3, so null goes at index 3. Three more
                            // items give size 7, and 7 - 4 = 3 adds null at index 7.
                            for (int i = 0; i < arrayList.size(); i++) {
                                fragments.items.add(arrayList.get(i));
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd)){
                                    int mLastPosition = fragments.items.lastIndexOf(null);
                                    if ((fragments.items.size() - (mLastPosition + 1)) % fragments.columnCount == 0) {
                                        fragments.items.add(null);
                                    }
                                }
                            }

                            fragments.page += 1;
                            // A hasMoreData of FALSE builds a new WallpaperAdapter, attaches it
                            // and replays the layout animation. TRUE or null takes the else path
                            // and only notifies the existing adapter.
                            if (Boolean.FALSE.equals(fragments.hasMoreData)) {
                                fragments.adManager = new WallpaperAdapter(fragments.getActivity(), fragments.items, new PreviewItemListener(fragments));
                                fragments.recyclerView.setAdapter(fragments.adManager);
                                fragments.recyclerView.scheduleLayoutAnimation();
                                fragments.showEmptyState();
                            } else {
                                fragments.adManager.notifyDataSetChanged();
                            }

                        }
                    } else {
                        new ActionCallback(((PreviewPageFragment) target).getActivity(), ((PreviewPageFragment) target).getString(R.string.err_unauthorized_access), msg);
                    }
                } else {
                    ((PreviewPageFragment) target).errorMessage = ((PreviewPageFragment) target).getString(R.string.err_server_not_connected);
                    ((PreviewPageFragment) target).showEmptyState();
                }
                ((PreviewPageFragment) target).isRefreshing = false;
                break;

            // Any other kind expects a LatestFragment and mirrors kind 23, using WallpaperAdapter2
            // and LatestItemListener and the same placeholder rule.
            default:
                if (((LatestFragment) target).getActivity() == null) {
                    return;
                }
                if (success.equals("1")) {
                    if (!verify.equals("-1")) {
                        if (arrayList.isEmpty()) {
                            ((LatestFragment) target).isLoadingMore = true;
                            ((LatestFragment) target).errorMessage = ((LatestFragment) target).getString(R.string.err_no_data_found);
                            ((LatestFragment) target).showEmptyState();
                        } else {
                            LatestFragment latestFragment = (LatestFragment) target;
                            for (int i = 0; i < arrayList.size(); i++) {
                                latestFragment.items.add(arrayList.get(i));
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd)){
                                    int mLastPosition = latestFragment.items.lastIndexOf(null);
                                    if ((latestFragment.items.size() - (mLastPosition + 1)) % latestFragment.columnCount == 0) {
                                        latestFragment.items.add(null);
                                    }
                                }
                            }

                            latestFragment.page += 1;
                            if (Boolean.FALSE.equals(latestFragment.hasMoreData)) {
                                latestFragment.adManager = new WallpaperAdapter2(latestFragment.getActivity(), latestFragment.items, new LatestItemListener(latestFragment));
                                latestFragment.recyclerView.setAdapter(latestFragment.adManager);
                                latestFragment.recyclerView.scheduleLayoutAnimation();
                                latestFragment.showEmptyState();
                            } else {
                                latestFragment.adManager.notifyDataSetChanged();
                            }

                        }
                    } else {
                        new ActionCallback(((LatestFragment) target).getActivity(), ((LatestFragment) target).getString(R.string.err_unauthorized_access), msg);
                    }
                } else {
                    ((LatestFragment) target).errorMessage = ((LatestFragment) target).getString(R.string.err_server_not_connected);
                    ((LatestFragment) target).showEmptyState();
                }
                ((LatestFragment) target).isRefreshing = false;
                break;
        }

    }

    @Override
    public void d(gg.i_2 event) {
        com.bumptech.glide.e_2.d0("Subscribing to analytics events.");

        ((m9.c_2) target).c = ((m9.c_2) target).a.c("fiam", new ActionCallback(event, 9));
    }

    @Override
    public void onEnd(String success, String verify, String msg, String f, String l, String n) {
        ((SignUpActivity) target).progressDialog.dismiss();
        if (success.equals("1")) {
            switch (verify) {

                case "1":
                    Toast.makeText(((SignUpActivity) target), msg, Toast.LENGTH_SHORT).show();

                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SignInActivity and removes the
                    // activities above it. Finishing this screen keeps back navigation from
                    // returning to the filled form.
                    Intent intent = new Intent(((SignUpActivity) target), SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    ((SignUpActivity) target).startActivity(intent);
                    ((SignUpActivity) target).finish();
                    break;

                case "-1":
                    new ActionCallback(((SignUpActivity) target), ((SignUpActivity) target).getString(R.string.err_unauthorized_access), msg);
                    break;

                default:
                    // Email problems recognized by their message text go to the email field, which
                    // takes focus; any other rejection is shown as a toast.
                    if (msg.contains("already") || msg.contains("Invalid email format")) {
                        ((SignUpActivity) target).emailField.setError(msg);
                        ((SignUpActivity) target).emailField.requestFocus();
                    } else {
                        Toast.makeText(((SignUpActivity) target), msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(((SignUpActivity) target), ((SignUpActivity) target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public Object then(Task task) {

        ga.l_2 recaptchaClient = (ga.l_2) target;
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            com.bumptech.glide.e_2.I(e);
            Log.e(
                    "RecaptchaCallWrapper",
                    "Failed to get Recaptcha token, error - "
                            + e.getMessage()
                            + "\n\n"
                            + " Failing open with a fake token.");

            return recaptchaClient.S("NO_RECAPTCHA");
        }

        // On success the result is cast to String; a null result is passed on unchanged.
        String recaptchaToken = (String) task.getResult();
        return recaptchaClient.S(recaptchaToken);
    }

    /**
     * Needs target to be the SecretKey from the Context constructor. Any failure, including a null
     * key or bad input, is printed and the four-letter string "null" is returned, which callers
     * cannot tell apart from decrypted text "null".
     */
    public String decrypt(String data) {
        try {
            AndroidCrypt androidCrypt = new AndroidCrypt();
            return androidCrypt.decrypt(data, (SecretKey) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }

    /**
     * On failure it encrypts the literal "null" instead, so the stored value later decrypts to
     * "null". If that second attempt also throws, the exception reaches the caller.
     */
    public String encrypt(String data) {
        try {
            AndroidCrypt androidCrypt = new AndroidCrypt();
            return androidCrypt.encrypt(data, (SecretKey) target);
        } catch (Exception e) {
            AndroidCrypt androidCrypt = new AndroidCrypt();
            return androidCrypt.encrypt("null", (SecretKey) target);
        }
    }

    /**
     * Synchronized on this instance, so it does not interleave with other synchronized calls on
     * the same handler. target must be the set from the kind 27 constructor; mf.f_2.h runs first
     * with the parameter name, and removing a route that is not in the set does nothing.
     */
    public synchronized void removeRoute(r0_2 route) {
        mf.f_2.h(route, "route");
        ((Set) target).remove(route);
    }

    /** Encodes UPC-A as EAN-13 with a leading zero */
    @Override
    public ja.b_2 f(String contents, ha.a_2 format, int width, int height, Map hints) {
        if (format != ha.a_2.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        return ((ma.g_2) target).f("0" + contents, ha.a_2.EAN_13, width, height, hints);
    }

    /**
     * Maps the ordinal of response.e, cast to gi.a_2, to a message shown as a short toast on the
     * BillingSubscribeActivity target. Ordinals 0 through 16 each have text; any other ordinal
     * shows an empty toast.
     */
    public void showBillingError(f0.c_2 response) {
        String str;
        switch (((gi.a_2) response.e).ordinal()) {
            case 0:
                str = "Client is not ready yet";
                break;
            case 1:
                str = "Client has disconnected";
                break;
            case 2:
                str = "Product does not exist";
                break;
            case 3:
                str = "Error during consumption";
                break;
            case 4:
                str = "Warning during consumption";
                break;
            case 5:
                str = "Error during acknowledgment";
                break;
            case 6:
                str = "The transaction is still pending. Please come back later to receive the purchase!";
                break;
            case 7:
                str = "Error occurred while querying purchased products";
                break;
            case 8:
                str = "error occurred during initialization / querying product details";
                break;
            case 9:
                str = "user pressed back or canceled a dialog";
                break;
            case 10:
                str = "Check your internet connection!";
                break;
            case 11:
                str = "Billing is unavailable at the moment.";
                break;
            case 12:
                str = "requested product is not available for purchase";
                break;
            case 13:
                str = "invalid arguments provided to the API";
                break;
            case 14:
                str = "Something happened, the transaction was canceled!";
                break;
            case 15:
                str = "Failure to purchase since item is already owned";
                break;
            case 16:
                str = "failure to consume since item is not owned";
                break;
            default:
                str = "";
                break;
        }
        Toast.makeText((BillingSubscribeActivity) target, str, Toast.LENGTH_SHORT).show();
    }


    /** Creates a copy of the data that keeps only the analytics keys ({@code google.c.a.*}) and {@code from} */
    public Bundle stripGoogleExtras() {
        // The loop walks the target's key set and removes keys only from the copy, so the set
        // being iterated never changes. Example: keys google.c.a.e, from and gcm.n.title leave the
        // first two.
        Bundle strippedBundle = new Bundle(((Bundle) target));
        for (String key : ((Bundle) target).keySet()) {
            boolean isReserved = key.startsWith("google.c.a.") || key.equals("from");
            if (!isReserved) {
                strippedBundle.remove(key);
            }
        }
        return strippedBundle;
    }

    /** Returns a boolean value for the given key or false */
    public boolean getBoolean(String key) {
        // parseBoolean accepts "true" in any letter case, and "1" is also accepted; null, "0" and
        // "yes" give false.
        String value = getRawString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** Returns as integer value for the given key or null */
    public Integer getInteger(String key) {
        // A null or empty value gives null without a warning; "12" gives 12; "1.5" or "x" logs a
        // warning and gives null.
        String val = getRawString(key);
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException ignored) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + val + ") into an int");
        }
        return null;
    }

    /** Returns a {@link JSONArray} value for the given key or null */
    public JSONArray getJsonArray(String key) {
        // Malformed text is logged and gives null, the same result as a missing key.
        String val = getRawString(key);
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        try {
            return new JSONArray(val);
        } catch (JSONException ignored) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + val + ", falling back to default");
        }
        return null;
    }

    /** Looks up them given key from string resources */
    public String getLocalizedString(Resources res, String packageName, String key) {
        // Lookup order is the literal value, then a string resource named by key + "_loc_key",
        // formatted with arguments from key + "_loc_args". Example for gcm.n.title with no value:
        // gcm.n.title_loc_key names the resource, and gcm.n.title_loc_args ["3"] fills its first
        // format placeholder.
        String value = getRawString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getRawString(key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when no string resource has that name, so a missing resource
        // logs a warning and returns null.
        int resourceId = res.getIdentifier(locKey, "string", packageName);
        if (resourceId == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(key + "_loc_args");
        String[] localizationArgs;
        if (jsonArray == null) {
            localizationArgs = null;
        } else {
            localizationArgs = new String[jsonArray.length()];
            // optString turns numbers and other values into text, so [3, true] becomes "3" and
            // "true".
            for (int i = 0; i < localizationArgs.length; i++) {
                localizationArgs[i] = jsonArray.optString(i);
            }
        }
        // With no argument array, or a malformed one, the resource is returned unformatted.
        if (localizationArgs == null) {
            return res.getString(resourceId);
        }
        try {
            return res.getString(resourceId, (Object[]) localizationArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(localizationArgs) + " Default value will be used.", e);
        }
        return null;
    }

    /** Looks up the given key in the {@link Bundle}, falling back to its {@code gcm.notification.} form, and returns its value or null */
    public String getRawString(String key) {
        // Example: if "gcm.n.title" is absent but "gcm.notification.title" is present, the latter
        // is read. If neither exists, the original key is used and getString returns null. Keys
        // without the gcm.n. prefix are never rewritten.
        if (!((Bundle) target).containsKey(key) && key.startsWith("gcm.n.")) {
            String oldKey = key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
            if (((Bundle) target).containsKey(oldKey)) {
                key = oldKey;
            }
        }
        return ((Bundle) target).getString(key);
    }

    /** Returns the default port for the scheme: 443 or 80 */
    @Override
    public int g() {
        int scheme = ((of.i_2) target).g;
        switch (u.h_2.b(scheme)) {
            case 0: return 443;
            case 1: return 80;
            default: throw new AssertionError(l.i0_2.o(scheme).concat(" not handled"));
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 12:
                StringBuilder r = new StringBuilder();
                // Pairs even and odd entries: ["Host","a","Accept","b"] gives "Host: a\nAccept:
                // b\n". With an odd length the last entry is dropped, because length / 2 rounds
                // down. Inside this loop the bounds checks always pass.
                for (int i = 0; i < ((String[]) target).length / 2; ++i) {
                    r.append(i * 2 >= 0 && i * 2 < ((String[]) target).length ? ((String[]) target)[i * 2] : null);
                    r.append(": ");
                    r.append(i * 2 + 1 >= 0 && i * 2 + 1 < ((String[]) target).length ? ((String[]) target)[i * 2 + 1] : null);
                    r.append("\n");
                }
                return r.toString();
            case 7:
                // Kind 7 expects a Field target and returns Field.toString, its declaration text.
                // Other kinds fall back to Object.toString.
                return ((Field) target).toString();
            default:
                return super.toString();
        }
    }
    
}
