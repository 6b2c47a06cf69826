/*
 * Drives the like button on the GIF details screen around a favorite request. onStart flips the
 * button to the opposite of the stored flag before the result arrives. onEnd then either saves the
 * new state or puts the button back to the stored one. Each method finds its item in the shared
 * AppConfig.gifList by the pager's current page at the moment it runs.
 */
package app.callbacks;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;
import app.interfaces.ReadyCallback;
import items.WallpaperItem;
import app.listeners.LikeCallback;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;

public final class GifDetailsCallback implements LikeCallback, ReadyCallback {

    public final GIFDetailsActivity activity;

    public GifDetailsCallback(GIFDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(String status, String isLiked, String msg) {
        // Only status "1" updates the stored liked flag. Any other status leaves the flag
        // unchanged, puts the button back to it and shows the server error.
        if (status.equals("1")) {
                ((WallpaperItem) AppConfig.gifList.get(activity.viewPager.getCurrentItem())).liked = isLiked.equals("1");
                activity.likeButton.setLiked(((WallpaperItem) AppConfig.gifList.get(activity.viewPager.getCurrentItem())).liked);
                activity.showMessage(msg, true);
        } else {
            activity.likeButton.setLiked(((WallpaperItem) AppConfig.gifList.get(activity.viewPager.getCurrentItem())).liked);
            activity.showMessage(activity.getString(R.string.err_server_not_connected), false);
        }
    }

    @Override
    public void liked(com.like.LikeButton likeButton) {
        // Liking and unliking both make the same addToFavorite call; an exception is printed and
        // not rethrown.
        try {
            GIFDetailsActivity.addToFavorite(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unLiked(com.like.LikeButton likeButton) {
        try {
            GIFDetailsActivity.addToFavorite(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The toggled state shows right away; if onEnd then gets a status other than "1", it
        // resets the button to the stored flag.
        activity.likeButton.setLiked(!((WallpaperItem) AppConfig.gifList.get(activity.viewPager.getCurrentItem())).liked);
    }
}
