// Stand-in for AndroidX PagerAdapter: pages made and removed by the ViewPager, change notices to it and to observers.
package e2;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public final DataSetObservable a = new DataSetObservable();
    public DataSetObserver b;

    public abstract int c();

    public abstract Object d(ViewGroup container, int position);

    public abstract void a(ViewGroup container, Object object);

    public abstract boolean e(View view, Object object);

    public void f() {
        synchronized (this) {
            if (b != null) {
                b.onChanged();
            }
        }
        a.notifyChanged();
    }
}
