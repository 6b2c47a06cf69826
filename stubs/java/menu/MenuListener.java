// Stand-in for the menu builder callback: an item of the host was selected.
package menu;

import android.view.MenuItem;

public interface MenuListener {
    boolean onNavigationItemSelected(MenuHost menu, MenuItem item);

    void onIgnored(MenuHost menu);
}
