// Stand-in for AndroidX ViewPager: shows the current page, keeps the pages within the offscreen limit, reports page selection.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;


public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    int current, limit = 1;
    final HashMap<Integer, Object> pages = new HashMap<>();
    final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.mViewPagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        };
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current) {
            current = item;
            populate();
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        // Takes values below 1 and repopulates only later; AndroidX raises them to 1 and
        // repopulates at once.
        this.limit = limit;
    }

    void populate() {
        int count = adapter.getCount();
        for (Integer position : new ArrayList<>(pages.keySet())) {
            if (position >= count || Math.abs(position - current) > limit) {
                adapter.destroyItem(this, pages.remove(position));
            }
        }
        for (int position = Math.max(0, current - limit); position <= Math.min(count - 1, current + limit); position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        Object shown = pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // No swiping here: only the current page shows and onPageScrolled or
            // onPageScrollStateChanged are never called, unlike AndroidX.
            child.setVisibility(shown != null && adapter.isViewFromObject(child, shown) ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(float offset, int pixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
