package app.wallpaper.home;

import android.view.View;

import app.interfaces.ItemClickListener;

/**
 * Action 0 serves the fab and any other value, such as 1 from the empty-state retry, reruns
 * fetchPosts. Built with the fragment alone it is the grid's item listener, which passes the tap
 * to the helper's interstitial ad call.
 */
public final class FavoriteClickListener implements View.OnClickListener, ItemClickListener {

    public final int action;
    public final FavoritePostsFragment fragment;

    public FavoriteClickListener(FavoritePostsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public FavoriteClickListener(FavoritePostsFragment fragment) {
        this(fragment, 0);
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> fragment.recyclerView.scrollToPosition(0);
            default -> fragment.fetchPosts();
        }
    }

    @Override
    public final void onItemClick(int position) {
        fragment.api.showInterstitialAd(position, "");
    }
}
