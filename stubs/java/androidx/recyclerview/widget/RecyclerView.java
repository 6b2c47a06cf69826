// Stand-in for AndroidX RecyclerView: one child view per item, laid out in rows or columns by its layout manager, scrolled by touch or scrollBy.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    Adapter adapter;
    LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    int range, lastVisible = -1;
    float lastX, lastY;
    boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        fill();
    }

    /**
     * Ignored here; AndroidX uses it to avoid a full relayout when item changes happen.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * Ignored, so item changes never animate; AndroidX runs the animator on them.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        // Works by child index and scroll offset because every item is a child here; AndroidX lays
        // out only visible items.
        View child = getChildAt(position);
        if (child != null) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            scrollTo(child.getLeft() - lp.leftMargin - getPaddingLeft(), child.getTop() - lp.topMargin - getPaddingTop());
        }
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        // The child index equals the adapter position only because each item is a child, in order.
        return indexOfChild(child);
    }

    void fill() {
        for (ViewHolder holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        removeAllViews();
        // Every item gets its own holder and child view at once, with no recycling; AndroidX
        // creates and binds only those near the screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holders.add(holder);
            bind(i);
            addView(holder.itemView);
        }
    }

    void remove(int position) {
        holders.remove(position).position = -1;
        removeViewAt(position);
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    void bind(int position) {
        ViewHolder holder = holders.get(position);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    boolean horizontal() {
        return layout != null && layout.orientation == 0;
    }

    // Places the children (or only measures the extent when layout is false) and returns the far edge.
    int arrange(int width, boolean layout) {
        boolean horizontal = horizontal();
        int spans = horizontal || this.layout == null ? 1 : this.layout.spans;
        int column = (width - getPaddingLeft() - getPaddingRight()) / spans;
        int[] ends = new int[spans];
        java.util.Arrays.fill(ends, horizontal ? getPaddingLeft() : getPaddingTop());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each item goes into the shortest column, so GridLayoutManager items are staggered
            // here too; AndroidX GridLayoutManager fills rows left to right with aligned row tops.
            int k = 0;
            for (int s = 1; s < spans; s++) {
                if (ends[s] < ends[k]) {
                    k = s;
                }
            }
            int x = horizontal ? ends[0] + lp.leftMargin : getPaddingLeft() + k * column + lp.leftMargin;
            int y = horizontal ? getPaddingTop() + lp.topMargin : ends[k] + lp.topMargin;
            ends[k] = horizontal ? x + child.getMeasuredWidth() + lp.rightMargin : y + child.getMeasuredHeight() + lp.bottomMargin;
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
        int end = 0;
        for (int e : ends) {
            end = Math.max(end, e);
        }
        return end + (horizontal ? getPaddingRight() : getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = horizontal();
        int width = MeasureSpec.getSize(widthSpec);
        int spans = horizontal || layout == null ? 1 : layout.spans;
        int column = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / spans, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int across = lp.leftMargin + lp.rightMargin, down = lp.topMargin + lp.bottomMargin;
            if (horizontal) {
                child.measure(getChildMeasureSpec(free, across, lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + down, lp.height));
            } else {
                child.measure(getChildMeasureSpec(column, across, lp.width), getChildMeasureSpec(free, down, lp.height));
            }
            tallest = Math.max(tallest, child.getMeasuredHeight() + down);
        }
        int extent = arrange(width, false);
        if (horizontal) {
            setMeasuredDimension(resolveSize(extent, widthSpec), resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightSpec));
        } else {
            setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(extent, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        range = Math.max(0, arrange(r - l, true) - (horizontal() ? r - l : b - t));
        scrollTo(getScrollX(), getScrollY());
        int last = layout == null ? -1 : layout.findLastVisibleItemPosition();
        if (last != lastVisible) {
            lastVisible = last;
            scrolled(0, 0);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..range on the layout axis; AndroidX RecyclerView ignores scrollTo and only
        // logs a warning.
        int oldX = getScrollX(), oldY = getScrollY();
        boolean horizontal = horizontal();
        x = horizontal ? Math.max(0, Math.min(x, range)) : 0;
        y = horizontal ? 0 : Math.max(0, Math.min(y, range));
        super.scrollTo(x, y);
        if (x != oldX || y != oldY) {
            scrolled(x - oldX, y - oldY);
        }
    }

    void scrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                return true;
            }
        }
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Listeners see later events through onInterceptTouchEvent again; AndroidX sends them
            // to the intercepting listener's onTouchEvent instead.
            for (OnItemTouchListener listener : touchListeners) {
                listener.onInterceptTouchEvent(this, e);
            }
        }
        drag(e);
        return true;
    }

    boolean drag(MotionEvent e) {
        float delta = horizontal() ? lastX - e.getX() : lastY - e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(delta) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(horizontal() ? (int) delta : 0, horizontal() ? 0 : (int) delta);
                    break;
                }
                return false;
            // No fling: lifting the finger stops scrolling at once, where AndroidX keeps scrolling
            // with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
        return dragging;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.bind(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.remove(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = 1;
        int spans = 1;

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int findLastVisibleItemPosition() {
            RecyclerView rv = recyclerView;
            for (int i = rv.getChildCount() - 1; i >= 0; i--) {
                View child = rv.getChildAt(i);
                if (orientation == 0 ? child.getLeft() < rv.getScrollX() + rv.getWidth() : child.getTop() < rv.getScrollY() + rv.getHeight()) {
                    return i;
                }
            }
            return -1;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }

    public abstract static class ItemAnimator {
    }
}
