/*
 * Bundles many unrelated callbacks behind one class: the kind value chosen at construction picks
 * the branch each interface method takes, and target holds the object that branch casts and works
 * on. For network results, onStart shows loading views, and the onEnd overloads hide them, show
 * errors or dialogs, fill item lists with native-ad placeholders and install adapters. Other
 * instances wrap a protobuf-style writer for field writes, a CountDownLatch released by Task
 * success or failure, Task continuations for App Check and reCAPTCHA, a Gson EnumSet constructor,
 * SharedPreferences cleared after an app restore, an encoder writer and an HTTP request sender.
 * Each method must be called on an instance built for it, because a mismatched target fails with
 * ClassCastException.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.ComponentActivity;
import androidx.nemosofts.envato.EnvatoProduct;

import app.adapters.CategoryAdapter;
import app.adapters.ProgressViewHolder;
import app.adapters.WallpaperAdapter2;
import app.callbacks.ForgotPasswordDismissListener;
import app.wallpaper.home.CategoryAdListener;
import app.wallpaper.home.CategoryFragment;
import app.wallpaper.home.HomeCollectionsFragment;
import app.wallpaper.home.HomeCollectionsItemListener;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;

import items.CategoryItem;
import items.WallpaperItem;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.protobuf.k0_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.s_2;
import com.nailsdesigns.nailartdesigns.R;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import listeners.ActionListener;
import callbacks.ContentCallback;
import app.interfaces.ReadyCallback;

import functions.Zipper;

import encoding.Encoder;

import zip.ZipHolder;

import pager.ViewPagerController;

import androidx.appcompat.view.menu.MenuBuilder;

import auth.AuthResult;

import rpcmeta.ServerRequest;

import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;
import lantevik.hd.wallpaper.activity.ForgotPasswordActivity;
import lantevik.hd.wallpaper.activity.GIFActivity;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.NotificationActivity;
import lantevik.hd.wallpaper.activity.ProfileActivity;
import lantevik.hd.wallpaper.activity.ProfileEditActivity;
import lantevik.hd.wallpaper.activity.SettingActivity;
import lantevik.hd.wallpaper.activity.SplashActivity;

import httpstream.HttpClient;
import httpstream.RequestSender;

import authsupport.AppCheckLogger;
import authsupport.RecaptchaConfigException;

import events.Payload;

import checks.Checks;

import sessions.Session;

import app.config.AppConfig;

import tracing.Tracer;

import dialogs.DialogCallback;
import dialogs.DialogClickListener;

import app.fragments.LoaderFragment;

import encoders.EncoderConfig;
import encoders.MessageEncoder;

import app.pages.ViewerPage;

public final class ActionCallback implements MenuBuilder.Callback, OnFailureListener, OnSuccessListener, Continuation, ObjectConstructor<Object>, Zipper, ReadyCallback, DialogCallback, ActionListener, ContentCallback {
    /**
     * The object every branch casts to its own type, such as an activity, fragment, writer, latch,
     * Dialog, Type or SharedPreferences; its runtime type must match what the kind expects.
     */
    public Object target;
    // Selects which of the merged behaviours this instance performs.
    public int kind;

    /**
     * General constructor: the caller picks both the kind and a target of the type the later
     * callbacks will cast to.
     */
    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a one-shot latch with count 1, which either onSuccess or onFailure releases, so a
     * thread waiting on it wakes after one Task outcome of either sort.
     */
    public ActionCallback(int i) {
        this.kind = 4;
        this.target = new CountDownLatch(1);
    }

    /**
     * Forwards the field number and value unchanged to the writer in target; writeUInt64Value
     * makes the same call.
     */
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((s_2) target).O0(fieldNumber, value);
    }

    /**
     * Finishes a request whose result carries no list: kind 18 drives ForgotPasswordActivity, 22
     * ProfileEditActivity, and every other kind falls to the SplashActivity branch. success must
     * be non-null, since equals is called on it.
     */
    @Override
    public final void onEnd(String success, String msg, String msg2) {
        int i = this.kind;
        switch (i) {
            case 18:
                ForgotPasswordActivity forgot = (ForgotPasswordActivity) this.target;
                // The progress dialog is dismissed before the result is checked, so it closes on
                // success and on failure alike.
                forgot.progressDialog.dismiss();
                if (success.equals("1")) {
                    Dialog dialog = new Dialog(forgot);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_verify);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView tv_title = dialog.findViewById(R.id.tv_dialog_title);
                    TextView tv_msg = dialog.findViewById(R.id.tv_dialog_message);
                    tv_title.setText(forgot.getString(R.string.app_name));
                    tv_msg.setText(msg2);
                    // Both buttons use ForgotPasswordDismissListener over the same activity and
                    // dialog, told apart only by the last argument, 0 for the close icon and 1 for
                    // the done button.
                    dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ForgotPasswordDismissListener(forgot, dialog, 0));
                    dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new ForgotPasswordDismissListener(forgot, dialog, 1));
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    dialog.show();
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    // The toast repeats msg2 while the dialog is already showing the same text.
                    Toast.makeText(forgot, msg2, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((ForgotPasswordActivity) this.target), ((ForgotPasswordActivity) this.target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            case 22:
                ((ProfileEditActivity) this.target).progressDialog.dismiss();
                if (success.equals("1")) {
                    // Sets the app-wide profile flag, and pendingPath is emptied so the same
                    // selection is not reused on the next save.
                    AppConfig.isProfile = true;
                    ((ProfileEditActivity) this.target).pendingPath = "";
                    Toast.makeText((ProfileEditActivity) this.target, msg2, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((ProfileEditActivity) this.target, ((ProfileEditActivity) this.target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                ((SplashActivity) this.target).progressBar.setVisibility(View.GONE);
                if (success.equals("1")) {
                    // Even a successful call is rejected when msg is "-1" or "-2"; the
                    // unauthorized error is then shown with the server's text in msg2.
                    if (msg.equals("-1") || msg.equals("-2")) {
                        ((SplashActivity) this.target).showError(((SplashActivity) this.target).getString(R.string.err_unauthorized_access), msg2);
                    } else {
                        SplashActivity splashActivity = (SplashActivity) this.target;
                        // Any other msg moves on by running an EnvatoProduct task that receives
                        // the activity for both constructor arguments and an empty argument array.
                        new EnvatoProduct(splashActivity, splashActivity).execute(new String[0]);
                    }
                } else {
                    ((SplashActivity) this.target).showError(((SplashActivity) this.target).getString(R.string.err_server), ((SplashActivity) this.target).getString(R.string.err_server_not_connected));
                }
                return;
        }
    }

    /**
     * Kind 25: building the instance shows the dialog right away, so callers such as the list
     * branches of onEnd create it without keeping the reference.
     */
    public ActionCallback(ComponentActivity activity, String title, String msg) {
        this.kind = 25;
        this.target = new Dialog(activity);
        ((Dialog) this.target).requestWindowFeature(1);
        ((Dialog) this.target).setContentView(R.layout.dialog_verify);
        ((Dialog) this.target).setCancelable(false);
        TextView tv_title = ((Dialog) this.target).findViewById(R.id.tv_dialog_title);
        TextView tv_msg = ((Dialog) this.target).findViewById(R.id.tv_dialog_message);
        tv_title.setText(title);
        tv_msg.setText(msg);
        ((Dialog) this.target).findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 0));
        ((Dialog) this.target).findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogClickListener(this, 1));
        // requireNonNull throws NullPointerException if the dialog has no window, before the
        // background and animation are set.
        Objects.requireNonNull(((Dialog) this.target).getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        ((Dialog) this.target).getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        ((Dialog) this.target).show();
        ((Dialog) this.target).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Kind 15 packs a two-element array into an AuthResult; every other kind forwards to the
     * zipper held by a ZipHolder target.
     */
    @Override
    public final Object apply(Object input) {
        int i = this.kind;
        switch (i) {
            case 15:
                Object[] objArr = (Object[]) input;
                int length = objArr.length;
                // The array must hold exactly a String then a Session; a three-element array
                // throws IllegalArgumentException with the text ending in 3, and wrong element
                // types throw ClassCastException.
                if (length == 2) {
                    return new AuthResult((String) objArr[0], (Session) objArr[1]);
                }
                throw new IllegalArgumentException("Array of size 2 expected but got ".concat(String.valueOf(length)));
            default:
                // Wraps the single input in a one-element array for the zipper, and a null result
                // becomes an error through Checks.requireNonNull with the given message.
                Object result = ((Zipper) ((ZipHolder) this.target).zipper).apply(new Object[]{input});
                Checks.requireNonNull(result, "The zipper returned a null value");
                return result;
        }
    }

    /**
     * The view is set to GONE only while it has a parent, but the ViewPagerController is told of
     * the hide with 0 in either case.
     */
    public final void hideView(View holder) {
        if (holder.getParent() != null) {
            holder.setVisibility(View.GONE);
        }
        ((ViewPagerController) this.target).onHidden(0);
    }

    /**
     * Uses a marker file in the no-backup directory, which Android backup does not restore: when
     * the marker is missing but the preferences still hold entries, the data came back from a
     * restore and is wiped.
     */
    public final void clearStateIfRestored(Context context) {
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // A marker that already exists means this install already ran the check, so nothing more
        // is done.
        if (file.exists()) {
            return;
        }
        try {
            // When createNewFile returns false the file was created in between, so the preferences
            // are left untouched.
            if (file.createNewFile()) {
                boolean isEmpty;
                // The read holds this instance's monitor, the same lock the synchronized
                // clearPreferences takes, so a read and a clear never interleave.
                synchronized (this) {
                    isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                }
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            }
        } catch (IOException e) {
            // A failure to create the marker is only logged, and only when debug logging is
            // enabled for the tag; the preferences are kept.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder fill) {
    }

    /**
     * Gson constructor for EnumSet fields: the target Type must be parameterized with a concrete
     * enum class, e.g. EnumSet<Color> yields EnumSet.noneOf(Color.class), an empty set.
     */
    @Override
    public final Object construct() {
        if (!(((Type) this.target) instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.target).toString());
        }
        // Only the first type argument is read; a raw EnumSet fails the check above, and a type
        // variable or wildcard argument fails the Class check below, both with JsonIOException.
        Type enumSetType = ((ParameterizedType) ((Type) this.target)).getActualTypeArguments()[0];
        if (!(enumSetType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.target).toString());
        }
        return EnumSet.noneOf((Class) enumSetType);
    }

    /**
     * Passes the field number and flag straight through to the writer.
     */
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((s_2) target).x0(fieldNumber, value);
    }

    /**
     * commit writes synchronously and returns only after the store is emptied; the method lock
     * matches the read in clearStateIfRestored.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Hands the byte value to the writer with its field number unchanged.
     */
    public final void writeBytes(int fieldNumber, com.google.protobuf.j_2 value) throws IOException {
        ((s_2) target).z0(fieldNumber, value);
    }

    /**
     * Builds a fresh MessageEncoder on each call from the encoder maps, fallback encoder and
     * null-skipping flag held by the EncoderConfig target, so no encoder state carries over
     * between payloads.
     */
    public final void writeTo(Payload value, BufferedWriter writer) throws IOException {
        EncoderConfig encoderConfig = (EncoderConfig) this.target;
        MessageEncoder encoder = new MessageEncoder(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
        // Encoding, then close, then a flush of the encoder's writer; the flush comes last so
        // everything written before close reaches the BufferedWriter's destination.
        encoder.encode(value);
        encoder.close();
        encoder.writer.flush();
    }

    /**
     * A failed Task also counts the latch down, so a waiter is released whether or not the Task
     * succeeds.
     */
    @Override
    public final void onFailure(Exception tag) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Shows loading state before a request per kind: 17 billing, 18 forgot-password, 20
     * notifications, 21 profile, 22 profile edit, 23 splash, 26 categories, and any other kind the
     * HomeCollectionsFragment target.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 17:
                ((BillingSubscribeActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                ((BillingSubscribeActivity) this.target).contentView.setVisibility(View.GONE);
                ((BillingSubscribeActivity) this.target).errorView.setVisibility(View.GONE);
                return;
            case 18:
                ((ForgotPasswordActivity) this.target).progressDialog.show();
                return;
            case 20:
                // The full-screen spinner appears only when no notifications are loaded yet, so
                // later page loads leave the current list on screen.
                if (((NotificationActivity) this.target).notifications.isEmpty()) {
                    ((NotificationActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((NotificationActivity) this.target).recyclerView.setVisibility(View.GONE);
                    ((NotificationActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                return;
            case 21:
                ((ProfileActivity) this.target).loadingDialog.show();
                return;
            case 22:
                ((ProfileEditActivity) this.target).progressDialog.show();
                return;
            case 23:
                ((SplashActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 26:
                // Same rule for categories: the spinner replaces the list only on the first load,
                // when items is still empty.
                if (0 == ((CategoryFragment) this.target).items.size()) {
                    ((CategoryFragment) this.target).emptyView.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).recyclerView.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // The home collections screen hides its empty layout and shows the spinner only
                // when it has no items yet.
                if (((HomeCollectionsFragment) this.target).items.isEmpty()) {
                    ((HomeCollectionsFragment) this.target).emptyLayout.setVisibility(View.GONE);
                    ((HomeCollectionsFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    /**
     * Kind 5 keeps a reflective Field and calls setAccessible(true) at once, so later reads and
     * writes through it are not refused for private or protected fields.
     */
    public ActionCallback(Field value) {
        this.kind = 5;
        this.target = value;
        value.setAccessible(true);
    }

    /**
     * Sends the raw IEEE 754 bits through D0, the same call writeFixed64 uses, so a double takes
     * the eight-byte fixed path; NaN payload bits are kept.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((s_2) target).D0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Delivers a page of list results: kind 26 fills the CategoryFragment target, any other kind
     * the HomeCollectionsFragment target; nothing happens once the fragment has lost its activity.
     */
    @Override
    public final void onEnd(String success, String msg, String msg2, ArrayList list) {
        // Starts at 1 and drops to 0 below unless native ads are on and the network is one of the
        // three named ones.
        int i3 = 1;
        int i = this.kind;
        switch (i) {
            case 26:
                // A detached fragment has no activity, so the whole update is skipped, including
                // the reset of isLoading.
                if (((CategoryFragment) this.target).getActivity() != null) {
                    if (success.equals("1")) {
                        if (msg.equals("-1")) {
                            // A "-1" msg shows the unauthorized dialog through the Dialog
                            // constructor and leaves the list untouched.
                            new ActionCallback(((CategoryFragment) this.target).getActivity(), ((CategoryFragment) this.target).getString(R.string.err_unauthorized_access), msg2);
                        } else if (list.isEmpty()) {
                            ((CategoryFragment) this.target).noMoreData = true;
                            ((CategoryFragment) this.target).errorMessage = ((CategoryFragment) this.target).getString(R.string.err_no_cat_found);
                            // getClass on a null adapter throws, which the outer catch swallows,
                            // so the shared footer spinner is hidden only once an adapter exists.
                            try {
                                ((CategoryFragment) this.target).adapter.getClass();
                                try {
                                    // progressBar is a static field of ProgressViewHolder, one
                                    // footer spinner shared by every holder.
                                    ProgressViewHolder.progressBar.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            ((CategoryFragment) this.target).updateEmptyState();
                        } else {
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                ((CategoryFragment) this.target).items.add((CategoryItem) list.get(i2));
                                // The count since the last null is items.size() minus
                                // lastIndexOf(null)+1; with adInterval 4 and no nulls, the fourth
                                // item gives 4%4 == 0 and a null goes at index 4, and the next
                                // four items make 9-5 = 4, adding another. adInterval must not be
                                // zero.
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                                    // Insert a null placeholder for a native ad after every adInterval items.
                                    if ((((CategoryFragment) this.target).items.size() - (((CategoryFragment) this.target).items.lastIndexOf(null) + 1)) % ((CategoryFragment) this.target).adInterval == 0) {
                                        ((CategoryFragment) this.target).items.add(null);
                                    }
                                }
                            }
                            ((CategoryFragment) this.target).page += 1;
                            // Only the first load, when loadMore is FALSE, builds and installs a
                            // new CategoryAdapter; later pages, or a null loadMore, just refresh
                            // the existing adapter.
                            if (Boolean.FALSE.equals(((CategoryFragment) this.target).loadMore)) {
                                ((CategoryFragment) this.target).adapter = new CategoryAdapter(((CategoryFragment) this.target).getActivity(), ((CategoryFragment) this.target).items, new CategoryAdListener((CategoryFragment) this.target));
                                ((CategoryFragment) this.target).recyclerView.setAdapter(((CategoryFragment) this.target).adapter);
                                ((CategoryFragment) this.target).updateEmptyState();
                                // Example: with native ads on and network "startapp", i3 stays 1
                                // and the AdMob loader below is skipped, since that network serves
                                // its own native ads.
                                if (!(Boolean.TRUE.equals(AppConfig.isNativeAd) && (AppConfig.adNetwork.equals("applovins") || AppConfig.adNetwork.equals("startapp") || AppConfig.adNetwork.equals("iron")))) {
                                    i3 = 0;
                                }
                                // Ads load only on the first page, with at least 10 list entries
                                // (null placeholders included), native ads on, another network
                                // than the three named, and no ad-free mode.
                                if ((Boolean.TRUE.equals(AppConfig.isNativeAd) && i3 == 0 && ((CategoryFragment) this.target).items.size() >= 10 && !Boolean.TRUE.equals(AppConfig.isAdFree))) {
                                    AdLoader.Builder builder = new AdLoader.Builder(((CategoryFragment) this.target).requireActivity(), AppConfig.nativeAdId);
                                    Bundle extras = new Bundle();
                                    // Without personalized consent the extras carry "npa" set to
                                    // "1", requesting non-personalized ads.
                                    if (ConsentInformation.getInstance(((CategoryFragment) this.target).getActivity()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                        extras.putString("npa", "1");
                                    }
                                    AdRequest adRequest;
                                    // For "admob" the extras go to the AdMob adapter; any other
                                    // network sends AdMob an empty bundle and attaches the extras
                                    // to the Facebook mediation adapter.
                                    if (AppConfig.adNetwork.equals("admob")) {
                                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                                                AdMobAdapter.class, extras
                                        ).build();
                                    } else {
                                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                                                AdMobAdapter.class, new Bundle()
                                        ).addNetworkExtrasBundle(
                                                FacebookMediationAdapter.class, extras
                                        ).build();
                                    }
                                    ((CategoryFragment) this.target).adLoader = builder.forNativeAd(
                                            new CategoryAdListener((CategoryFragment) this.target)).build();
                                    ((CategoryFragment) this.target).adLoader.loadAds(adRequest, 5);
                                }

                            } else {
                                ((CategoryFragment) this.target).adapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        ((CategoryFragment) this.target).noMoreData = true;
                        // A failed request marks the list finished, hides the footer spinner the
                        // same guarded way, and shows the server error through updateEmptyState;
                        // the main spinner and isLoading are then reset on every attached path.
                        try {
                            ((CategoryFragment) this.target).adapter.getClass();
                            try {
                                ProgressViewHolder.progressBar.setVisibility(View.GONE);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        ((CategoryFragment) this.target).errorMessage = ((CategoryFragment) this.target).getString(R.string.err_server);
                        ((CategoryFragment) this.target).updateEmptyState();
                    }
                    ((CategoryFragment) this.target).progressBar.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).isLoading = false;
                }
                return;
            default:
                // Home collections branch: unlike the category branch it rebuilds the adapter on
                // every successful page and never touches a progress bar here.
                if (((HomeCollectionsFragment) this.target).getActivity() != null) {
                    if (success.equals("1")) {
                        if (msg.equals("-1")) {
                            // A "-1" msg shows the unauthorized dialog and changes nothing else.
                            new ActionCallback(((HomeCollectionsFragment) this.target).getActivity(), ((HomeCollectionsFragment) this.target).getString(R.string.err_unauthorized_access), msg2);
                        } else if (list.isEmpty()) {
                            ((HomeCollectionsFragment) this.target).errorMessage = ((HomeCollectionsFragment) this.target).getString(R.string.err_no_data_found);
                            ((HomeCollectionsFragment) this.target).showEmptyState();
                        } else {
                            // Same placeholder rule as the category branch, except that the
                            // divisor is the fragment's page field, which must not be zero.
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                ((HomeCollectionsFragment) this.target).items.add((WallpaperItem) list.get(i2));
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                                    if ((((HomeCollectionsFragment) this.target).items.size() - (((HomeCollectionsFragment) this.target).items.lastIndexOf(null) + 1)) % ((HomeCollectionsFragment) this.target).page == 0) {
                                        ((HomeCollectionsFragment) this.target).items.add(null);
                                    }
                                }
                            }
                            ((HomeCollectionsFragment) this.target).adManager = new WallpaperAdapter2(((HomeCollectionsFragment) this.target).getActivity(), ((HomeCollectionsFragment) this.target).items, new HomeCollectionsItemListener((HomeCollectionsFragment) this.target));
                            ((HomeCollectionsFragment) this.target).recyclerView.setAdapter(((HomeCollectionsFragment) this.target).adManager);
                            ((HomeCollectionsFragment) this.target).recyclerView.scheduleLayoutAnimation();
                            ((HomeCollectionsFragment) this.target).showEmptyState();
                        }
                    } else {
                        ((HomeCollectionsFragment) this.target).errorMessage = ((HomeCollectionsFragment) this.target).getString(R.string.err_server_not_connected);
                        ((HomeCollectionsFragment) this.target).showEmptyState();
                    }
                }
        }
    }

    /**
     * Forwards the field number and value to the writer's F0; writeUInt32Value makes the same
     * call.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((s_2) target).F0(fieldNumber, value);
    }

    /**
     * Forwards to the writer's B0, which writeFloat and writeFixed32Value also use.
     */
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((s_2) target).B0(fieldNumber, value);
    }

    /**
     * Returns false and does nothing when listener is null. Selection indexes do not follow menu order:
     * home 0, latest 1, trending 2, category 3, favourite 4.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        boolean flag = false;
        if (((NavigationView) this.target).listener != null) {
            flag = true;
            int id = item.getItemId();
            // The listener is assumed to be the MainActivity; any other listener type throws
            // ClassCastException.
            MainActivity activity = ((MainActivity) ((NavigationView) this.target).listener);

            // Each of the five section entries replaces the fragment only when its toggle is not
            // already active, so picking the current section again does not rebuild it, though the
            // toggle is set again.
            if (id == R.id.nav_home) {
                if (!activity.navHomeToggle.isActive()) {
                    activity.replaceFragment(new LoaderFragment(), activity.getString(R.string.dashboard), activity.fragmentManager);
                }
                activity.setActiveNavToggle(0);
            } else if (id == R.id.nav_latest) {
                if (!activity.navLatestToggle.isActive()) {
                    activity.replaceFragment(new LatestFragment(), activity.getString(R.string.latest), activity.fragmentManager);
                }
                activity.setActiveNavToggle(1);
            } else if (id == R.id.nav_category) {
                if (!activity.navCategoryToggle.isActive()) {
                    activity.replaceFragment(new CategoryFragment(), activity.getString(R.string.categories), activity.fragmentManager);
                }
                activity.setActiveNavToggle(3);
            } else if (id == R.id.nav_favourite) {
                if (!activity.navFavouriteToggle.isActive()) {
                    activity.replaceFragment(new ViewerPage(), activity.getString(R.string.favourite), activity.fragmentManager);
                }
                activity.setActiveNavToggle(4);
            } else if (id == R.id.nav_most) {
                if (!activity.navMostToggle.isActive()) {
                    activity.replaceFragment(new SearchFragment(), activity.getString(R.string.trending), activity.fragmentManager);
                }
                activity.setActiveNavToggle(2);
            } else if (id == R.id.nav_login) {
                // The remaining entries start actions instead of switching sections, and no toggle
                // changes for them.
                activity.netHelper.toggleLogin();
            } else if (id == R.id.nav_profile) {
                activity.startActivity(new Intent(activity, ProfileActivity.class));
            } else if (id == R.id.nav_animation) {
                activity.startActivity(new Intent(activity, GIFActivity.class));
            } else if (id == R.id.nav_settings) {
                // Transitions are switched off, SettingActivity is started and MainActivity
                // finishes, so the settings screen replaces it without animation.
                activity.overridePendingTransition(0, 0);
                activity.overridePendingTransition(0, 0);
                activity.startActivity(new Intent(activity, SettingActivity.class));
                activity.finish();
            }

            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        }
        // Returns true for any item once a listener exists, even an id matched by no branch, after
        // the drawers have closed.
        return flag;
    }

    /**
     * Forwards to the writer's D0, the same call writeDouble and writeFixed64Value use.
     */
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((s_2) target).D0(fieldNumber, value);
    }

    /**
     * A successful Task counts the latch down; the result itself is ignored.
     */
    @Override
    public final void onSuccess(Object ignoredInstanceID) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Writes a nested message between two L0 calls on the same field number, first with 3 and then
     * with 4, instead of a length prefix.
     */
    public final void writeGroupField(int fieldNumber, n1_2 value, Object messageInfo) throws IOException {
        s_2 writer = (s_2) this.target;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) messageInfo;
        // Must run before the body; the nested fields are written through writer.c, which the
        // writer constructor set to this instance.
        writer.L0(fieldNumber, 3);
        ((n1_2) value).h(message, writer.c);
        writer.L0(fieldNumber, 4);
    }

    /**
     * Kind 12 wraps a writer and links back to it through writer.c, so nested writes reach the
     * field methods of this instance.
     */
    public ActionCallback(s_2 writer) {
        this.kind = 12;
        Charset charset = k0_2.a;
        // A null writer throws NullPointerException with the message "output" before any state is
        // set.
        if (writer == null) {
            throw new NullPointerException("output");
        }
        this.target = writer;
        writer.c = this;
    }

    /**
     * Sends a request to the path made from "/" and the method's full name, under the client
     * state's lock and inside a Tracer span.
     */
    public final void sendRequest(ServerRequest job, byte[] data) {
        Tracer.begin();
        String resource = "/" + ((HttpClient) this.target).method.fullName;
        // A non-null payload switches the client to GET; an empty array still adds the query
        // separator.
        if (data != null) {
            // A payload is sent in the query string.
            ((HttpClient) this.target).useGet = true;
            resource = com.applovin.impl.mediation.j_2.n(resource, "?").append(Encoder.standard.encode(data)).toString();
        }
        try {
            // Holding the state's lock keeps two sends on the same client state from running at
            // once.
            synchronized (((HttpClient) this.target).state.lock) {
                RequestSender.send(((HttpClient) this.target).state, job, resource);
            }
        } finally {
            // Tracer.end runs in finally so the span closes even when the send throws.
            Tracer.end();
        }
    }

    /**
     * Sends the raw float bits through B0, the same call writeFixed32 uses; the value comes before
     * the field number here.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        ((s_2) target).B0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Same F0 call as writeUInt32.
     */
    public final void writeUInt32Value(int fieldNumber, int value) throws IOException {
        ((s_2) target).F0(fieldNumber, value);
    }

    /**
     * Same O0 call as writeUInt64.
     */
    public final void writeUInt64Value(int fieldNumber, long value) throws IOException {
        ((s_2) target).O0(fieldNumber, value);
    }

    /**
     * Continuation used in two ways: kind 6 holds a Uri for the App Check step, any other kind a
     * RecaptchaAction.
     */
    @Override
    public final Object then(Task task) {
        int i = this.kind;
        switch (i) {
            case 6: {
                Uri uri = (Uri) this.target;
                AppCheckLogger logger = GenericIdpActivity.e;
                Uri.Builder builder = uri.buildUpon();
                if (task.isSuccessful()) {
                    android.support.v4.media.session.a_2.v(task.getResult());
                    throw null;
                }
                // When the App Check token Task fails, the error is logged and the Uri is rebuilt
                // from its builder with no change.
                Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
                return builder.build();
            }
            default:
                // On success the action runs on the client the Task produced, and that Task's
                // result becomes the result of the chain.
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
                }
                Exception e = task.getException();
                com.bumptech.glide.e_2.I(e);
                // Errors from fetching the reCAPTCHA config are logged at info level and turned
                // into a successful Task so the chain goes on; every other exception fails the
                // returned Task.
                if (e instanceof RecaptchaConfigException) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + e.getMessage());
                    }
                    return Tasks.forResult("");
                }
                return Tasks.forException(e);
        }
    }

    /**
     * Hands the field number, the message info cast to b_2 and the value to H0, in that order.
     */
    public final void writeMessage(int fieldNumber, n1_2 value, Object messageInfo) throws IOException {
        ((s_2) target).H0(fieldNumber, (com.google.protobuf.b_2) messageInfo, value);
    }

    /**
     * Kind 7, the RecaptchaAction that then executes once the client Task succeeds.
     */
    public ActionCallback(RecaptchaAction action) {
        this.kind = 7;
        this.target = action;
    }

    /**
     * Kind 10 opens a private preferences file named after the app-id store, then runs the restore
     * check.
     */
    public ActionCallback(Context context) {
        this.kind = 10;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // Must follow the target assignment, since clearStateIfRestored reads target as the
        // SharedPreferences.
        clearStateIfRestored(context);
    }

    /**
     * Same as the single-argument Field constructor; the int has no effect.
     */
    public ActionCallback(Field field, int i) {
        this(field);
    }

    /**
     * Same B0 call as writeFixed32.
     */
    public final void writeFixed32Value(int fieldNumber, int value) throws IOException {
        ((s_2) target).B0(fieldNumber, value);
    }

    /**
     * Same D0 call as writeFixed64.
     */
    public final void writeFixed64Value(int fieldNumber, long value) throws IOException {
        ((s_2) target).D0(fieldNumber, value);
    }

    // ZigZag encoding maps signed values to unsigned ones.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((s_2) target).M0(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * The same ZigZag mapping at 64 bits: the shift by 63 spreads the sign bit, so -1 becomes 1, 1
     * becomes 2 and -3 becomes 5, and small negatives stay small.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((s_2) target).O0(fieldNumber, value >> 63 ^ value << 1);
    }

    /**
     * Passes the value to M0 as it is, with no ZigZag step, unlike writeSInt32, which uses M0 too.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((s_2) target).M0(fieldNumber, value);
    }
}
