/*
 * Endless-scroll listener that records which screen it serves and under what kind code. The
 * notification constructor fixes kind 0 with a linear layout and the category constructor fixes
 * kind 3 with a grid. The staggered-grid constructor takes both the target and the kind from the
 * caller.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.wallpaper.home.CategoryFragment;
import app.scroll.EndlessScrollListener;
import lantevik.hd.wallpaper.activity.NotificationActivity;

public final class PaginationScrollListener extends EndlessScrollListener {

    /**
     * Typed as Object since its value is an activity, a fragment or any object the caller
     * supplies.
     */
    public final Object target;
    public final int kind;

    public PaginationScrollListener(NotificationActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.kind = 0;
        this.target = activity;
    }

    public PaginationScrollListener(CategoryFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.kind = 3;
        this.target = fragment;
    }

    public PaginationScrollListener(Object target, StaggeredGridLayoutManager layoutManager, int pos) {
        super(layoutManager);
        this.kind = pos;
        this.target = target;
    }
}
