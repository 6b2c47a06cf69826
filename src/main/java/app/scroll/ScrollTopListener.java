package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.wallpaper.home.FavoritePostsFragment;
import app.wallpaper.home.HomeCollectionsFragment;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;
import lantevik.hd.wallpaper.activity.PostIDActivity;

/**
 * Hides the scroll-to-top button while the list scrolls down and shows it again on the way up.
 * Kind picks the owner: 1 PostIDActivity, 2 SearchFragment, 3 FavoritePostsFragment, 4
 * LatestFragment, any other HomeCollectionsFragment.
 */
public final class ScrollTopListener extends RecyclerView.OnScrollListener {

    public final Object target;
    public final int kind;

    public ScrollTopListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fab = switch (kind) {
            case 1 -> ((PostIDActivity) target).floatingButton;
            case 2 -> ((SearchFragment) target).fab;
            case 3 -> ((FavoritePostsFragment) target).fab;
            case 4 -> ((LatestFragment) target).fab;
            default -> ((HomeCollectionsFragment) target).fab;
        };
        if (dy > 0) {
            fab.hide();
        } else if (dy < 0) {
            fab.show();
        }
    }
}
