/*
 * Reacts to a page change on a detail screen: it refreshes the shown details, records a "view" for
 * the new item, and fetches the next page of the list once the user reaches the last loaded item.
 * That load runs only when the screen's ready and busy flags allow it, a page number is set and
 * the network is up. The request action follows the screen's positionType. The uid comes from the
 * "setting_app" preferences and passes through ResultHandler.decrypt. Results go to a
 * ResultHandler in mode 16 for GIFs and 21 for wallpapers.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;
import app.handler.ResultHandler;
import app.pages.ViewerPage;
import okhttp3.MultipartBody;
import app.tasks.ContentLoadTask;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

/**
 * Mode 0 drives the GIF pager and 1 the wallpaper pager. Any other mode passes the position to
 * ViewerPage. Only onPageSelected reacts; the other two callbacks are empty.
 */
public final class WallpaperPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Must match the type of target, which each branch casts without a check.
     */
    public final int mode;
    public final Object target;

    public WallpaperPageChangeListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(float f, int n) {
    }

    @Override
    public final void onPageSelected(int n) {
        // Cleared only for an unknown positionType, so the task built below is then never
        // executed.
        boolean shouldLoad;
        switch (mode) {
            default: {
                // This branch receives the new index n directly, unlike the two detail branches.
                ViewerPage viewerPage = (ViewerPage) target;
                int defaultValue = ViewerPage.defaultValue;
                viewerPage.selectPosition(n);
                break;
            }
            case 0: {
                GIFDetailsActivity activity = (GIFDetailsActivity) target;
                // Reads the index back from the pager instead of using n and stores it.
                // handleAction then gets that same stored index with "view".
                activity.position = activity.viewPager.getCurrentItem();
                activity.updateDetails();
                activity.handleAction(activity.position, "view");
                // True only when isReady is set, page is not 0 and no download is running. If any
                // of these fails, loading is skipped entirely.
                Boolean canLoadMore = (activity.isReady && activity.page != 0 && !activity.isDownloading);
                MultipartBody source = null;
                shouldLoad = true;
                // Load the next page once the last item is shown
                if (Boolean.TRUE.equals(canLoadMore)) {
                    // Example: with 20 GIFs loaded, only selecting index 19 triggers a load, and
                    // earlier indices do nothing here.
                    if (activity.position == AppConfig.gifList.size() - 1) {
                        // Offline, the load is skipped and an error message is shown instead.
                        if (activity.wallpaperHelper.isNetworkAvailable()) {
                            // Types 0 to 2 all use gif_latest and differ only in the sort value
                            // sent last. Type 3 asks for favourites, keyed by uid like the
                            // others.
                            if (activity.positionType == 0) {
                                ResultHandler handler = new ResultHandler(activity);
                                // Each type reads the stored uid from the "setting_app"
                                // preferences and decrypts it before it goes into the request.
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.wallpaperHelper.buildRequest("gif_latest", activity.page, "", "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "latest", null);
                            } else if (activity.positionType == 1) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.wallpaperHelper.buildRequest("gif_latest", activity.page, "", "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "total_views", null);
                            } else if (activity.positionType == 2) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.wallpaperHelper.buildRequest("gif_latest", activity.page, "", "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "total_rate", null);
                            } else if (activity.positionType == 3) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.wallpaperHelper.buildRequest("get_favorite_post", activity.page, "", "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "gif", null);
                            } else {
                                // Any other positionType shows a no-data message and leaves source
                                // null.
                                activity.showMessage(activity.getString(R.string.err_no_data_found), false);
                                shouldLoad = false;
                            }
                            // The task is built even when shouldLoad is false but only executed
                            // when it is true, so a null source is never sent.
                            ContentLoadTask contentLoadTask = new ContentLoadTask(new ResultHandler(activity, 16), source);
                            if (shouldLoad) {
                                contentLoadTask.execute(new String[0]);
                            }
                        } else {
                            activity.showMessage(activity.getString(R.string.err_internet_not_connected), false);
                        }
                    }
                }
                return;
            }
            case 1: {
                WallpaperDetailsActivity activity = (WallpaperDetailsActivity)target;
                activity.position = activity.wallpaperPager.getCurrentItem();
                activity.updateDetails();
                activity.requestAction(activity.position, "view");
                // Same gate as the GIF branch, with trueValue and falseValue in the places of
                // isReady and isDownloading.
                Boolean canLoadMore = activity.trueValue && activity.page != 0 && !activity.falseValue;
                shouldLoad = true;
                MultipartBody source = null;
                if (Boolean.TRUE.equals(canLoadMore)) {
                    if (activity.position == AppConfig.wallpaperList.size() - 1) {
                        if (activity.apiClient.isNetworkAvailable()) {
                            // Each type picks its own action: 0 latest, 1 most viewed, 2 most
                            // rated, 3 a category and 4 favourites. All of them send the page and
                            // the colour filter colorIds.
                            if (activity.positionType == 0) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.apiClient.buildRequest("get_Latest", activity.page, activity.colorIds, "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null);
                            } else if (activity.positionType == 1) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.apiClient.buildRequest("get_most_viewed", activity.page, activity.colorIds, "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null);
                            } else if (activity.positionType == 2) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                source = activity.apiClient.buildRequest("get_wallpaper_most_rated", activity.page, activity.colorIds, "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null);
                            } else if (activity.positionType == 3) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                // Only the category request also sends categoryId.
                                source = activity.apiClient.buildRequest("get_cat_well", activity.page, activity.colorIds, activity.categoryId, "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null);
                            } else if (activity.positionType == 4) {
                                ResultHandler handler = new ResultHandler(activity);
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
                                sharedPreferences.edit();
                                // Favourites use the same favourite action as the GIF branch, with
                                // "wallpaper" as the type where that branch sends "gif".
                                source = activity.apiClient.buildRequest("get_favorite_post", activity.page, activity.colorIds, "", "", "", handler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "wallpaper", null);
                            } else {
                                activity.showSnackBar(activity.getString(R.string.err_no_data_found), false);
                                shouldLoad = false;
                            }
                            // As in the GIF branch, the task only runs when a known type filled
                            // source.
                            ContentLoadTask contentLoadTask = new ContentLoadTask(new ResultHandler(activity, 21), source);
                            if (shouldLoad) {
                                contentLoadTask.execute(new String[0]);
                            }
                        } else {
                            activity.showSnackBar(activity.getString(R.string.err_internet_not_connected), false);
                        }
                    }
                }
                return;
            }
        }
    }

}
