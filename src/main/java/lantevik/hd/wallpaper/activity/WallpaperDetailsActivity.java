/*
 * Shows the wallpapers of the shared AppConfig.wallpaperList one per page, with a stats panel, a
 * favourite button, set, download, share and star buttons and a report menu. onCreate reads the
 * extras and builds the pager, then fills the panel, reports a view and fetches a tint for the
 * start page; later pages go through WallpaperPageChangeListener. Server replies arrive in
 * WallpaperDetailsCallback for favourites and in DetailsCallback for reported actions, and
 * extracted tints arrive in ImageSetCallback. Every lookup indexes wallpaperList by pager
 * position, so the list must stay in step with the adapter. The EventBus subscription lasts only
 * from onStart to onStop.
 */
package lantevik.hd.wallpaper.activity;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.like.LikeButton;
import com.nailsdesigns.nailartdesigns.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.ActivityActionListener;
import app.callbacks.ImageSetCallback;
import app.callbacks.WallpaperDetailsCallback;
import app.callbacks.WallpaperDetailsClickListener;
import app.callbacks.WallpaperPageChangeListener;
import app.callbacks.WallpaperPagerAdapter;
import app.config.AppConfig;
import app.tasks.SimpleRequestTask;
import app.tasks.WallpaperDownloadTask;
import app.wallpaper.helper.WallpaperHelper;
import events.DownloadEvent;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import handlers.DetailsCallback;
import items.WallpaperItem;
import utils.DetailsText;
import okhttp3.MultipartBody;
import dialogs.ReportDialog;
import session.UserSession;
import ui.CustomSnackBar;

/**
 * Pager over the wallpapers in AppConfig.wallpaperList, the twin of GIFDetailsActivity. Intent
 * extras pick the start index and the list the next pages come from (pos_type 0 latest, 1 most
 * viewed, 2 most rated, 3 category, 4 favourites).
 */
public class WallpaperDetailsActivity extends AppCompatActivity {

    /**
     * Fallback for every int extra, so a bare intent opens page 0 with pos_type 0.
     */
    public static final int defaultValue = 0;
    /**
     * Its ActivityActionListener, kind 1, is the helper's action callback for this screen.
     */
    public WallpaperHelper apiClient;
    public UserSession userSession;
    public ViewPager wallpaperPager;
    public WallpaperPagerAdapter pagerAdapter;
    /**
     * position is the start index from the "pos" extra; page and positionType are kept as passed
     * for loading further pages.
     */
    public int position, positionType, page;
    // trueValue: no page request running; falseValue: the server has no more pages.
    public Boolean trueValue = true, falseValue = false;
    /**
     * getStringExtra gives null when the extra is absent, so these can be null.
     */
    public String colorIds, categoryId;
    /**
     * The five round icons that share the extracted tint.
     */
    public ImageView iv_fav, iv_setAs, iv_download, iv_share, iv_star;
    public TextView tv_entries, tv_category, tv_resolution, tv_size,
            tv_type, mTvShare, mTvSet, mTvDownloads;
    public RatingBar rating;
    public LikeButton likeButton;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Same full-screen look as the GIF details: the toolbar sits 55px below the top edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The new params carry no RelativeLayout rules, so the toolbar keeps only full width,
        // wrapped height and the top margin.
        RelativeLayout.LayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = 55;
        toolbar.setLayoutParams(marginLayoutParams);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new WallpaperDetailsClickListener(this, 0));

        userSession = new UserSession(this);
        apiClient = new WallpaperHelper(this, new ActivityActionListener(this, 1));

        position = getIntent().getIntExtra("pos", defaultValue);
        positionType = getIntent().getIntExtra("pos_type", defaultValue);
        page = getIntent().getIntExtra("page", defaultValue);
        colorIds = getIntent().getStringExtra("color_ids");
        categoryId = getIntent().getStringExtra("cat_id");

        rootLayout = findViewById(R.id.rl);
        tv_entries = findViewById(R.id.tv_details_views);
        tv_category = findViewById(R.id.tv_details_cat);
        tv_resolution = findViewById(R.id.tv_details_resolution);
        tv_size = findViewById(R.id.tv_details_size);
        tv_type = findViewById(R.id.tv_details_type);
        rating = findViewById(R.id.rating_wall_details);
        likeButton = findViewById(R.id.details_fav);
        iv_setAs = findViewById(R.id.iv_setAs);
        iv_download = findViewById(R.id.iv_download);
        iv_star = findViewById(R.id.iv_star);
        iv_share = findViewById(R.id.iv_share);
        iv_fav = findViewById(R.id.iv_fav);
        mTvShare = findViewById(R.id.tv_details_share);
        mTvSet = findViewById(R.id.tv_details_set);
        mTvDownloads = findViewById(R.id.tv_details_downloads);

        pagerAdapter = new WallpaperPagerAdapter(this);
        wallpaperPager = findViewById(R.id.vp_wall_details);
        wallpaperPager.setAdapter(pagerAdapter);
        // The listener never sees the start page, so its details, view report and tint load here.
        wallpaperPager.setCurrentItem(position);
        wallpaperPager.addOnPageChangeListener(new WallpaperPageChangeListener(this, 1));

        // updateDetails reads getCurrentItem, so it has to run after setCurrentItem or it would
        // show the stats of page 0.
        updateDetails();
        requestAction(position, "view");
        loadImage(position);

        // Login is checked only once here, so signing in while this screen is open does not swap
        // the like button's listener.
        if (userSession.isLoggedIn()) {
            likeButton.setOnLikeListener(new WallpaperDetailsCallback(this));
        } else {
            likeButton.setOnClickListener(new WallpaperDetailsClickListener(this, 1));
        }

        // Each button gets its own kind, 2 to 5, of the shared click listener.
        iv_setAs.setOnClickListener(new WallpaperDetailsClickListener(this, 2));
        iv_download.setOnClickListener(new WallpaperDetailsClickListener(this, 3));
        iv_share.setOnClickListener(new WallpaperDetailsClickListener(this, 4));
        iv_star.setOnClickListener(new WallpaperDetailsClickListener(this, 5));
    }

    /** Fills the stats panel from the wallpaper on the current page. */
    public final void updateDetails() {
        // Any exception, such as a bad index or an unparsable count, is printed and ends the
        // update, leaving later fields with their old values.
        try {
            WallpaperItem item = AppConfig.wallpaperList.get(wallpaperPager.getCurrentItem());
            if (item != null) {
                // An empty count becomes "0" before parsing; non-numeric text throws and lands in
                // the catch.
                tv_entries.setText(DetailsText.formatCount(Integer.parseInt(item.views.isEmpty() ? "0" : item.views)));
                // With customTitle "Nature" and title "Sky" the label reads "Nature - Sky"; an
                // empty customTitle shows just "Sky".
                tv_category.setText(item.customTitle.isEmpty() ? item.title : item.customTitle + " - " + item.title);
                tv_resolution.setText(item.resolution);
                tv_size.setText(item.size);
                tv_type.setText(DetailsText.formatText(item.imageUrl));
                // The stored rating must be whole-number text; Integer.parseInt rejects anything
                // else, such as "4.5".
                rating.setRating(Integer.parseInt(item.rating.isEmpty() ? "0" : item.rating));
                likeButton.setLiked(item.liked);
                // Boolean.TRUE.equals treats a null subscription flag as not subscribed, so the
                // premium badge also shows for premium items in that case.
                findViewById(R.id.iv_premium).setVisibility(item.isPremium && !Boolean.TRUE.equals(AppConfig.isSubscribed) ? View.VISIBLE : View.GONE);
                mTvShare.setText(DetailsText.formatCount(Integer.parseInt(item.totalShares.isEmpty() ? "0" : item.totalShares)));
                mTvSet.setText(DetailsText.formatCount(Integer.parseInt(item.totalSets.isEmpty() ? "0" : item.totalSets)));
                mTvDownloads.setText(DetailsText.formatCount(Integer.parseInt(item.downloads.isEmpty() ? "0" : item.downloads)));
                // A tint of 0 means none has been extracted yet; loadImage supplies it.
                if (item.tintColor != 0) {
                    // One state list tints all five icons with the same colour.
                    ColorStateList tint = ColorStateList.valueOf(item.tintColor);
                    iv_setAs.setBackgroundTintList(tint);
                    iv_download.setBackgroundTintList(tint);
                    iv_star.setBackgroundTintList(tint);
                    iv_share.setBackgroundTintList(tint);
                    iv_fav.setBackgroundTintList(tint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Toggles the favourite for the wallpaper on the current page; signed-out users go to login. */
    public static void favoriteWallpaper(WallpaperDetailsActivity activity) {
        // The login check comes before the network check, so signed-out users reach login even
        // when offline.
        if (!activity.userSession.isLoggedIn()) {
            activity.apiClient.toggleLogin();
        } else if (activity.apiClient.isNetworkAvailable()) {
            // Targets the wallpaper on the page now showing, with the user ID and "wallpaper" as
            // the post type.
            MultipartBody request = activity.apiClient.buildRequest("favorite_post", 0,
                    AppConfig.wallpaperList.get(activity.wallpaperPager.getCurrentItem()).id, "", "", "",
                    activity.userSession.getUserId(), "", "", "", "", "", "", "wallpaper", null);
            // The reply goes to the same WallpaperDetailsCallback type that serves the like
            // button.
            new SimpleRequestTask(new WallpaperDetailsCallback(activity), request, 1).execute();
        } else {
            activity.showSnackBar(activity.getString(R.string.err_internet_not_connected), false);
        }
    }

    /** Takes a button tint from a 200x200 copy of the image when none is stored yet. */
    public final void loadImage(int position) {
        // Once a tint is stored the image is not fetched again; resetIconTints sets it back to 0
        // to allow a new fetch.
        if (AppConfig.wallpaperList.get(position).tintColor == 0) {
            try {
                RequestCreator request = Picasso.get().load(AppConfig.wallpaperList.get(position).imageUrl);
                request.data.centerCrop = true;
                request.data.centerCropGravity = Gravity.CENTER;
                request.data.resize(200, 200);
                request.into(new ImageSetCallback(this, position, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** status true picks the success background. */
    public final void showSnackBar(String message, boolean status) {
        CustomSnackBar snackBar = CustomSnackBar.make(rootLayout, message);
        snackBar.view.setBackgroundResource(status ? R.drawable.bg_snack_bar_success : R.drawable.bg_snack_bar);
        snackBar.show();
    }

    /**
     * Reports a view, download, share or set-wallpaper event (type "view" or the matching string
     * resource) for the wallpaper at position with single_wallpaper; the answer refreshes its stats.
     */
    public final void requestAction(int position, String type) {
        try {
            // When offline, an error bar is shown and nothing is sent, so the action goes
            // unreported.
            if (!apiClient.isNetworkAvailable()) {
                showSnackBar(getString(R.string.err_internet_not_connected), false);
                return;
            }
            String postType;
            // Types other than "view" arrive as localized labels and are mapped to fixed API
            // words; for example the label from R.string.download becomes "download". An unknown
            // label returns without a request.
            if (type.equals("view")) {
                postType = "view";
            } else if (type.equals(getString(R.string.download))) {
                postType = "download";
            } else if (type.equals(getString(R.string.share))) {
                postType = "share";
            } else if (type.equals(getString(R.string.set_wallpaper))) {
                postType = "set_wallpaper";
            } else {
                return;
            }
            // Uses the given position, not the current page, so a caller can report an item other
            // than the one on screen.
            MultipartBody request = apiClient.buildRequest("single_wallpaper", 0,
                    AppConfig.wallpaperList.get(position).id, "", "", "", userSession.getUserId(),
                    "", "", "", "", "", "", postType, null);
            // DetailsCallback keeps the original label and position for handling the reply.
            new WallpaperDownloadTask(new DetailsCallback(this, type, position, 1, 0), request).execute();
        } catch (Exception e) {
            // Also catches a position outside wallpaperList.
            e.printStackTrace();
        }
    }

    /** Clears the stored tint; the buttons go back to white when that wallpaper is on screen. */
    public final void resetIconTints(int position) {
        try {
            // With the tint back at 0, the next loadImage for this position fetches the image
            // again.
            AppConfig.wallpaperList.get(position).tintColor = 0;
            if (position == wallpaperPager.getCurrentItem()) {
                ColorStateList white = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white));
                iv_setAs.setBackgroundTintList(white);
                iv_download.setBackgroundTintList(white);
                iv_star.setBackgroundTintList(white);
                iv_share.setBackgroundTintList(white);
                iv_fav.setBackgroundTintList(white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** A finished download (sticky, so also one posted while stopped) is reported for the current page. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownload(DownloadEvent event) {
        requestAction(wallpaperPager.getCurrentItem(), getString(R.string.download));
        // Removing the sticky event stops it from being delivered again at the next register in
        // onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.item_bug:
                // The report dialog gets the wallpaper ID of the page showing.
                if (AppConfig.wallpaperList.get(wallpaperPager.getCurrentItem()) != null) {
                    new ReportDialog(this).show(AppConfig.wallpaperList.get(wallpaperPager.getCurrentItem()).id);
                }
                break;
            default:
                // Unhandled items go to the superclass; handled ones return true below to mark the
                // selection consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 103 is the storage/media request ActivityActionListener makes for this screen.
        if (requestCode == 103 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky DownloadEvent right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistering here pairs with the register in onStart; EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_wallpaper_details;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
