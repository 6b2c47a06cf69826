/*
 * Routes a click on a collection screen by its action code: 0 scrolls the grid back to the top,
 * and any other value calls fetchCollections again.
 */
package app.wallpaper.home;

import android.view.View;

public final class HomeCollectionsClickListener implements View.OnClickListener {

    public final int action;
    public final HomeCollectionsFragment fragment;

    public HomeCollectionsClickListener(HomeCollectionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> fragment.recyclerView.scrollToPosition(0);
            default -> fragment.fetchCollections();
        }
    }
}
