/*
 * Routes clicks on the wallpaper detail screen through apiClient. Mode 0 goes back and 1 starts
 * login only when signed out. Modes 2 to 4 show an interstitial tagged with the set-wallpaper,
 * download or share label, and any other mode rates the wallpaper on screen.
 */
package app.callbacks;

import android.view.View;

import dialogs.RatingDialog;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class WallpaperDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final WallpaperDetailsActivity activity;

    public WallpaperDetailsClickListener(WallpaperDetailsActivity wallpaperDetailsActivity, int n) {
        this.mode = n;
        this.activity = wallpaperDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                int n = WallpaperDetailsActivity.defaultValue;
                activity.onBackPressed();
            }
            case 1 -> {
                if (!activity.userSession.isLoggedIn()) {
                    activity.apiClient.toggleLogin();
                }
            }
            case 2 -> activity.apiClient.showInterstitialAd(0, this.activity.getString(R.string.set_wallpaper));
            case 3 -> activity.apiClient.showInterstitialAd(0, this.activity.getString(R.string.download));
            case 4 -> activity.apiClient.showInterstitialAd(0, this.activity.getString(R.string.share));
            default -> {
                if (activity.apiClient.isNetworkAvailable()) {
                    // Rates the current wallpaperList item, sending its id, title and image URL
                    // with type "wallpaper". ActionCallback mode 24 gets the result.
                    new RatingDialog(activity, new ActionCallback(activity, 24)).show(AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).id, AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).title, AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).imageUrl, "wallpaper");
                    return;
                }
                WallpaperDetailsActivity wallpaperDetailsActivity = activity;
                // Without a network only a snack bar appears and no dialog opens.
                wallpaperDetailsActivity.showSnackBar(wallpaperDetailsActivity.getString(R.string.err_internet_not_connected), false);
            }
        }
    }
}
