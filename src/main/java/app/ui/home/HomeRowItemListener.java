package app.ui.home;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.interfaces.PermissionActionCallback;
import app.ui.home.HomeAdapter;
import items.HomeItem;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

/**
 * Opens the details screen for a wallpaper tapped in a home row. The row is the one HomeAdapter
 * recorded in clickedPosition, and the details screen pages through that row only.
 */
public final class HomeRowItemListener implements PermissionActionCallback {

    public final HomeAdapter adapter;

    public HomeRowItemListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(int position, String type) {
        ArrayList wallpapers = ((HomeItem) adapter.items.get(adapter.clickedPosition)).wallpapers;
        ArrayList list = AppConfig.wallpaperList;
        list.clear();
        list.addAll(wallpapers);
        list.removeAll(Collections.singleton(null));
        Intent intent = new Intent(adapter.context, WallpaperDetailsActivity.class);
        intent.putExtra("pos", list.indexOf(wallpapers.get(position)));
        intent.putExtra("pos_type", 0);
        intent.putExtra("page", 0);
        intent.putExtra("color_ids", "");
        adapter.context.startActivity(intent);
    }
}
