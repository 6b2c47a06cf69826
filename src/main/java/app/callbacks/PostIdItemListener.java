/*
 * Opens a post from the post screen. onItemClick asks the activity's network helper to show an
 * interstitial ad for the clicked position, with an empty string. onAction copies the posts into
 * the shared AppConfig.wallpaperList and starts the wallpaper details screen at the matching
 * index.
 */
package app.callbacks;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.interfaces.ItemClickListener;
import app.interfaces.PermissionActionCallback;
import lantevik.hd.wallpaper.activity.PostIDActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class PostIdItemListener implements PermissionActionCallback, ItemClickListener {

    public final PostIDActivity activity;

    public PostIdItemListener(PostIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int lastPosition) {
        activity.netHelper.showInterstitialAd(lastPosition, "");
    }

    @Override
    public void onAction(int position, String image_id) {
        // Copies the loaded items without null placeholders into the shared list and opens the details screen
        ArrayList list = AppConfig.wallpaperList;
        list.clear();
        list.addAll(activity.posts);
        list.removeAll(Collections.singleton(null));
        // The index is looked up after nulls are removed. With posts [A, null, B] and position 2,
        // the list becomes [A, B] and "pos" is 1.
        int indexOf = list.indexOf(activity.posts.get(position));
        Intent intent = new Intent(activity, WallpaperDetailsActivity.class);
        intent.putExtra("pos", indexOf);
        intent.putExtra("pos_type", 3);
        intent.putExtra("page", activity.page);
        intent.putExtra("color_ids", activity.category);
        intent.putExtra("cat_id", activity.postId);
        activity.startActivity(intent);
    }
}
