package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Lets images added to an ad's media view keep their aspect ratio */
public final class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public ChildHierarchyListener(Object owner, int kind) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
