// Stand-in for the Material NavigationView: lists the visible items of its app:menu, marks the checked one, and hands a tapped item to ActionCallback.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callbacks2.ActionCallback;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Unlike Material, rows are rebuilt only on creation, setCheckedItem or becoming visible, and taps
 * skip the registered listener in favour of ActionCallback.
 */
public class NavigationView extends FrameLayout {
    public Object listener;
    final Menu menu;
    final MenuBuilder host = new MenuBuilder();
    final LinearLayout list;
    int checked;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
        setClickable(true);
        showItems();
    }

    /**
     * The listener is kept but never called; a tap checks a checkable item only when
     * ActionCallback returns true.
     */
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Items added or hidden through this menu appear only at the next rebuild, while Material's
     * view follows menu changes at once.
     */
    public Menu getMenu() {
        return menu;
    }

    public void setCheckedItem(int id) {
        checked = id;
        showItems();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE && list != null) {
            showItems();
        }
    }

    void showItems() {
        list.removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setActivated(item.getItemId() == checked);
            row.setBackgroundColor(item.getItemId() == checked ? 0x33888888 : 0);
            row.setOnClickListener(v -> {
                if (new ActionCallback(this, 0).onMenuItemSelected(host, item) && item.isCheckable()) {
                    setCheckedItem(item.getItemId());
                }
            });
            list.addView(row);
        }
    }

    // The Material OnNavigationItemSelectedListener marker; taps are handled by app.callbacks2.ActionCallback.
    public interface OnNavigationItemSelectedListener {
    }
}
