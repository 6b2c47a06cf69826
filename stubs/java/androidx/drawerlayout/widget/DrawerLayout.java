// Stand-in for the AndroidX DrawerLayout: children with a start/end layout_gravity are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        if (side(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity < 0 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * The toggle is dropped, so no listener hears of opens or closes.
     */
    public void addDrawerListener(ActionBarDrawerToggle toggle) {
    }

    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        // Opens at once with no slide; a gravity with no drawer throws NullPointerException here
        // instead of the AndroidX IllegalArgumentException.
        findDrawerWithGravity(gravity).setVisibility(VISIBLE);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
