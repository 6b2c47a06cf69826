// Stand-in for the Material TabLayout: a row of tabs from its TabItem children; a tap selects a tab and tells the listeners in selectedListeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

/**
 * Unlike Material, listeners are added straight to selectedListeners, and no indicator follows
 * page scrolling.
 */
public class TabLayout extends LinearLayout {
    public final ArrayList<ViewPagerOnTabSelectedListener> selectedListeners = new ArrayList<>();
    int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        ((LayoutParams) child.getLayoutParams()).weight = 1;
        child.setOnClickListener(v -> select(indexOfChild(v)));
        if (selected < 0) {
            select(0);
        } else {
            child.setAlpha(0.6f);
        }
    }

    /**
     * Selecting the current tab does nothing here, where Material would call onTabReselected on
     * its listeners.
     */
    public void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
        for (ViewPagerOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(position);
        }
    }

    // The Material TabLayoutOnPageChangeListener: the selected page selects its tab.
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final TabLayout tabs;

        public TabLayoutOnPageChangeListener(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onPageScrolled(float offset, int pixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            tabs.select(position);
        }
    }

    // The Material ViewPagerOnTabSelectedListener: the selected tab shows its page.
    public static class ViewPagerOnTabSelectedListener {
        final ViewPager pager;

        public ViewPagerOnTabSelectedListener(ViewPager pager) {
            this.pager = pager;
        }

        public void onTabSelected(int position) {
            pager.setCurrentItem(position);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ViewPagerOnTabSelectedListener && ((ViewPagerOnTabSelectedListener) other).pager == pager;
        }

        @Override
        public int hashCode() {
            return pager.hashCode();
        }
    }
}
