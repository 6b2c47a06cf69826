// Stand-in for the AndroidX ActionBarDrawerToggle on a Toolbar: sets the navigation icon; a tap goes to navigationClickListener.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    public boolean indicatorEnabled = true;
    public Drawable homeIndicator, slider;
    public final DrawerLayout drawerLayout;
    public final Delegate delegate;
    public View.OnClickListener navigationClickListener;
    public int openDescriptionRes, closeDescriptionRes;
    final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        delegate = new Delegate(toolbar.getNavigationIcon());
        homeIndicator = delegate.getThemeUpIndicator();
        // A tap only calls navigationClickListener, whatever indicatorEnabled holds; the AndroidX
        // toggle opens or closes the drawer while its indicator is enabled.
        toolbar.setNavigationOnClickListener(v -> navigationClickListener.onClick(v));
    }

    public void setUpIndicator(Drawable icon, int description) {
        toolbar.setNavigationIcon(icon);
    }

    public void setPosition(float position) {
    }

    public static class Delegate {
        final Drawable upIndicator;

        Delegate(Drawable upIndicator) {
            this.upIndicator = upIndicator;
        }

        public Drawable getThemeUpIndicator() {
            return upIndicator;
        }
    }
}
