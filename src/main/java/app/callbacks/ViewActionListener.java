package app.callbacks;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.fragments.LoaderFragment;
import app.preview.PreviewPageFragment;
import app.ui.home.WallpaperAdapter;
import app.wallpaper.home.CategoryFragment;

/**
 * Kind picks the action: 8 back on an activity, 9 opens the drawer, 13 asks a logged-out user to
 * log in from a home row, 16, 23 and 26 retry the home, GIF and category lists.
 */
public final class ViewActionListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ViewActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8 -> ((Activity) target).onBackPressed();
            case 9 -> ((DrawerLayout) target).openDrawer(Gravity.START);
            case 13 -> ((WallpaperAdapter) target).adManager.toggleLogin();
            case 16 -> ((LoaderFragment) target).fetchHome();
            case 23 -> ((PreviewPageFragment) target).fetchPosts();
            default -> ((CategoryFragment) target).loadCategories();
        }
    }
}
