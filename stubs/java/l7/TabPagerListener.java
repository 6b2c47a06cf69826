// Stand-in for the Material ViewPagerOnTabSelectedListener: the selected tab shows its page.
package l7;

import androidx.viewpager.widget.ViewPager;

public class TabPagerListener {
    final ViewPager pager;

    public TabPagerListener(ViewPager pager) {
        this.pager = pager;
    }

    public void onTabSelected(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TabPagerListener && ((TabPagerListener) other).pager == pager;
    }

    @Override
    public int hashCode() {
        return pager.hashCode();
    }
}
