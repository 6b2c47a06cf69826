// Stand-in for AndroidX LinearLayoutManager: a single row or column of items.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
