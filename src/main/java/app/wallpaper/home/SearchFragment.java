/*
 * Shows the most viewed wallpapers in a two-column staggered grid and requests them one page at a
 * time. onCreateView builds the helper, the views and the two scroll listeners, sends the first
 * request, and shows the colour bar only when colours are enabled and some exist. fetchPosts sends
 * the page, the colour ids and the user id. setEmpty swaps the grid for an empty panel when
 * nothing has loaded, and onDestroy frees the adapter's native ads.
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
import app.listeners.RecyclerItemTouchListener;
import app.tasks.ContentLoadTask;
import app.util.Dispatcher;
import app.wallpaper.helper.WallpaperHelper;
import callbacks.ContentCallback;
import session.UserSession;
import ui.handlers.ClickHandler;

/**
 * The trending tab: the most viewed wallpapers in a staggered grid, with the optional color filter
 * bar, paging and an empty state that offers a retry. Dispatcher's default kind handles the
 * replies.
 */
public class SearchFragment extends Fragment {

    public WallpaperHelper api;
    /**
     * page and colorIds go into every get_most_viewed request, so changing either one affects the
     * next fetchPosts call.
     */
    public int page = 1;
    /**
     * A column count of 3 gives 4, and a count of 2 stays 2.
     */
    public int adFrequency;
    // isOver: the last page was reached; isScroll: the next reply appends; isLoading: a request runs
    public Boolean isOver = false;
    /**
     * EndlessScrollListener sets isScroll to TRUE before its fetchPosts call, and only when isOver
     * and isLoading are not TRUE; a null value counts as false there.
     */
    public Boolean isScroll = false;
    public Boolean isLoading = false;
    public static final int FIRST_PAGE = 0;
    public String errorMessage, colorIds = "";
    /**
     * The empty check in setEmpty looks only at this list.
     */
    public ArrayList wallpapers;
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public FrameLayout emptyView;
    public ProgressBar progressBar;
    /**
     * onCreateView never assigns adapter, so it stays null until it is set elsewhere; onDestroy
     * checks for that.
     */
    public WallpaperAdapter2 adapter;
    /**
     * ScrollTopListener kind 2 reads this fab, hiding it on downward scrolls and showing it on
     * upward ones.
     */
    public FloatingActionButton fab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        this.api = new WallpaperHelper(getActivity(), new WallpaperItemListener(this));
        this.wallpapers = new ArrayList<>();

        this.emptyView = rootView.findViewById(R.id.fl_empty);
        this.fab = rootView.findViewById(R.id.fab);
        this.progressBar = rootView.findViewById(R.id.pb);

        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        // Kind 2 picks the SearchFragment branch of EndlessScrollListener, which guards on isOver
        // and isLoading.
        this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, this.layoutManager, 2));
        this.recyclerView.addOnScrollListener(new ScrollTopListener(this, 2));

        this.fab.setOnClickListener(new WallpaperClickListener(this, 0));

        // An ad slot follows every adFrequency items: the column count rounded up to an even number
        adFrequency = (AppConfig.columnCount % 2 == 0) ? AppConfig.columnCount : AppConfig.columnCount + 1;
        // Sent before the colour bar is built, so the first page always goes out with the starting
        // colorIds. It needs api, wallpapers and the views set above.
        fetchPosts();

        // A null isColorsEnabled counts as off, and an empty colour list hides the bar too.
        if (Boolean.TRUE.equals(AppConfig.isColorsEnabled) && !AppConfig.colorList.isEmpty()) {
            RecyclerView recyclerViewColors = rootView.findViewById(R.id.rv_wall_colors);
            recyclerViewColors.setHasFixedSize(true);
            recyclerViewColors.setLayoutManager(new LinearLayoutManager(0));
            recyclerViewColors.setNestedScrollingEnabled(false);

            ColorsAdapter colorsAdapter = new ColorsAdapter(requireContext(), AppConfig.colorList);
            recyclerViewColors.setAdapter(colorsAdapter);
            recyclerViewColors.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new CategoryItemListener(colorsAdapter, 3)));

            rootView.findViewById(R.id.layout_colors).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.button_colors_go).setOnClickListener(new ClickHandler(13, this, colorsAdapter));
        } else {
            rootView.findViewById(R.id.layout_colors).setVisibility(View.GONE);
        }

        return rootView;
    }

    public final void fetchPosts() {
        // When offline, no request is sent and the empty state shows the connection error instead.
        if (api.isNetworkAvailable()) {
            new ContentLoadTask((ContentCallback) new Dispatcher(this, 0), api.buildRequest("get_most_viewed",
                    page, colorIds, "", "", "", new UserSession(getActivity()).getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            setEmpty();
        }
    }

    /**
     * The progress bar is hidden in both branches. The empty panel is rebuilt from scratch each
     * time, and removeAllViews keeps repeated calls from stacking panels.
     */
    public final void setEmpty() {
        progressBar.setVisibility(View.INVISIBLE);
        if (!wallpapers.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewEmpty = inflater.inflate(R.layout.row_empty, null);
            ((TextView) viewEmpty.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            viewEmpty.findViewById(R.id.ll_empty_try).setOnClickListener(new WallpaperClickListener(this, 1));
            emptyView.addView(viewEmpty);
        }
    }

    @Override
    public final void onDestroy() {
        // Native ads are released before the fragment's own teardown runs.
        if (this.adapter != null) {
            this.adapter.destroyNativeAds();
        }
        super.onDestroy();
    }
}
