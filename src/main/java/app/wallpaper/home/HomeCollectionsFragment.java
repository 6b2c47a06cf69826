/*
 * Shows the wallpapers of one collection, whose id comes from the fragment arguments, in a
 * two-span staggered grid. onCreateView sets up the views, hides the color row and calls
 * fetchCollections. That sends a single "home_collections" request, always for FIRST_PAGE, through
 * a ContentLoadTask with an ActionCallback. Offline, it stores an error text and calls
 * showEmptyState, which toggles between the grid and a retry row. No pagination scroll listener is
 * attached, only the scroll-to-top one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import app.scroll.ScrollTopListener;
import app.adapters.WallpaperAdapter2;
import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import app.handler.ResultHandler;
import app.tasks.ContentLoadTask;
import app.wallpaper.helper.WallpaperHelper;

public class HomeCollectionsFragment extends Fragment {

    public WallpaperHelper api;
    public int page = FIRST_PAGE;
    public static final int FIRST_PAGE = 0;
    /**
     * errorMessage stays null until the offline branch sets it; collectionId holds the "id"
     * argument and is sent with the request.
     */
    public String errorMessage, collectionId = "";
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

        // getArguments() must return a bundle here, or this line throws; a bundle without "id"
        // leaves collectionId null.
        this.collectionId = getArguments().getString("id");
        // The helper reports item events to a HomeCollectionsItemListener that holds this
        // fragment.
        this.api = new WallpaperHelper(getActivity(), new HomeCollectionsItemListener(this));
        this.items = new ArrayList<>();

        this.emptyLayout = rootView.findViewById(R.id.fl_empty);
        this.fab = rootView.findViewById(R.id.fab);
        this.progressBar = rootView.findViewById(R.id.pb);

        this.recyclerView = rootView.findViewById(R.id.rv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(new ScrollTopListener(this, 5));

        this.fab.setOnClickListener(new HomeCollectionsClickListener(this, 0));

        if (Boolean.TRUE.equals(AppConfig.isColumnCountEnabled)) {
            // Round the configured count up to an even number
            page = (AppConfig.columnCount % 2 == 0) ? AppConfig.columnCount : AppConfig.columnCount + 1;
        }
        // Called after items and the views exist, since the offline branch goes straight into
        // showEmptyState.
        fetchCollections();

        // The color filter row is always hidden on this screen.
        rootView.findViewById(R.id.layout_colors).setVisibility(View.GONE);

        R();

        return rootView;
    }

    public final void fetchCollections() {

        if (api.isNetworkAvailable()) {

            // The ActionCallback holds this fragment and receives the task's result.
            ActionCallback callback = new ActionCallback(this, 27);
            Context context = getActivity();
            ResultHandler resultHandler = new ResultHandler(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // The page argument is always FIRST_PAGE, so every call, including a retry, asks for
            // the same first page.
            ContentLoadTask task = new ContentLoadTask((callbacks.ContentCallback) callback, api.buildRequest("home_collections",
                    FIRST_PAGE, collectionId, "", "", "", resultHandler.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null));
            task.execute();

        } else {
            // Must be set before showEmptyState copies it into the empty row.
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

            // Old children are removed so repeated calls keep a single empty row.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewEmpty = inflater.inflate(R.layout.row_empty, null);
            ((TextView) viewEmpty.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // Action 1 makes the retry button call fetchCollections again.
            viewEmpty.findViewById(R.id.ll_empty_try).setOnClickListener(new HomeCollectionsClickListener(this, 1));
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
