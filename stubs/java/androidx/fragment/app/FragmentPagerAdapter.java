// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment whose view goes into the pager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    FragmentManager pages;

    /**
     * The manager argument is ignored; pages go into a private FragmentManager, unlike AndroidX,
     * which uses it.
     */
    public FragmentPagerAdapter(FragmentManager manager) {
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pages == null) {
            pages = new FragmentManager((FragmentActivity) container.getContext());
        }
        Fragment fragment = getItem(position);
        pages.add(fragment, container, "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, Object object) {
        pages.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
