/*
 * Routes callbacks from several libraries and screens to one target object, with the int kind
 * choosing both what target holds and which branch each callback takes. The constructors fill
 * target according to kind: a SettingsHolder whose setters write straight into it, a SizedCache
 * sized from the device heap, a TimedBackoff, a Gson type for building an EnumMap, a URI for a
 * task continuation, or an activity or fragment. The list-loading callbacks run onStart before a
 * request and onEnd after it, showing progress, appending WallpaperItem rows with null ad slots,
 * paging, and creating or refreshing a WallpaperAdapter2. Each method casts target without
 * checking, so calling one that does not match the instance's kind throws ClassCastException.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.nailsdesigns.nailartdesigns.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.concurrent.TimeUnit;

import app.adapters.WallpaperAdapter2;
import app.ads.AdListener;
import app.cache.SizedCache;
import app.callbacks.PostIdItemListener;
import app.callbacks2.ActionCallback;
import app.wallpaper.home.WallpaperItemListener;
import app.config.AppConfig;
import app.config.Defaults;
import app.fragments.LoaderFragment;
import com.squareup.picasso.Callback;
import app.inapp.InAppDisplay;
import callbacks.ContentCallback;
import listeners.ProfileListener;
import authsupport.AppCheckLogger;
import items.WallpaperItem;
import app.net.TimedBackoff;
import app.settings.SettingsHolder;
import app.settings.ValueListener;
import app.wallpaper.home.FavoriteClickListener;
import app.wallpaper.home.FavoritePostsFragment;
import app.wallpaper.home.SearchFragment;

import lantevik.hd.wallpaper.activity.CustomAdsActivity;
import lantevik.hd.wallpaper.activity.PostIDActivity;
import lantevik.hd.wallpaper.activity.ProfileActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;

public final class Dispatcher implements Continuation, ValueListener, Callback, ObjectConstructor<Object>, ContentCallback, ProfileListener {
    /**
     * Selects the branch in the callback methods; the values tested are 12, 13, 15, 16 and 17,
     * every other value falls to the default branch, and the constructors themselves set 1, 10 and
     * 19.
     */
    public int kind;
    /**
     * Object the callbacks act on; its runtime type has to match what the kind-specific branch
     * casts it to.
     */
    public Object target;

    public Dispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Writes fixed values into the behavior's i, j and g fields and keeps no reference to it, so
     * target stays null. Each float is clamped into 0..1 first: max(0, 0.1) = 0.1 and min(0.1, 1)
     * = 0.1, and 0.6 likewise stays 0.6.
     */
    public Dispatcher(SwipeDismissBehavior behavior) {
        this.kind = 1;
        behavior.i = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.j = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.g = 0;
    }


    /**
     * This setter and the ones below each write one value into the SettingsHolder in target, so
     * they only work on an instance whose target is a SettingsHolder, such as one built by the
     * (kind, unused) constructor with a kind other than 7 or 19.
     */
    public final void setCount(Integer count) {
        ((SettingsHolder) this.target).count = count;
    }


    public final void setLoaded(Boolean loaded) {
        ((SettingsHolder) this.target).loaded = loaded;
    }


    public final void setReady(Boolean ready) {
        ((SettingsHolder) this.target).ready = ready;
    }


    public final void setShown(Boolean shown) {
        ((SettingsHolder) this.target).shown = shown;
    }


    public final void setPadding(Integer padding) {
        ((SettingsHolder) this.target).padding = padding;
    }


    public final void setWidth(Integer width) {
        ((SettingsHolder) this.target).width = width;
    }


    public final void setHeight(Integer height) {
        ((SettingsHolder) this.target).height = height;
    }


    public final void setLimit(Integer limit) {
        ((SettingsHolder) this.target).limit = limit;
    }


    public final void setIndex(Integer index) {
        ((SettingsHolder) this.target).index = index;
    }


    public final void setScale(Float scale) {
        ((SettingsHolder) this.target).scale = scale;
    }


    public final void setOffset(Float offset) {
        ((SettingsHolder) this.target).offset = offset;
    }


    /**
     * Wraps a new SizedCache of the given size under kind 10; the Context constructor passes a
     * byte count here.
     */
    public Dispatcher(int size) {
        this.kind = 10;
        this.target = new SizedCache(size);
    }
    /**
     * The second argument is not read. Kind 7 leaves target null, kind 19 gets a TimedBackoff
     * counted in minutes, and any other kind, for example 3, gets a fresh SettingsHolder that the
     * setters can fill.
     */
    public Dispatcher(int kind, int unused) {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 19) {
                this.target = new SettingsHolder();
                return;
            }

            this.target = new TimedBackoff(Defaults.INSTANCE, TimeUnit.MINUTES);
            return;
        }

        this.target = null;
    }

    @Override
    public final void onError() {
        // Image-load failure: kind 12 hides the ads progress bar on CustomAdsActivity and any
        // other kind hides the profile image progress bar on ProfileActivity, exactly as onSuccess
        // does, so the spinner goes away however the load ends.
        switch (this.kind) {
            case 12: {
                ((CustomAdsActivity) this.target).pb_ads.setVisibility(View.GONE);
                break;
            }
            default:
            ((ProfileActivity) this.target).findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onImpressionFinish() {
        InAppDisplay display = (InAppDisplay) this.target;
        // Does nothing unless the current in-app message and its callbacks are both set; otherwise
        // it logs the campaign name and reports the impression to the callbacks as an AdListener.
        if (display.current.message == null || display.current.callbacks == null) {
            return;
        }

        com.facebook.appevents.g_2.r("Impression timer onFinish for: " + (String) display.current.message.campaign.name);
        ((AdListener) display.current.callbacks).onImpression();
    }

    @Override
    public final void onEnd(String message, String msg, String status,
                                     String name, String phone, String authToken,
                                     String email, String secretToken) {
        // Handles a sign-in response: message "1" means the server answered, msg "1" means the
        // login was accepted, and status is shown as a toast whether the login was accepted or
        // rejected.
        SignInActivity activity = (SignInActivity) this.target;
        // Dismissed first so the dialog shown by onStart for kind 15 closes on every outcome,
        // including a server error.
        activity.loadingDialog.dismiss();

        if (!message.equals("1")) {
            activity.showErrorSnackBar(activity.getString(R.string.err_server_not_connected), false);
            return;
        }

        if (msg.equals("1")) {
            // Stores the returned profile and tokens together with the typed email, the
            // remember-me choice and the typed password, then marks the session as a logged-in,
            // auto-login, non-guest user.
            activity.session.setLoginDetails(name, phone, email, activity.emailField.getText().toString(), authToken, secretToken, "", activity.rememberCheckBox.isChecked(), activity.passwordField.getText().toString(), "Normal");
            activity.session.setGuest(Boolean.FALSE);
            activity.session.setLoggedIn(Boolean.TRUE);
            activity.session.setIsAutoLogin(Boolean.TRUE);
            Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();

            // When sign-in was opened from inside the app, finishing returns to the caller;
            // otherwise the user is sent to the main screen.
            if (activity.source.equals("app")) {
                activity.finish();
            } else {
                activity.goToMain();
            }
        } else {
            Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onEnd(String status, String errorType,
                                       String description, ArrayList data) {

        // Handles a paged list response for three screens: kind 13 fills PostIDActivity, kind 17
        // FavoritePostsFragment, and any other kind SearchFragment. status "1" means the request
        // succeeded, errorType "-1" reports unauthorized access with the description, an empty
        // data list shows the no-data message, and anything else appends the rows and advances the
        // page.
        if (this.kind == 13) {
            PostIDActivity activity = (PostIDActivity) this.target;
            if (status.equals("1")) {
                if (errorType.equals("-1")) {
                    new ActionCallback(activity, activity.getString(R.string.err_unauthorized_access), description);
                } else if (data.isEmpty()) {
                    activity.isLoading = Boolean.TRUE;
                    activity.emptyMessage = activity.getString(R.string.err_no_data_found);
                    activity.updateEmptyView();
                } else {
                    for (int i = 0; i < data.size(); ++i) {
                        activity.posts.add((WallpaperItem) data.get(i));
                        // Insert a null placeholder after every spanCount items
                        if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                            // With spanCount 2 and an empty list: adding A gives lastIndexOf(null)
                            // = -1 and 1 - 0 = 1, odd, so nothing is added; adding B gives 2,
                            // divisible, so null is appended, giving [A, B, null]; adding C gives
                            // 4 - 3 = 1 again, so counting restarts after each placeholder. A
                            // spanCount of 0 would throw ArithmeticException here.
                            int lastNullIndex = activity.posts.lastIndexOf(null);
                            int itemsAfterLastNull = activity.posts.size() - (lastNullIndex + 1);
                            if (itemsAfterLastNull % activity.spanCount == 0) {
                                activity.posts.add(null);
                            }
                        }
                    }
                    // The page advances only when rows arrived, so empty and failed responses
                    // leave it unchanged.
                    ++activity.page;

                    // Only a hasMore of exactly FALSE builds a new adapter over the same posts
                    // list and replays the layout animation; TRUE or null reuses activeTask, which
                    // must already exist, and just notifies it.
                    if (Boolean.FALSE.equals(activity.hasMore)) {
                        activity.activeTask = new WallpaperAdapter2(activity, activity.posts, new PostIdItemListener(activity));
                        activity.recyclerView.setAdapter(activity.activeTask);
                        activity.recyclerView.scheduleLayoutAnimation();
                        activity.updateEmptyView();
                    } else {
                        activity.activeTask.notifyDataSetChanged();
                    }
                }
            } else {
                activity.emptyMessage = activity.getString(R.string.err_server_not_connected);
                activity.updateEmptyView();
            }

            ((PostIDActivity) this.target).isRefreshing = Boolean.FALSE;
            return;
        }

        if (kind == 17) {
            FavoritePostsFragment fragment = (FavoritePostsFragment) this.target;
            // A detached fragment is skipped entirely, because getString needs an attached
            // fragment; in that case no field is changed, isRefreshing included.
            if (fragment.getActivity() == null) {
                return;
            }
            if (status.equals("1")) {
                if (errorType.equals("-1")) {
                    new ActionCallback(fragment.getActivity(), fragment.getString(R.string.err_unauthorized_access), description);
                } else if (data.isEmpty()) {
                    fragment.isLoadingMore = Boolean.TRUE;
                    fragment.errorMessage = fragment.getString(R.string.err_no_data_found);
                    fragment.showEmptyState();
                } else {
                    for (int i = 0; i < data.size(); ++i) {
                        fragment.items.add((WallpaperItem)data.get(i));
                        if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                            int lastNullIndex = fragment.items.lastIndexOf((Object)null);
                            int itemsAfterLastNull = fragment.items.size() - (lastNullIndex + 1);
                            // Same placeholder rule as the activity branch, using columnCount as
                            // the group size.
                            if (itemsAfterLastNull % fragment.columnCount == 0) {
                                fragment.items.add((WallpaperItem)null);
                            }
                        }
                    }

                    ++fragment.page;
                    // hasMoreData plays the same role as hasMore above: FALSE builds a new
                    // adapter, anything else notifies adManager.
                    if (Boolean.FALSE.equals(fragment.hasMoreData)) {
                        fragment.adManager = new WallpaperAdapter2(fragment.getActivity(), fragment.items, new FavoriteClickListener(fragment));
                        fragment.recyclerView.setAdapter(fragment.adManager);
                        fragment.recyclerView.scheduleLayoutAnimation();
                        fragment.showEmptyState();
                    } else {
                        fragment.adManager.notifyDataSetChanged();
                    }
                }
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server_not_connected);
                fragment.showEmptyState();
            }

            fragment.isRefreshing = Boolean.FALSE;
            return;
        }

        SearchFragment fragment = (SearchFragment) this.target;
        // Same detached-fragment guard; here isLoading is the in-flight flag cleared at the end.
        if (fragment.getActivity() == null) {
            return;
        }
        if (status.equals("1")) {

            if (errorType.equals("-1")) {
                new ActionCallback(fragment.getActivity(), fragment.getString(R.string.err_unauthorized_access), description);
            } else if (data.isEmpty()) {
                fragment.isOver = Boolean.TRUE;
                fragment.errorMessage = fragment.getString(R.string.err_no_data_found);
                fragment.setEmpty();
            } else {
                for (int i = 0; i < data.size(); ++i) {
                    fragment.wallpapers.add((WallpaperItem)data.get(i));
                    if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                        int lastNullIndex = fragment.wallpapers.lastIndexOf((Object)null);
                        int itemsAfterLastNull = fragment.wallpapers.size() - (lastNullIndex + 1);
                        // Placeholders here follow adFrequency as the group size.
                        if (itemsAfterLastNull % fragment.adFrequency == 0) {
                            fragment.wallpapers.add((WallpaperItem)null);
                        }
                    }
                }
                ++fragment.page;
                // isScroll chooses between a new adapter when FALSE and notifying the existing one
                // when TRUE or null.
                if (Boolean.FALSE.equals(fragment.isScroll)) {
                    fragment.adapter = new WallpaperAdapter2(fragment.getActivity(), fragment.wallpapers, new WallpaperItemListener(fragment));
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.recyclerView.scheduleLayoutAnimation();
                    fragment.setEmpty();
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            fragment.errorMessage = fragment.getString(R.string.err_server_not_connected);
            fragment.setEmpty();
        }
        fragment.isLoading = Boolean.FALSE;
        return;
    }

    @Override
    public final Object construct() {
        // Gson constructor for EnumMap values: target holds the declared type, and the key class
        // comes from its first type argument. For EnumMap<Color, String> that argument is
        // Color.class and new EnumMap(Color.class) is returned; a raw EnumMap, or a key given as a
        // type variable or wildcard, fails with JsonIOException because EnumMap needs a concrete
        // key class.
        Type keyType = (Type) this.target;
        if (!(keyType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + keyType.toString());
        }
        Type elementType = ((ParameterizedType) keyType).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + keyType.toString());
        }
        Class enumType = (Class) elementType;
        return new EnumMap(enumType);
    }


    @Override
    public final void onStart() {
        // Runs before a request. Kinds 13, 17 and the default search branch set their in-flight
        // flag and swap the empty view for the progress bar only while the list is still empty, so
        // loading a further page leaves visible rows in place; kind 15 shows the sign-in dialog
        // that onEnd dismisses, and kind 16 hides the content, error and empty layouts in favour
        // of the progress bar.
        switch (this.kind) {
            case 13: {
                PostIDActivity activity = (PostIDActivity) this.target;
                activity.isRefreshing = Boolean.TRUE;
                if (activity.posts.isEmpty()) {
                    activity.emptyContainer.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 15: {
                ((SignInActivity) this.target).loadingDialog.show();
                break;
            }

            case 16: {
                LoaderFragment fragment = (LoaderFragment) this.target;
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.VISIBLE);
                break;
            }

            case 17: {
                FavoritePostsFragment fragment = (FavoritePostsFragment) this.target;
                fragment.isRefreshing = Boolean.TRUE;
                if (fragment.items.isEmpty()) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }

            default: {
                SearchFragment fragment = (SearchFragment) this.target;
                fragment.isLoading = Boolean.TRUE;
                if (fragment.wallpapers.isEmpty()) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final void onSuccess() {
        // A successful load hides the same progress bar as onError for each kind.
        switch (this.kind) {
            case 12: {
                ((CustomAdsActivity) this.target).pb_ads.setVisibility(View.GONE);
                break;
            }
            default:
            ((ProfileActivity) this.target).findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
        }
    }


    @Override
    public final Object then(Task task) {
        // Task continuation over the URI held in target.
        Uri originalUri = ((Uri) this.target);
        AppCheckLogger logger = RecaptchaActivity.e;
        Uri.Builder builder = originalUri.buildUpon();
        if (task.isSuccessful()) {
            android.support.v4.media.session.a_2.v(task.getResult());
            throw null;
        }
        // On failure the error is logged and the URI comes back rebuilt from buildUpon with no
        // changes, so the caller still receives a URI.
        Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
        return builder.build();
    }

    /**
     * Builds a TimedBackoff in the given unit and delegates, ending with kind 19 just as the (19,
     * unused) constructor does for minutes.
     */
    public Dispatcher(TimeUnit timeUnit) {
        this((TimedBackoff)(new TimedBackoff(Defaults.INSTANCE, timeUnit)));
    }

    public Dispatcher(Context context) {
        // Cache size in bytes is one seventh of the memory class: for a 256 MB class, 256 ×
        // 1048576 = 268435456 bytes, divided by 7 gives 38347922. The multiply is done in long so
        // it cannot overflow before the division, and the result is cast back to int.
        this((int) (memoryClass(context) * 1048576L / 7L));
    }

    // Memory class in megabytes; large-heap apps use the larger one.
    private static int memoryClass(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        return largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
    }

    /**
     * Kind 19 with a caller-supplied TimedBackoff; the TimeUnit constructor routes through here.
     */
    public Dispatcher(TimedBackoff timedBackoff) {
        this.kind = 19;
        this.target = timedBackoff;
    }


}
