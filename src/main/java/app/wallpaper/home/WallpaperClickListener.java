/*
 * Routes a click on the search screen by its action code: 0 scrolls the grid to the top, and any
 * other value runs fetchPosts on the SearchFragment.
 */
package app.wallpaper.home;

import android.view.View;

public final class WallpaperClickListener implements View.OnClickListener {

    public final int action;
    public final SearchFragment fragment;

    public WallpaperClickListener(SearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> fragment.recyclerView.scrollToPosition(0);
            default -> fragment.fetchPosts();
        }
    }
}
