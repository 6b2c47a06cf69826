/*
 * Shows the user's notifications as a vertical list that loads page by page. onCreate sets up the
 * toolbar, the list and its pagination scroll listener, loads the first page and then the banner
 * ad. loadNotifications sends a "get_notification" request with the current page and the session's
 * user id through NotificationLoadTask, and the result goes to ActionCallback(this, 20). When
 * offline it sets an error message instead and shows the empty view, whose retry row is wired
 * through NotificationClickListener.
 */
package lantevik.hd.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NotificationAdapter;

import async.NotificationLoadTask;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks2.ActionCallback;

import app.wallpaper.helper.WallpaperHelper;

import java.util.ArrayList;

import app.callbacks.NotificationClickListener;
import app.callbacks.PaginationScrollListener;

import okhttp3.MultipartBody;

import utils.ActivityInitializer;
import session.UserSession;

public class NotificationActivity extends AppCompatActivity {

    public static final int INITIAL_INDEX = 0;

    public WallpaperHelper netHelper;
    /**
     * Despite its name, this is the user session that supplies the user id for each request.
     */
    public UserSession dataLoader;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public String emptyMessage;
    public NotificationAdapter adapter;
    public ArrayList notifications;
    /**
     * Pages start at 1, and this value goes into every request.
     */
    public int page = 1;
    public Boolean isLoading = false;
    public Boolean hasMore = false;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_notification;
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

        // The toolbar back arrow uses listener index 0, while the empty view's retry row uses 1.
        toolbar.setNavigationOnClickListener(new NotificationClickListener(this, INITIAL_INDEX));

        netHelper = new WallpaperHelper(this);
        dataLoader = new UserSession(this);

        notifications = new ArrayList<>();
        // This default message is shown when the list is empty. loadNotifications replaces it with
        // the no-internet text when offline.
        emptyMessage = getString(R.string.no_notification);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        progressBar = findViewById(R.id.pb);

        LinearLayoutManager mManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        // The scroll listener gets this activity and the layout manager, so it can follow the
        // list's position.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this,mManager));

        loadNotifications();

        LinearLayout ll_adView = findViewById(R.id.ll_adView);
        netHelper.loadBannerAd(ll_adView);
    }

    public final void loadNotifications() {
        if (netHelper.isNetworkAvailable()) {
            ActionCallback event = new ActionCallback(this, 20);
            // Only the method name, page and user id are filled in; every other field is an empty
            // string, and the last one is null.
            MultipartBody requestNetwork = netHelper.buildRequest(
                    "get_notification", page,"","","", "",
                    dataLoader.getUserId(),
                    "", "", "", "", "", "", "", null);
            new NotificationLoadTask(event, requestNetwork).execute();
        } else {
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        // With items, the list shows and both the progress bar and the empty container are hidden.
        if (!notifications.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated calls from stacking several empty rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent and then added to the container by hand.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.row_empty, null);
            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(emptyMessage);
            view.findViewById(R.id.ll_empty_try).setOnClickListener(new NotificationClickListener(this,1));
            emptyContainer.addView(view);
        }
    }
}
