// Stand-in for AndroidX PagerAdapter under its readable member names.
package app.pager;

import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends e2.a_2 {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    @Override
    public final int c() {
        return getCount();
    }

    @Override
    public final Object d(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }

    @Override
    public final void a(ViewGroup container, Object object) {
        destroyItem(container, object);
    }

    @Override
    public final boolean e(View view, Object object) {
        return isViewFromObject(view, object);
    }
}
