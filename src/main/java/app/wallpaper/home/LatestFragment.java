/*
 * Shows the newest wallpapers in a two-span staggered grid, with an optional row for filtering by
 * color. onCreateView sets up the views and listeners, computes the column count and calls
 * fetchLatest. fetchLatest sends a "get_Latest" request with the current page, colorIds and the
 * decrypted stored uid through a ContentLoadTask that reports to a ResultHandler, or, offline,
 * stores an error text and calls showEmptyState. showEmptyState switches between the grid and a
 * retry row. The public fields are read and changed by the listeners that receive this fragment.
 */
package app.wallpaper.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import app.scroll.ScrollTopListener;
import app.adapters.ColorsAdapter;
import app.adapters.WallpaperAdapter2;
import app.callbacks.CategoryItemListener;
import app.callbacks.PaginationScrollListener;
import app.config.AppConfig;
import app.handler.ResultHandler;
import app.listeners.RecyclerItemTouchListener;
import app.tasks.ContentLoadTask;
import app.wallpaper.helper.WallpaperHelper;
import ui.handlers.ClickHandler;

public class LatestFragment extends Fragment {

    /**
     * Must be built before fetchLatest runs, since the fetch checks the network and builds its
     * request through it.
     */
    public WallpaperHelper api;
    /**
     * Sent with each request and passed on to the details screen by LatestItemListener; it starts
     * at 1.
     */
    public int page = 1;
    /**
     * 0 unless AppConfig turns on a column count.
     */
    public int columnCount = 0;
    public Boolean isLoadingMore = false;
    public Boolean hasMoreData = false;
    public Boolean isRefreshing = false;
    public static final int FIRST_PAGE = 0;
    /**
     * errorMessage is null until the offline branch sets it; colorIds starts empty and is both
     * sent with requests and handed to the details screen.
     */
    public String errorMessage, colorIds = "";
    /**
     * Shared with LatestItemListener, which copies it into the global wallpaper list;
     * showEmptyState checks whether it is empty.
     */
    public ArrayList items;
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public WallpaperAdapter2 adManager;
    public FloatingActionButton fab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // LatestItemListener holds this fragment, so item events from the helper come back here.
        this.api = new WallpaperHelper(getActivity(), new LatestItemListener(this));
        this.items = new ArrayList<>();

        this.emptyLayout = rootView.findViewById(R.id.fl_empty);
        this.fab = rootView.findViewById(R.id.fab);
        this.progressBar = rootView.findViewById(R.id.pb);

        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        // Both scroll listeners get this fragment, and the first also gets the layout manager.
        this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, this.layoutManager, 5));
        this.recyclerView.addOnScrollListener(new ScrollTopListener(this, 4));

        this.fab.setOnClickListener(new LatestClickListener(this, 0));

        // For example, a configured count of 5 becomes 6; a null flag counts as off.
        if (Boolean.TRUE.equals(AppConfig.isColumnCountEnabled)) {
            // Round the configured count up to an even number
            columnCount = (AppConfig.columnCount % 2 == 0) ? AppConfig.columnCount : AppConfig.columnCount + 1;
        }
        // Runs after items and the views exist, because the offline path calls showEmptyState
        // right away.
        fetchLatest();

        // The color row needs both the enable flag and at least one color; otherwise its container
        // is hidden.
        if (Boolean.TRUE.equals(AppConfig.isColorsEnabled) && !AppConfig.colorList.isEmpty()) {
            RecyclerView recyclerViewColors = rootView.findViewById(R.id.rv_wall_colors);
            recyclerViewColors.setHasFixedSize(true);
            recyclerViewColors.setLayoutManager(new LinearLayoutManager(0));
            recyclerViewColors.setNestedScrollingEnabled(false);

            // The go button's handler and the touch listener share this adapter.
            ColorsAdapter colorsAdapter = new ColorsAdapter(requireContext(), AppConfig.colorList);
            recyclerViewColors.setAdapter(colorsAdapter);
            recyclerViewColors.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new CategoryItemListener(colorsAdapter, 2)));

            rootView.findViewById(R.id.layout_colors).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.button_colors_go).setOnClickListener(new ClickHandler(12, this, colorsAdapter));
        } else {
            rootView.findViewById(R.id.layout_colors).setVisibility(View.GONE);
        }

        R();

        return rootView;
    }

    public final void fetchLatest() {

        if (api.isNetworkAvailable()) {

            // This ResultHandler holds this fragment and is the task's callback, separate from the
            // one below that only decrypts the uid.
            ResultHandler callback = new ResultHandler(this, 24);
            Context context = getActivity();
            ResultHandler resultHandler = new ResultHandler(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // The stored uid, or an empty string when none is saved, passes through
            // resultHandler.decrypt before it joins the request.
            ContentLoadTask task = new ContentLoadTask(callback, api.buildRequest("get_Latest",
                    page, colorIds, "", "", "", resultHandler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null));
            // fetchLatest returns right after starting the task.
            task.execute();

        } else {
            // Set before showEmptyState so the empty row shows this text.
            errorMessage = getString(R.string.err_internet_not_connected);
            showEmptyState();
        }
    }

    public final void showEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // Clearing first keeps a single empty row across repeated calls.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewEmpty = inflater.inflate(R.layout.row_empty, null);
            ((TextView) viewEmpty.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // Action 1 makes the retry button call fetchLatest again.
            viewEmpty.findViewById(R.id.ll_empty_try).setOnClickListener(new LatestClickListener(this, 1));
            emptyLayout.addView(viewEmpty);

        }
    }

    @Override
    public final void onDestroy() {
        // Native ads are released only when an adapter was assigned; super.onDestroy always
        // follows.
        if (this.adManager != null) {
            this.adManager.destroyNativeAds();
        }
        super.onDestroy();
    }
}
