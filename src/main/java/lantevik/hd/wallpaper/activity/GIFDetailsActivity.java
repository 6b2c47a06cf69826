/*
 * A full-screen details pager for GIF wallpapers. Every index used here is a position in the
 * shared static list AppConfig.gifList. onCreate binds the views and selects the start page. It
 * then fills the details panel, sends a "view" action and starts tint extraction for that page.
 * handleAction sends each action as a "single_gif" request through WallpaperDownloadTask, and
 * DetailsCallback receives the reply. Each item's tintColor is shared by loadImageColor,
 * updateDetails and resetTint, with 0 meaning no color. While the screen is between onStart and
 * onStop, a sticky DownloadEvent starts a download action for the current page.
 */
package lantevik.hd.wallpaper.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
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
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.handler.ResultHandler;

import items.WallpaperItem;

import events.DownloadEvent;

import com.like.LikeButton;
import com.nailsdesigns.nailartdesigns.R;

import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

import app.wallpaper.helper.WallpaperHelper;

import handlers.DetailsCallback;

import com.squareup.picasso.Request;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ui.CustomSnackBar;

import okhttp3.MultipartBody;

import utils.DetailsText;

import utils.ActivityInitializer;
import session.UserSession;

import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.ActivityActionListener;
import app.callbacks.GIFDetailsClickListener;
import app.callbacks.GifDetailsCallback;
import app.callbacks.GifPagerAdapter;
import app.callbacks.ImageSetCallback;
import app.callbacks.WallpaperPageChangeListener;

import dialogs.ReportDialog;

import app.tasks.SimpleRequestTask;
import app.tasks.WallpaperDownloadTask;

import app.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Pager over the GIF wallpapers in AppConfig.gifList. Intent extras pick the start index, and
 * the current page drives the stats, tint and server actions.
 */
public class GIFDetailsActivity extends AppCompatActivity {

    /**
     * This is the fallback for missing intent extras, so absent "pos", "pos_type" or "page" values
     * all become 0.
     */
    public static final int NO_VALUE = 0;
    public WallpaperHelper wallpaperHelper;
    public ViewPager viewPager;
    public GifPagerAdapter pagerAdapter;
    public UserSession userSession;
    /**
     * The starting value 2 for page never survives onCreate, which replaces it with the extra or
     * 0.
     */
    public int position = 0, positionType = 0, page = 2;
    public Boolean isDownloading = false,isReady = true;
    public ImageView iv_fav, iv_setAs, iv_download, iv_share, iv_star;
    public TextView tv_entries, tv_category, tv_resolution, tv_size,
            tv_type, mTvShare, mTvSet, mTvDownloads;
    public RatingBar rating;
    public LikeButton likeButton;
    public RelativeLayout root_layout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.applyTheme(GIFDetailsActivity.this);
        ActivityInitializer.applyLanguage(GIFDetailsActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Layout-fullscreen flags and a transparent status bar let the image draw behind the
        // status bar. The 55 px top margin, in raw pixels rather than dp, moves the toolbar down
        // below it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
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
        toolbar.setNavigationOnClickListener(new GIFDetailsClickListener(this, 0));

        wallpaperHelper = new WallpaperHelper(this);
        userSession = new UserSession(this);

        // This second assignment replaces the helper created above with one that also carries an
        // ActivityActionListener with code 0.
        wallpaperHelper = new WallpaperHelper(this, new ActivityActionListener(this, 0));

        position = getIntent().getIntExtra("pos", NO_VALUE);
        positionType = getIntent().getIntExtra("pos_type", NO_VALUE);
        page = getIntent().getIntExtra("page", NO_VALUE);

        root_layout = findViewById(R.id.rl);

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

        pagerAdapter = new GifPagerAdapter(this);

        viewPager = findViewById(R.id.vp_wall_details);
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the page-change listener is added, so this first jump does
        // not reach the listener. updateDetails below reads this same current item.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new WallpaperPageChangeListener(this, 0));

        updateDetails();
        handleAction(position, "view");
        loadImageColor(position);

        // Logged-in users get like/unlike callbacks through GifDetailsCallback. Logged-out users
        // get a plain click listener with code 1 instead.
        if (userSession.isLoggedIn()) {
            likeButton.setOnLikeListener(new GifDetailsCallback(this));
        } else {
            likeButton.setOnClickListener(new GIFDetailsClickListener(this, 1));
        }

        iv_setAs.setOnClickListener(new GIFDetailsClickListener(this, 2));
        iv_download.setOnClickListener(new GIFDetailsClickListener(this, 3));
        iv_share.setOnClickListener(new GIFDetailsClickListener(this, 4));
        iv_star.setOnClickListener(new GIFDetailsClickListener(this, 5));
    }

    /**
     * Fills the panel from the item at the pager's current position. Count fields are strings, and
     * an empty one is treated as "0": views "1500" goes through parseInt to 1500, then
     * DetailsText.formatCount. A non-numeric count throws and is caught by the outer catch, so the
     * fields after it keep the previous page's values.
     */
    public final void updateDetails() {
        try {
            WallpaperItem mListPosition = AppConfig.gifList.get(viewPager.getCurrentItem());

            if (mListPosition != null) {
                String url = mListPosition.imageUrl;
                String category = mListPosition.customTitle;
                String title = mListPosition.title;

                tv_entries.setText(DetailsText.formatCount(Integer.parseInt(mListPosition.views.isEmpty() ? "0" : mListPosition.views)));
                // With an empty customTitle only the title is shown. With customTitle "Art" and
                // title "Blue", the text is "Art - Blue".
                tv_category.setText(category.isEmpty() ? title : category+" - "+title);
                tv_resolution.setText(mListPosition.resolution.isEmpty() ? "" : mListPosition.resolution);
                tv_size.setText(mListPosition.size.isEmpty() ? "" : mListPosition.size);
                tv_type.setText(DetailsText.formatText(url.isEmpty() ? "" : url));
                rating.setRating(Integer.parseInt(mListPosition.rating.isEmpty() ? "0" : mListPosition.rating));
                likeButton.setLiked(mListPosition.liked);

                // The premium badge shows only for premium items while AppConfig.isSubscribed is not
                // TRUE. A null flag counts as not premium.
                if (mListPosition.isPremium) {
                    findViewById(R.id.iv_premium).setVisibility(!Boolean.TRUE.equals(AppConfig.isSubscribed) ? View.VISIBLE : View.GONE);
                } else {
                    findViewById(R.id.iv_premium).setVisibility(View.GONE);
                }

                mTvShare.setText(DetailsText.formatCount(Integer.parseInt(mListPosition.totalShares.isEmpty() ? "0" : mListPosition.totalShares)));
                mTvSet.setText( DetailsText.formatCount(Integer.parseInt(mListPosition.totalSets.isEmpty() ? "0" : mListPosition.totalSets)));
                mTvDownloads.setText(DetailsText.formatCount(Integer.parseInt(mListPosition.downloads.isEmpty() ? "0" : mListPosition.downloads)));

                // A tintColor of 0 means no color has been extracted yet. In that case the buttons
                // keep whatever tint they already had, and loadImageColor supplies a color later.
                if (mListPosition.tintColor != 0) {
                    try {
                        iv_setAs.setBackgroundTintList(ColorStateList.valueOf(mListPosition.tintColor));
                        iv_download.setBackgroundTintList(ColorStateList.valueOf(mListPosition.tintColor));
                        iv_star.setBackgroundTintList(ColorStateList.valueOf(mListPosition.tintColor));
                        iv_share.setBackgroundTintList(ColorStateList.valueOf(mListPosition.tintColor));
                        iv_fav.setBackgroundTintList(ColorStateList.valueOf(mListPosition.tintColor));
                    } catch (Exception e) {
                        // If applying the tint fails, the stored color is cleared and the buttons
                        // are painted white.
                        resetTint(viewPager.getCurrentItem());
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles a favorite for the current page. Logged-out users are sent to the login flow through
     * toggleLogin. Without a network, an error snackbar is shown. Otherwise a "favorite_post"
     * request carrying the item id, the user id and the type "gif" is run by SimpleRequestTask,
     * and GifDetailsCallback receives the result under code 1.
     */
    public static void addToFavorite(GIFDetailsActivity activity) {
        if (activity.userSession.isLoggedIn()) {
            if (activity.wallpaperHelper.isNetworkAvailable()) {

                MultipartBody uri = activity.wallpaperHelper.buildRequest(
                        "favorite_post",
                        0,
                        AppConfig.gifList.get(activity.viewPager.getCurrentItem()).id,
                        "",
                        "",
                        "",
                        activity.userSession.getUserId(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "gif",
                        null
                );

                new SimpleRequestTask(
                        new GifDetailsCallback(activity),
                        uri,
                        1
                ).execute();
            } else {
                activity.showMessage(activity.getString(R.string.err_internet_not_connected), false);
            }
        } else {
            activity.wallpaperHelper.toggleLogin();
        }
    }

    // extracts a tint color from the image when none is stored yet
    public final void loadImageColor(int position) {
        // This lookup is outside the try, so an out-of-range position throws to the caller.
        if (AppConfig.gifList.get(position).tintColor == 0) {
            try {
                // The image is downsampled to a 200x200 center crop before it reaches
                // ImageSetCallback. The callback is given the requested position, not the pager's
                // current item.
                RequestCreator request = Picasso.get().load(AppConfig.gifList.get(position).imageUrl);
                Request.Builder data = request.data;
                data.centerCrop = true;
                data.centerCropGravity = Gravity.CENTER;
                data.resize(200, 200);
                request.into(new ImageSetCallback(this, position, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first argument is the message text itself. A true status selects the success background,
     * and false selects the default one.
     */
    public final void showMessage(String resId,boolean status) {
        CustomSnackBar customSnackBar = CustomSnackBar.make(root_layout, resId);
        int color = status ? R.drawable.bg_snack_bar_success : R.drawable.bg_snack_bar;
        customSnackBar.view.setBackgroundResource(color);
        customSnackBar.show();
    }

    /**
     * The "view" type is compared against a literal. The other three types are compared against
     * localized string resources, so callers must pass getString(R.string.download),
     * getString(R.string.share) or getString(R.string.set_wallpaper). The action name sent to the
     * server in each branch is a fixed English word. The branches differ only in that word.
     */
    public final void handleAction(int position, String type) {
        try {
            if (wallpaperHelper.isNetworkAvailable()) {
                MultipartBody uri;
                boolean isRun = false;

                if (type.equals("view")) {
                    String id = AppConfig.gifList.get(position).id;
                    ResultHandler resultHandler = new ResultHandler(this);
                    // The stored "uid" (empty if absent) is passed through ResultHandler.decrypt
                    // before it goes into the request.
                    SharedPreferences sharedPreferences = getSharedPreferences("setting_app", MODE_PRIVATE);
                    sharedPreferences.edit();
                    uri = wallpaperHelper.buildRequest(
                            "single_gif",
                            0,
                            id,
                            "",
                            "",
                            "",
                            resultHandler.decrypt(sharedPreferences.getString("uid", "")),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "view",
                            null
                    );

                    isRun = true;

                } else if (type.equals(getString(R.string.download))) {
                    String id = AppConfig.gifList.get(position).id;
                    ResultHandler resultHandler = new ResultHandler(this);
                    SharedPreferences sharedPreferences = getSharedPreferences("setting_app", MODE_PRIVATE);
                    sharedPreferences.edit();
                    uri = wallpaperHelper.buildRequest(
                            "single_gif",
                            0,
                            id,
                            "",
                            "",
                            "",
                            resultHandler.decrypt(sharedPreferences.getString("uid", "")),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "download",
                            null
                    );

                    isRun = true;

                } else if (type.equals(getString(R.string.share))) {
                    String id = AppConfig.gifList.get(position).id;
                    ResultHandler resultHandler = new ResultHandler(this);
                    SharedPreferences sharedPreferences = getSharedPreferences("setting_app", MODE_PRIVATE);
                    sharedPreferences.edit();
                    uri = wallpaperHelper.buildRequest(
                            "single_gif",
                            0,
                            id,
                            "",
                            "",
                            "",
                            resultHandler.decrypt(sharedPreferences.getString("uid", "")),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "share",
                            null
                    );

                    isRun = true;

                } else if(type.equals(getString(R.string.set_wallpaper))) {
                    String id = AppConfig.gifList.get(position).id;
                    ResultHandler resultHandler = new ResultHandler(this);
                    SharedPreferences sharedPreferences = getSharedPreferences("setting_app", MODE_PRIVATE);
                    sharedPreferences.edit();
                    uri = wallpaperHelper.buildRequest(
                            "single_gif",
                            0,
                            id,
                            "",
                            "",
                            "",
                            resultHandler.decrypt(sharedPreferences.getString("uid", "")),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "set_wallpaper",
                            null
                    );

                    isRun = true;

                } else {
                    // With an unmatched type there is no request, and isRun stays false.
                    uri = null;
                }

                // The task is built in every case but executed only when a branch matched.
                // DetailsCallback gets the type and position along with codes 6 and 0.
                AsyncTask task = new WallpaperDownloadTask(
                        new DetailsCallback(this, type, position, 6, 0),
                        uri);
                if (isRun) {
                    task.execute();
                }
            } else {
                // Without a network no request is built, so the action is not sent and only an
                // error snackbar is shown.
                showMessage(getString(R.string.err_internet_not_connected), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing tintColor to 0 lets loadImageColor extract a color again for this item. The buttons
     * are repainted white only when this position is the visible page, so a reset for another page
     * leaves the current tint alone.
     */
    public final void resetTint(int position) {
        try {
            AppConfig.gifList.get(position).tintColor = 0;

            if (position == viewPager.getCurrentItem()) {
                iv_setAs.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                iv_download.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                iv_star.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                iv_share.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                iv_fav.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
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

    /**
     * Because the subscription is sticky, a DownloadEvent posted before onStart registers this
     * activity is still delivered on registration. It runs on the main thread and starts the
     * download action for the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownload(DownloadEvent event) {
        try {
            String button_text = getString(R.string.download);
            handleAction(viewPager.getCurrentItem(), button_text);
            // The sticky event is removed on both the success and the failure path, so it is not
            // delivered again at the next onStart.
            EventBus.getDefault().removeStickyEvent(event);
        } catch (Exception e) {
            EventBus.getDefault().removeStickyEvent(event);
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.item_bug:
                // The report dialog opens only when the current item is non-null, and it receives
                // the item's id.
                if (AppConfig.gifList.get(viewPager.getCurrentItem()) != null) {
                    new ReportDialog(this).show(AppConfig.gifList.get(viewPager.getCurrentItem()).id);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 102) {
            // Only the first result is checked. An empty array, as happens when the request is
            // interrupted, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (!granted) {
                Toast.makeText(this, getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so events arrive only while
        // the screen is started. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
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
