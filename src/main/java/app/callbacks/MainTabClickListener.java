/*
 * Switches the main screen's fragment when a bottom navigation tab is clicked. Tab indexes 0 to 3
 * open the dashboard loader, latest, trending search and categories fragments. Any other index
 * opens the favourites page and marks toggle 4 active. A new fragment is built only when that
 * tab's toggle is not already active, so tapping the current tab keeps its fragment, while
 * setActiveNavToggle runs on every click.
 */
package app.callbacks;

import android.view.View;

import com.nailsdesigns.nailartdesigns.R;

import app.fragments.LoaderFragment;
import app.pages.ViewerPage;
import app.wallpaper.home.CategoryFragment;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;
import lantevik.hd.wallpaper.activity.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int tabIndex;

    public MainTabClickListener(MainActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (tabIndex) {
            case 0:
                // Each fragment is titled with its tab's string resource and shown through the
                // activity's fragment manager.
                if (!activity.navHomeToggle.isActive()) {
                    activity.replaceFragment(new LoaderFragment(), activity.getString(R.string.dashboard), activity.fragmentManager);
                }
                activity.setActiveNavToggle(0);
                break;
            case 1:
                if (!activity.navLatestToggle.isActive()) {
                    activity.replaceFragment(new LatestFragment(), activity.getString(R.string.latest), activity.fragmentManager);
                }
                activity.setActiveNavToggle(1);
                break;
            case 2:
                if (!activity.navMostToggle.isActive()) {
                    activity.replaceFragment(new SearchFragment(), activity.getString(R.string.trending), activity.fragmentManager);
                }
                activity.setActiveNavToggle(2);
                break;
            case 3:
                if (!activity.navCategoryToggle.isActive()) {
                    activity.replaceFragment(new CategoryFragment(), activity.getString(R.string.categories), activity.fragmentManager);
                }
                activity.setActiveNavToggle(3);
                break;
            // Example: an index of 7 falls here, opens ViewerPage and activates toggle 4, the same
            // as index 4.
            default:
                if (!activity.navFavouriteToggle.isActive()) {
                    activity.replaceFragment(new ViewerPage(), activity.getString(R.string.favourite), activity.fragmentManager);
                }
                activity.setActiveNavToggle(4);
        }
    }
}
