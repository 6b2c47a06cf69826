package app.wallpaper.home;

import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;

import app.interfaces.PermissionActionCallback;
import items.CategoryItem;
import lantevik.hd.wallpaper.activity.PostIDActivity;

/**
 * Serves CategoryFragment: hands loaded native ads to its adapter, and opens the wallpapers of a
 * tapped category once the helper's interstitial gate lets the tap through.
 */
public final class CategoryAdListener implements NativeAd.OnNativeAdLoadedListener, PermissionActionCallback {

    public final CategoryFragment fragment;

    public CategoryAdListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.ads.add(nativeAd);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAction(int position, String type) {
        CategoryItem item = fragment.items.get(position);
        Intent intent = new Intent(fragment.getActivity(), PostIDActivity.class);
        intent.putExtra("id", item.cid);
        intent.putExtra("name", item.name);
        fragment.startActivity(intent);
    }
}
