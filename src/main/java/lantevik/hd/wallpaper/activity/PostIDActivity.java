/*
 * Shows the wallpapers for the id and name passed in the launching Intent, in a two-column
 * staggered grid that loads page by page. onCreate reads the extras, builds the grid and adds
 * scroll listeners for paging and for a scroll-to-top button. It also works out an even span
 * count, loads the first page and, when enabled, shows a row of colour filters. loadPosts sends a
 * "get_cat_well" request through ContentLoadTask, and the result goes to Dispatcher(this, 13);
 * when offline it shows the empty view with a retry row. onDestroy asks the current adapter to
 * destroy its native ads.
 */
package lantevik.hd.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.scroll.ScrollTopListener;

import ui.handlers.ClickHandler;

import app.adapters.ColorsAdapter;
import app.adapters.WallpaperAdapter2;

import callbacks.ContentCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;

import app.util.Dispatcher;

import app.handler.ResultHandler;

import app.wallpaper.helper.WallpaperHelper;

import java.util.ArrayList;

import app.callbacks.CategoryItemListener;
import app.callbacks.PaginationScrollListener;
import app.callbacks.PostIdClickListener;
import app.callbacks.PostIdItemListener;

import app.listeners.RecyclerItemTouchListener;

import okhttp3.MultipartBody;

import app.tasks.ContentLoadTask;

import utils.ActivityInitializer;

public class PostIDActivity extends AppCompatActivity {

    public static final int INITIAL_INDEX = 0;

    public WallpaperHelper netHelper;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public FloatingActionButton floatingButton;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public String emptyMessage;
    /**
     * This stays null until an adapter is assigned, so onDestroy checks it first.
     */
    public WallpaperAdapter2 activeTask;
    public ArrayList posts;
    /**
     * Starts empty and is sent as the category field of each request.
     */
    public String category = "";
    public String postId = "";
    /**
     * page starts at 1. spanCount stays 0 unless column count is enabled in AppConfig.
     */
    public int page = 1, spanCount = 0;
    public Boolean isLoading = false;
    public Boolean hasMore = false;
    public Boolean isRefreshing = false;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_post_id;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.prepare(this);
        ActivityInitializer.prepareWindow(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new PostIdClickListener(this, INITIAL_INDEX));

        Intent mIntent = getIntent();
        // getStringExtra returns null if the Intent has no "id" extra, and that null is then sent
        // as the post id.
        postId = mIntent.getStringExtra("id");
        setTitle(mIntent.getStringExtra("name"));

        // The grid always uses 2 spans here; spanCount is worked out later but is not passed to
        // this manager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        netHelper = new WallpaperHelper(this, new PostIdItemListener(this));
        posts = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        floatingButton = findViewById(R.id.fab);
        progressBar = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // One listener drives paging on this grid, and the next one, with the floating button,
        // handles scrolling back to the top.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 1));

        recyclerView.addOnScrollListener(new ScrollTopListener(this, 1));
        floatingButton.setOnClickListener(new PostIdClickListener(this, 1));

        // Round the configured span up to an even number
        if (Boolean.TRUE.equals(AppConfig.isColumnCountEnabled)) {
            if (AppConfig.columnCount % 2 != 0) {
                // An odd count is raised by one, so 3 becomes 4, while an even count such as 2 is
                // kept as it is.
                spanCount = AppConfig.columnCount + 1;
            } else {
                spanCount = AppConfig.columnCount;
            }
        }

        loadPosts();

        // The colour row appears only when colours are enabled and the list has entries. Otherwise
        // control falls through and the row is hidden.
        if(Boolean.TRUE.equals(AppConfig.isColorsEnabled)) {
            ArrayList colorArraylist = AppConfig.colorList;
            if (!colorArraylist.isEmpty()) {
                RecyclerView colorRecyclerView = findViewById(R.id.rv_wall_colors);
                colorRecyclerView.setHasFixedSize(true);
                colorRecyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
                colorRecyclerView.setNestedScrollingEnabled(false);
                ColorsAdapter colorAdapter = new ColorsAdapter(this,colorArraylist);
                colorRecyclerView.setAdapter(colorAdapter);
                // Taps on a colour go through a touch listener to CategoryItemListener, which
                // holds the colour adapter.
                colorRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new CategoryItemListener(colorAdapter, 0)));
                findViewById(R.id.layout_colors).setVisibility(View.VISIBLE);
                findViewById(R.id.button_colors_go).setOnClickListener(new ClickHandler(1, this, colorAdapter));
                // The early return skips the line below that hides the colour layout.
                return;
            }
        }
        findViewById(R.id.layout_colors).setVisibility(View.GONE);
    }

    public final void loadPosts() {
        if (netHelper.isNetworkAvailable()) {
            ContentCallback event = new Dispatcher(this, 13);
            ResultHandler resultHandler = new ResultHandler(this);
            // The user id is read from the private "setting_app" preferences.
            SharedPreferences sharedPreferences = getSharedPreferences("setting_app", MODE_PRIVATE);
            sharedPreferences.edit();
            // The request always sends "get_cat_well" with the current page, category ("" unless
            // changed) and postId. The user id is the "uid" preference from "setting_app",
            // defaulting to "" and passed through decrypt.
            MultipartBody requestNetwork = netHelper.buildRequest(
                    "get_cat_well", page, category, postId,"","" ,
                    resultHandler.decrypt(sharedPreferences.getString("uid", "")),
                    "", "", "", "", "", "", "", null);
            // The result is delivered to Dispatcher(this, 13), created above.
            new ContentLoadTask(event, requestNetwork).execute();
        } else {
            emptyMessage = getString(R.string.err_internet_not_connected);
            // The offline message is shown only through the empty view, so a list that already has
            // posts stays visible.
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (!posts.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Old content is removed before the empty row is added, so repeated calls show only
            // one row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.row_empty, null);
            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(emptyMessage);
            // The retry row uses listener index 2, the toolbar uses 0 and the floating button uses
            // 1.
            view.findViewById(R.id.ll_empty_try).setOnClickListener(new PostIdClickListener(this, 2));
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        if (activeTask != null) {
            // The adapter frees its native ads before the activity is destroyed.
            activeTask.destroyNativeAds();
        }
        super.onDestroy();
    }
}
