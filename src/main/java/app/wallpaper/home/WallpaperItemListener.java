/*
 * Opens the details screen for a tapped search result and routes taps through the helper's
 * interstitial step.
 */
package app.wallpaper.home;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.interfaces.PermissionActionCallback;
import app.interfaces.ItemClickListener;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class WallpaperItemListener implements PermissionActionCallback, ItemClickListener {

    public final SearchFragment fragment;

    public WallpaperItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int position, String extra) {
        // Share the loaded items, minus null entries, with the details screen
        ArrayList list = AppConfig.wallpaperList;
        // Clearing first leaves the shared list holding only this search's results.
        list.clear();
        list.addAll(fragment.wallpapers);
        list.removeAll(Collections.singleton(null));
        // The position indexes the unfiltered wallpapers list: with [A, null, B] and position 2, B
        // is found at index 1. A null entry gives -1.
        int indexOf = list.indexOf(fragment.wallpapers.get(position));
        Intent intent = new Intent(fragment.getActivity(), WallpaperDetailsActivity.class);
        intent.putExtra("pos", indexOf);
        // pos_type is 1 here and 0 on the latest and collection screens, which tells the details
        // screen which kind of list it received.
        intent.putExtra("pos_type", 1);
        // Page and color filter come from the SearchFragment's current state.
        intent.putExtra("page", fragment.page);
        intent.putExtra("color_ids", fragment.colorIds);
        fragment.startActivity(intent);
    }

    @Override
    public final void onItemClick(int position) {
        // The tap position goes to the fragment's helper, with an empty extra.
        fragment.api.showInterstitialAd(position, "");
    }
}
