// Stand-in for AndroidX StaggeredGridLayoutManager: each item goes into the shortest column.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public void a1() {
        spans = 2;
        orientation = LinearLayoutManager.VERTICAL;
    }
}
