/*
 * Shows one GIF list in a two-column staggered grid and loads it one page at a time. onCreateView
 * reads pos, builds the helper with a PreviewItemListener, wires the scroll listener and sends the
 * first request. The PreviewItemListener sends taps through the helper's interstitial call and
 * then opens GIF details. fetchPosts sends one page request per call, and showEmptyState switches
 * between the grid and an empty panel with a retry.
 */
package app.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.callbacks.ViewActionListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import app.adapters.WallpaperAdapter;
import app.callbacks.PaginationScrollListener;
import app.config.AppConfig;
import app.handler.ResultHandler;
import app.tasks.ContentLoadTask;
import app.wallpaper.helper.WallpaperHelper;
import session.UserSession;

/**
 * One page of GIFs, chosen by the "pos" argument: 0 latest, 1 most viewed and 2 most rated (the
 * GIF screen's tabs), 3 the user's favourite GIFs (the favourites tab). ResultHandler kind 23
 * handles the replies; the grid pages like the latest list.
 */
public class PreviewPageFragment extends Fragment {

    /**
     * Indexed by pos for 0 to 2 only. Pos 3 takes the favourites request instead, and a pos above
     * 3 would index past the end.
     */
    public static final String[] GIF_TYPES = {"latest", "total_views", "total_rate"};

    public WallpaperHelper api;
    /**
     * page starts at 1 and is sent with every request. PreviewItemListener also passes pos and
     * page to the details screen so it can keep paging the same list.
     */
    public int pos, page = 1, columnCount;
    /**
     * These flags are read by EndlessScrollListener's default branch. A new page is requested only
     * when neither isLoadingMore nor isRefreshing is TRUE, and hasMoreData is set to TRUE just
     * before that call.
     */
    public Boolean isLoadingMore = false;
    public Boolean hasMoreData = false;
    public Boolean isRefreshing = false;
    public String errorMessage;
    /**
     * May hold null ad slots; PreviewItemListener strips them before handing the list on.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public WallpaperAdapter adManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        this.pos = getArguments().getInt("pos");
        this.api = new WallpaperHelper(getActivity(), new PreviewItemListener(this));
        this.items = new ArrayList<>();

        this.emptyLayout = rootView.findViewById(R.id.fl_empty);
        this.progressBar = rootView.findViewById(R.id.pb);
        rootView.findViewById(R.id.fab).setVisibility(View.GONE);

        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        // Kind 6 lands in the default branch of EndlessScrollListener, which calls fetchPosts when
        // the grid nears its end.
        this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 6));

        // An ad slot follows every columnCount items: the column count rounded up to an even number
        columnCount = (AppConfig.columnCount % 2 == 0) ? AppConfig.columnCount : AppConfig.columnCount + 1;
        // Runs last because fetchPosts needs api, and its offline branch needs items and the views
        // set above. For the value just computed: a column count of 3 gives 4, and a count of 2
        // stays 2.
        fetchPosts();
        return rootView;
    }

    public final void fetchPosts() {
        // When offline, no request is sent and the empty state shows the connection error instead.
        if (api.isNetworkAvailable()) {
            String uid = new UserSession(getActivity()).getUserId();
            new ContentLoadTask(new ResultHandler(this, 23), pos == 3
                    ? api.buildRequest("get_favorite_post", page, "", "", "", "", uid, "", "", "", "", "", "", "gif", null)
                    : api.buildRequest("gif_latest", page, "", "", "", "", uid, "", "", "", "", "", "", GIF_TYPES[pos], null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            showEmptyState();
        }
    }

    public final void showEmptyState() {
        progressBar.setVisibility(View.INVISIBLE);
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking one empty panel on another.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewEmpty = inflater.inflate(R.layout.row_empty, null);
            ((TextView) viewEmpty.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            viewEmpty.findViewById(R.id.ll_empty_try).setOnClickListener(new ViewActionListener(this, 23));
            emptyLayout.addView(viewEmpty);
        }
    }
}
