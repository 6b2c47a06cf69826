/*
 * Sets up a two-column category grid, builds the request helper with CategoryAdListener as its
 * action callback, and loads the first page as soon as the view exists. loadCategories sends a
 * cat_list request for the current page, or, when offline, skips the request and goes straight to
 * the empty state with the connection error. updateEmptyState shows the grid when categories
 * exist, and otherwise shows an error row whose retry calls loadCategories again. The paging
 * fields are shared with the scroll listener and the reply handler, which both receive this
 * fragment.
 */
package app.wallpaper.home;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.callbacks.PaginationScrollListener;
import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import app.tasks.ContentLoadTask;
import app.wallpaper.helper.WallpaperHelper;
import items.CategoryItem;

/**
 * The categories tab: a two-column grid of categories from cat_list, paged, with an empty state
 * that offers a retry. ActionCallback kind 26 handles the replies; a tapped category opens its
 * wallpapers through CategoryAdListener.
 */
public class CategoryFragment extends Fragment {

    public WallpaperHelper api;
    public int page = 1;
    /**
     * Set in onCreateView from AppConfig.columnCount; for example 3 columns give 4 and 2 columns
     * stay 2.
     */
    public int adInterval;
    // noMoreData: the last page was reached; loadMore: the next reply appends; isLoading: a request runs
    public boolean noMoreData = false;
    public Boolean loadMore = false;
    public boolean isLoading = false;
    public String errorMessage;
    public ArrayList<CategoryItem> items;
    public RecyclerView recyclerView;
    public FrameLayout emptyView;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    public AdLoader adLoader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // After the helper's interstitial gate lets a tap through, CategoryAdListener.onAction
        // opens PostIDActivity with the tapped category's cid and name.
        this.api = new WallpaperHelper(getActivity(), new CategoryAdListener(this));
        this.items = new ArrayList<>();

        this.emptyView = rootView.findViewById(R.id.fl_empty);
        this.progressBar = rootView.findViewById(R.id.pb);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(layoutManager);
        // The listener gets this fragment along with the layout manager, so it can reach the
        // paging fields above.
        this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager));

        // An ad slot follows every adInterval categories: the column count rounded up to an even number
        adInterval = (AppConfig.columnCount % 2 == 0) ? AppConfig.columnCount : AppConfig.columnCount + 1;
        loadCategories();
        return rootView;
    }

    public final void loadCategories() {
        if (api.isNetworkAvailable()) {
            isLoading = true;
            // Only page changes between calls; all other request arguments are empty, so no user
            // id is sent.
            new ContentLoadTask(new ActionCallback(this, 26), api.buildRequest("cat_list", page, "", "", "", "",
                    "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        // With items present, the progress bar's visibility is not changed here.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the spinner's space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated failures from stacking several error rows.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewEmpty = inflater.inflate(R.layout.row_empty, null);
            ((TextView) viewEmpty.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // ViewActionListener's default branch calls loadCategories, which retries with the
            // same page.
            viewEmpty.findViewById(R.id.ll_empty_try).setOnClickListener(new ViewActionListener(this, 26));
            emptyView.addView(viewEmpty);
        }
    }
}
