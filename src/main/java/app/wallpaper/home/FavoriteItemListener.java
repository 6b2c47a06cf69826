package app.wallpaper.home;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.interfaces.PermissionActionCallback;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

/**
 * Opens the details screen for an item tapped in FavoritePostsFragment, paging through the
 * favourites (pos_type 4).
 */
public final class FavoriteItemListener implements PermissionActionCallback {

    public final FavoritePostsFragment fragment;

    public FavoriteItemListener(FavoritePostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int position, String extra) {
        // Share the loaded items, minus null entries, with the details screen
        ArrayList list = AppConfig.wallpaperList;
        list.clear();
        list.addAll(fragment.items);
        list.removeAll(Collections.singleton(null));
        Intent intent = new Intent(fragment.getActivity(), WallpaperDetailsActivity.class);
        intent.putExtra("pos", list.indexOf(fragment.items.get(position)));
        intent.putExtra("pos_type", 4);
        intent.putExtra("page", fragment.page);
        intent.putExtra("color_ids", fragment.colorIds);
        fragment.startActivity(intent);
    }
}
