package app.preview;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.interfaces.ItemClickListener;
import app.interfaces.PermissionActionCallback;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;

/**
 * A GIF tapped in PreviewPageFragment goes through the helper's interstitial gate, then opens the
 * GIF details screen, which pages like the tab it came from.
 */
public final class PreviewItemListener implements ItemClickListener, PermissionActionCallback {

    public final PreviewPageFragment fragment;

    public PreviewItemListener(PreviewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        fragment.api.showInterstitialAd(position, "");
    }

    @Override
    public final void onAction(int position, String type) {
        // Share the loaded GIFs, minus the ad slots, with the details screen
        ArrayList list = AppConfig.gifList;
        list.clear();
        list.addAll(fragment.items);
        list.removeAll(Collections.singleton(null));
        Intent intent = new Intent(fragment.getActivity(), GIFDetailsActivity.class);
        intent.putExtra("pos", list.indexOf(fragment.items.get(position)));
        intent.putExtra("pos_type", fragment.pos);
        intent.putExtra("page", fragment.page);
        fragment.startActivity(intent);
    }
}
