package app.callbacks;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;
import app.interfaces.ReadyCallback;
import app.listeners.LikeCallback;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class WallpaperDetailsCallback implements LikeCallback, ReadyCallback {
    public final WallpaperDetailsActivity activity;

    public WallpaperDetailsCallback(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }

    @Override
    public final void onEnd(String str, String str2, String str3) {
        // Only status "1" updates the item, and isLiked becomes true only when str2 is "1". Any
        // other status leaves the list untouched, puts the button back and shows a server error.
        if (str.equals("1")) {
            AppConfig.wallpaperList.get(this.activity.wallpaperPager.getCurrentItem()).liked = str2.equals("1");
            this.activity.likeButton.setLiked(AppConfig.wallpaperList.get(this.activity.wallpaperPager.getCurrentItem()).liked);
            this.activity.showSnackBar(str3, true);
            return;
        }
        this.activity.likeButton.setLiked(AppConfig.wallpaperList.get(this.activity.wallpaperPager.getCurrentItem()).liked);
        this.activity.showSnackBar(this.activity.getString(R.string.err_server_not_connected), false);
    }

    @Override
    public final void liked(com.like.LikeButton likeButton) {
        // Retry and refresh both rerun favoriteWallpaper, and failures are only printed.
        try {
            WallpaperDetailsActivity.favoriteWallpaper(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void unLiked(com.like.LikeButton likeButton) {
        try {
            WallpaperDetailsActivity.favoriteWallpaper(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        // This flips the button before the server answers. onEnd then sets it from the stored
        // value.
        activity.likeButton.setLiked(!AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).liked);
    }
}
