package ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message bar at the bottom of the screen that hides itself after two seconds. Callers set the
 * background on view before show().
 */
public final class CustomSnackBar {

    public final View view;
    private final ViewGroup parent;

    private CustomSnackBar(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public static CustomSnackBar make(View anchor, String message) {
        TextView text = new TextView(anchor.getContext());
        int padding = (int) (16 * anchor.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new CustomSnackBar(anchor.getRootView().findViewById(android.R.id.content), text);
    }

    public void show() {
        parent.addView(view);
        view.postDelayed(() -> parent.removeView(view), 2000);
    }
}
