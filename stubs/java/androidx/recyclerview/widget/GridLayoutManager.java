// Stand-in for AndroidX GridLayoutManager: a vertical grid with a fixed number of columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL);
        spans = spanCount;
    }
}
