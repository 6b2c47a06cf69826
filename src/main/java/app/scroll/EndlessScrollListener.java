/*
 * Drives paging for lists owned by seven different screens from one scroll callback. Each scroll
 * event first checks how far the last visible item is from the end of the list. It then reads
 * target and kind from the PaginationScrollListener subclass and calls that owner's load method,
 * guarded by the owner's own flags.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PaginationScrollListener;
import app.preview.PreviewPageFragment;
import app.wallpaper.home.CategoryFragment;
import app.wallpaper.home.FavoritePostsFragment;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;
import lantevik.hd.wallpaper.activity.NotificationActivity;
import lantevik.hd.wallpaper.activity.PostIDActivity;

/**
 * Loads the next page once the last visible item comes within VISIBLE_THRESHOLD of the end. The
 * owner is the PaginationScrollListener's target, chosen by its kind: 0 notifications, 1 category
 * posts, 2 trending, 3 categories, 4 favourites, 5 latest, 6 GIFs. Nothing loads while the owner's
 * request runs or after it has reached its last page; the append flag tells the result handler to
 * add to the shown list instead of building a new adapter.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The number of items that may still lie below the last visible one when a load starts.
     */
    public static final int VISIBLE_THRESHOLD = 4;
    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // With 20 items, a last visible position of 15 gives 19, which is below 20, so nothing
        // loads; position 16 gives 20 and the load goes ahead. An empty list never triggers a
        // load.
        if (count == 0 || layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD < count) {
            return;
        }
        // target and kind live on PaginationScrollListener, so this class only works as that
        // subclass; a plain instance would fail this cast.
        Object target = ((PaginationScrollListener) this).target;
        switch (((PaginationScrollListener) this).kind) {
            case 0 -> {
                NotificationActivity activity = (NotificationActivity) target;
                // Only this branch requires hasMore to be TRUE. Boolean.TRUE.equals treats a null
                // flag as false in every branch.
                if (Boolean.TRUE.equals(activity.hasMore) && !Boolean.TRUE.equals(activity.isLoading)) {
                    activity.loadNotifications();
                }
            }
            case 1 -> {
                PostIDActivity activity = (PostIDActivity) target;
                if (!Boolean.TRUE.equals(activity.isLoading) && !Boolean.TRUE.equals(activity.isRefreshing)) {
                    // Here the guard is the busy flags alone, and hasMore is set to TRUE as the
                    // append flag right before the call. Branches 4, 5 and the default do the same
                    // with hasMoreData.
                    activity.hasMore = Boolean.TRUE;
                    activity.loadPosts();
                }
            }
            case 2 -> {
                SearchFragment fragment = (SearchFragment) target;
                if (!Boolean.TRUE.equals(fragment.isOver) && !Boolean.TRUE.equals(fragment.isLoading)) {
                    fragment.isScroll = Boolean.TRUE;
                    fragment.fetchPosts();
                }
            }
            case 3 -> {
                CategoryFragment fragment = (CategoryFragment) target;
                // The category screen keeps primitive booleans, so no null handling is needed. Its
                // loadCategories sets isLoading itself when it sends a request.
                if (!fragment.noMoreData && !fragment.isLoading) {
                    fragment.loadMore = Boolean.TRUE;
                    fragment.loadCategories();
                }
            }
            case 4 -> {
                FavoritePostsFragment fragment = (FavoritePostsFragment) target;
                if (!Boolean.TRUE.equals(fragment.isLoadingMore) && !Boolean.TRUE.equals(fragment.isRefreshing)) {
                    fragment.hasMoreData = Boolean.TRUE;
                    fragment.fetchPosts();
                }
            }
            case 5 -> {
                LatestFragment fragment = (LatestFragment) target;
                if (!Boolean.TRUE.equals(fragment.isLoadingMore) && !Boolean.TRUE.equals(fragment.isRefreshing)) {
                    fragment.hasMoreData = Boolean.TRUE;
                    fragment.fetchLatest();
                }
            }
            default -> {
                PreviewPageFragment fragment = (PreviewPageFragment) target;
                if (!Boolean.TRUE.equals(fragment.isLoadingMore) && !Boolean.TRUE.equals(fragment.isRefreshing)) {
                    fragment.hasMoreData = Boolean.TRUE;
                    fragment.fetchPosts();
                }
            }
        }
    }
}
