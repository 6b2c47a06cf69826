/*
 * Feeds each touch on the list through a GestureDetector whose onSingleTapUp returns true, so only
 * a completed tap counts. The adapter position of the child under that tap then goes to the
 * listener.
 */
package app.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ItemSelectedListener;

/**
 * Turns a single tap on a list item into onItemSelected with that item's position. Scrolls are
 * left to the list.
 */
public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public final ItemSelectedListener listener;
    public final GestureDetector detector;

    public RecyclerItemTouchListener(Context context, ItemSelectedListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // child is checked first so touches on empty space are ignored; the position can still be
        // NO_POSITION (-1) for a view being removed.
        if (child != null && detector.onTouchEvent(e)) {
            listener.onItemSelected(recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never takes over the gesture, so the list still scrolls and its children
        // still get their own clicks.
        return false;
    }
}
