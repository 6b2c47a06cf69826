/*
 * Routes clicks on the GIF detail screen by mode. Mode 0 goes back and 1 starts login only for a
 * signed-out user. Modes 2 to 4 show an interstitial ad tagged with the set-wallpaper, download or
 * share label, and any other mode opens the rating dialog for the GIF on screen.
 */
package app.callbacks;

import android.view.View;

import dialogs.RatingDialog;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;

public final class GIFDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final GIFDetailsActivity activity;

    public GIFDetailsClickListener(GIFDetailsActivity gIFDetailsActivity, int n) {
        this.mode = n;
        this.activity = gIFDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                int n = GIFDetailsActivity.NO_VALUE;
                activity.onBackPressed();
            }
            case 1 -> {
                // A click from a signed-in user does nothing.
                if (!activity.userSession.isLoggedIn()) {
                    activity.wallpaperHelper.toggleLogin();
                }
            }
            case 2 -> activity.wallpaperHelper.showInterstitialAd(0, this.activity.getString(R.string.set_wallpaper));
            case 3 -> activity.wallpaperHelper.showInterstitialAd(0, this.activity.getString(R.string.download));
            case 4 -> activity.wallpaperHelper.showInterstitialAd(0, this.activity.getString(R.string.share));
            default -> {
                if (activity.wallpaperHelper.isNetworkAvailable()) {
                    // Needs the network. It passes the id, title and image URL of the current
                    // gifList item with type "gif", and ActionCallback mode 19 gets the rating
                    // result.
                    new RatingDialog(activity, new ActionCallback(activity, 19)).show(AppConfig.gifList.get(activity.viewPager.getCurrentItem()).id, AppConfig.gifList.get(activity.viewPager.getCurrentItem()).title, AppConfig.gifList.get(activity.viewPager.getCurrentItem()).imageUrl, "gif");
                    return;
                }
                GIFDetailsActivity gIFDetailsActivity = activity;
                gIFDetailsActivity.showMessage(gIFDetailsActivity.getString(R.string.err_internet_not_connected), false);
            }
        }
    }
}
