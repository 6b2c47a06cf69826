// Stand-in for the AndroidX ActionBarDrawerToggle on a Toolbar: sets the navigation icon; a tap toggles the drawer or goes to navigationClickListener.
package drawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle {
    public boolean indicatorEnabled = true;
    public Drawable homeIndicator, slider;
    public final DrawerLayout drawerLayout;
    public final Delegate delegate;
    public View.OnClickListener navigationClickListener;
    public int openDescriptionRes, closeDescriptionRes;
    final Toolbar toolbar;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        delegate = new Delegate(toolbar.getNavigationIcon());
        homeIndicator = delegate.getThemeUpIndicator();
        toolbar.setNavigationOnClickListener(v -> {
            if (!indicatorEnabled) {
                if (navigationClickListener != null) {
                    navigationClickListener.onClick(v);
                }
            } else if (DrawerLayout.o(drawerLayout.f(Gravity.START))) {
                drawerLayout.d();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    public void setUpIndicator(Drawable icon, int description) {
        toolbar.setNavigationIcon(icon);
        if (description != 0) {
            toolbar.setNavigationContentDescription(description);
        }
    }

    public void setPosition(float position) {
        if (slider != null) {
            slider.setLevel((int) (position * 10000));
        }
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
