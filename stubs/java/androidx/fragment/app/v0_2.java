// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment whose view goes into the pager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class v0_2 extends e2.a_2 {
    FragmentManager pages;

    public v0_2(FragmentManager manager) {
    }

    public abstract Fragment l(int position);

    @Override
    public Object d(ViewGroup container, int position) {
        if (pages == null) {
            pages = new FragmentManager((FragmentActivity) container.getContext());
        }
        Fragment fragment = l(position);
        pages.add(fragment, container, "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, Object object) {
        pages.remove((Fragment) object);
    }

    @Override
    public boolean e(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
