// Stand-in for the Material TabLayout: a row of tabs from its TabItem children; a tap selects a tab and tells the listeners in N.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import l7.TabPagerListener;

public class TabLayout extends LinearLayout {
    public final ArrayList<TabPagerListener> N = new ArrayList<>();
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

    public void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
        for (TabPagerListener listener : new ArrayList<>(N)) {
            listener.onTabSelected(position);
        }
    }
}
