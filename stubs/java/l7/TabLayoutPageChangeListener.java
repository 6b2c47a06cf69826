// Stand-in for the Material TabLayoutOnPageChangeListener: the selected page selects its tab.
package l7;

import com.google.android.material.tabs.TabLayout;

import e2.f_2;

public class TabLayoutPageChangeListener implements f_2 {
    final TabLayout tabs;

    public TabLayoutPageChangeListener(TabLayout tabs) {
        this.tabs = tabs;
    }

    @Override
    public void a(float offset, int pixels) {
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void c(int position) {
        tabs.select(position);
    }
}
