/*
 * Runs the app's main screen: a navigation drawer, a row of five bottom toggles and one fragment
 * container. onCreate sets up the drawer toggle and tints the toolbar icon for the theme mode. It
 * then loads the config over the network, or offline data when there is none, and asks the review
 * service for review info. Finally it shows a LoaderFragment tagged with the dashboard string.
 * replaceFragment uses each screen's title as both the fragment tag and the back-stack name.
 * onBackPressed reads that tag back to re-check the drawer item and to pick the bottom toggle
 * through setActiveNavToggle. On an empty back stack, back launches the review flow when
 * reviewInfo is non-null, and otherwise shows an exit dialog.
 */
package lantevik.hd.wallpaper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.view.ToggleView;

import ui.handlers.ClickHandler;

import binding.PlayTask;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.ViewActionListener;
import app.config.AppConfig;

import app.fragments.LoaderFragment;

import app.handler.ResultHandler;

import helper.DataLoader;
import app.wallpaper.helper.WallpaperHelper;

import java.util.Objects;

import app.callbacks.MainTabClickListener;
import app.callbacks.ReviewCallback;

import logging.Logger;

import playcore.ReviewError;
import playcore.ReviewRequestTask;

import review.ReviewController;

import reviewservice.ReviewInfoImpl;
import reviewservice.ReviewManagerImpl;
import reviewservice.ReviewResultReceiver;

import tasks.ConfigLoadTask;

import session.UserSession;

public class  MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Index of the home toggle in setActiveNavToggle; indexes 1 to 4 follow the bottom bar order,
     * and 5 means search.
     */
    public static final int INITIAL_INDEX = 0;

    public FragmentManager fragmentManager;
    public ToggleView navHomeToggle;
    public ToggleView navLatestToggle;
    public ToggleView navMostToggle;
    public ToggleView navCategoryToggle;
    public ToggleView navFavouriteToggle;
    public WallpaperHelper netHelper;
    public DataLoader dataLoader;
    public UserSession userSession;
    /**
     * Read by onBackPressed on an empty back stack: non-null starts the review flow, null shows
     * the exit dialog.
     */
    public ReviewInfo reviewInfo;
    public ReviewController reviewManager;
    public NavigationView navigationView;
    /**
     * These stay null until onCreate looks them up in the drawer menu, so updateMenuItems checks
     * them before use.
     */
    public MenuItem loginItem, profileItem, animationItem;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        netHelper = new WallpaperHelper(this);
        dataLoader = new DataLoader(this);
        userSession = new UserSession(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar);
        // Use the white menu icon as the home indicator
        if (actionBarDrawerToggle.indicatorEnabled) {
            // This sets the current indicator and clears indicatorEnabled, so the check after the
            // icon swap below installs the new homeIndicator.
            actionBarDrawerToggle.setUpIndicator(actionBarDrawerToggle.homeIndicator, 0);
            actionBarDrawerToggle.indicatorEnabled = false;
        }
        DrawerLayout toggleLayout = actionBarDrawerToggle.drawerLayout;
        Drawable menuIcon = toggleLayout.getResources().getDrawable(R.drawable.ic_menu_white);
        if (menuIcon == null) {
            // If the white menu drawable is missing, the theme's up indicator is used instead.
            actionBarDrawerToggle.homeIndicator = actionBarDrawerToggle.delegate.getThemeUpIndicator();
        } else {
            actionBarDrawerToggle.homeIndicator = menuIcon;
        }
        if (!actionBarDrawerToggle.indicatorEnabled) {
            actionBarDrawerToggle.setUpIndicator(actionBarDrawerToggle.homeIndicator, 0);
        }
        actionBarDrawerToggle.navigationClickListener = new ViewActionListener(drawer, 9);
        drawer.addDrawerListener(actionBarDrawerToggle);

        // Sync the toggle with the current drawer state
        View drawerView = toggleLayout.findDrawerWithGravity(Gravity.START);
        // A missing start drawer counts as closed. An open drawer puts the toggle at position 1.0,
        // a closed one at 0.0.
        if (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) {
            actionBarDrawerToggle.setPosition(1.0F);
        } else {
            actionBarDrawerToggle.setPosition(0.0F);
        }
        if (actionBarDrawerToggle.indicatorEnabled) {
            View startDrawer = toggleLayout.findDrawerWithGravity(Gravity.START);
            // The accessibility text says "close" while the drawer is open and "open" while it is
            // shut.
            int description = (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false)
                    ? actionBarDrawerToggle.closeDescriptionRes : actionBarDrawerToggle.openDescriptionRes;
            actionBarDrawerToggle.setUpIndicator(actionBarDrawerToggle.slider, description);
        }

        // Boolean.TRUE.equals treats a null theme mode like false, so the icon is tinted white
        // only when dark mode is explicitly on.
        if (Boolean.TRUE.equals(new ThemeEngine(this).getIsThemeMode())) {
            toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        navigationView.setNavigationItemSelectedListener(this);

        Menu menu = navigationView.getMenu();
        loginItem = menu.findItem(R.id.nav_login);
        profileItem = menu.findItem(R.id.nav_profile);
        animationItem = menu.findItem(R.id.nav_animation);

        // Runs only after the three menu items have been looked up, so the login title and the
        // visibility of the other items show the session state from the start.
        updateMenuItems();

        // Offline start-up loads local data instead. Any exception from it is printed and
        // swallowed so the rest of onCreate still runs.
        if (netHelper.isNetworkAvailable()) {
            new ConfigLoadTask(this, new ResultHandler(this, 17)).execute();
        } else {
            try {
                dataLoader.loadOffline();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request the in-app review info
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself if there is no application context.
        Context context = applicationContext == null ? this : applicationContext;
        reviewManager = new ReviewController(new ReviewManagerImpl(context));
        ReviewManagerImpl reviewService = reviewManager.reviewService;
        Object[] logArgs = {reviewService.packageName};
        Logger logger = ReviewManagerImpl.logger;
        logger.debug("requestInAppReview (%s)", logArgs);
        PlayTask client = reviewService.client;
        Task reviewTask;
        // Without a Play Store client, the task is failed at once with a ReviewError. Either way,
        // ReviewCallback(this, 1) receives the completion.
        if (client == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewError error = new ReviewError(-1, 1);
            reviewTask = new Task();
            reviewTask.setException(error);
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource();
            client.submit(new ReviewRequestTask(reviewService, completionSource, completionSource, 3), completionSource);
            reviewTask = completionSource.task;
        }
        reviewTask.addOnCompleteListener(new ReviewCallback(this, 1));

        navHomeToggle = findViewById(R.id.tv_nav_home);
        // An empty badge text is what setActiveNavToggle gives the active toggle; inactive toggles
        // get null.
        navHomeToggle.setBadgeText("");
        navLatestToggle = findViewById(R.id.tv_nav_latest);
        navMostToggle = findViewById(R.id.tv_nav_most);
        navCategoryToggle = findViewById(R.id.tv_nav_category);
        navFavouriteToggle = findViewById(R.id.tv_nav_favourite);

        // The indexes 0 to 4 passed here match the toggle indexes in setActiveNavToggle.
        navHomeToggle.setOnClickListener(new MainTabClickListener(this, 0));
        navLatestToggle.setOnClickListener(new MainTabClickListener(this, 1));
        navMostToggle.setOnClickListener(new MainTabClickListener(this, 2));
        navCategoryToggle.setOnClickListener(new MainTabClickListener(this, 3));
        navFavouriteToggle.setOnClickListener(new MainTabClickListener(this, 4));

        // Because the title is the dashboard string, this takes the replace branch and is not put
        // on the back stack. The stack starts empty, so back on the dashboard reaches the review
        // flow or the exit dialog.
        replaceFragment(new LoaderFragment(), getResources().getString(R.string.dashboard), fragmentManager);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Back handling runs in this order: close an open drawer, else pop a back-stack entry and
     * re-sync the navigation, else leave through review or the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        View drawerView = drawer.findDrawerWithGravity(Gravity.START);
        if (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) {
            drawer.closeDrawers();
        } else {
            if (fragmentManager.getBackStackEntryCount() != 0) {
                // The fragment at index count-1 is the screen being returned to. For example,
                // after Latest is opened from the dashboard, the count is 1 and index 0 is the
                // dashboard fragment, so home is checked before the pop.
                String fragmentName = fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1).getTag();
                if (fragmentName != null) {
                    if (fragmentName.equals(getString(R.string.dashboard)) || fragmentName.equals(getString(R.string.nav_home))) {
                        navigationView.setCheckedItem(R.id.nav_home);
                        setActiveNavToggle(0);
                    } else if (fragmentName.equals(getString(R.string.latest))) {
                        navigationView.setCheckedItem(R.id.nav_latest);
                        setActiveNavToggle(1);
                    } else if (fragmentName.equals(getString(R.string.trending))) {
                        navigationView.setCheckedItem(R.id.nav_most);
                        setActiveNavToggle(2);
                    } else if (fragmentName.equals(getString(R.string.categories))) {
                        navigationView.setCheckedItem(R.id.nav_category);
                        setActiveNavToggle(3);
                    } else if (fragmentName.equals(getString(R.string.favourite))) {
                        navigationView.setCheckedItem(R.id.nav_favourite);
                        setActiveNavToggle(4);
                    } else if (fragmentName.equals(getString(R.string.search))) {
                        navigationView.setCheckedItem(R.id.nav_home);
                        setActiveNavToggle(5);
                    }
                }
                if (getSupportActionBar() != null) {
                    // The tag set by replaceFragment becomes the title. It may be null if the
                    // fragment had no tag.
                    getSupportActionBar().setTitle(fragmentName);
                }
                // The superclass call pops the top back-stack entry.
                super.onBackPressed();
            } else {
                ReviewInfo info = reviewInfo;
                if (info != null) {
                    // Launch the in-app review flow
                    ReviewController manager = reviewManager;
                    ReviewInfoImpl reviewInfoImpl = (ReviewInfoImpl) info;
                    Task launchTask;
                    // A no-op review info completes the launch task at once with a null result.
                    // This happens under the task lock, and a second completion throws. flush then
                    // notifies any waiting listeners.
                    if (reviewInfoImpl.isNoOp) {
                        launchTask = new Task();
                        synchronized (launchTask.lock) {
                            if (launchTask.complete) {
                                throw new IllegalStateException("Task is already complete");
                            }
                            launchTask.complete = true;
                            launchTask.result = null;
                        }
                        launchTask.listenerQueue.flush(launchTask);
                    } else {
                        // The dialog wrapper activity receives the pending intent, the current
                        // system UI flags and a result receiver. That receiver completes the task
                        // on the controller's handler.
                        Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfoImpl.pendingIntent);
                        intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource completionSource = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completionSource));
                        startActivity(intent);
                        launchTask = completionSource.task;
                    }
                    // ReviewCallback(this, 0) handles the end of the launch flow, while the
                    // request in onCreate used 1.
                    launchTask.addOnCompleteListener(new ReviewCallback(this, 0));
                } else {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_app_exit);
                    // Both the close icon and Cancel only dismiss the dialog. The exit button gets
                    // its own ClickHandler, which holds the dialog and this activity.
                    dialog.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
                    dialog.findViewById(R.id.tv_do_exit).setOnClickListener(new ClickHandler(9, dialog, this));
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    dialog.show();
                    // The dialog spans the full width, and its height wraps its content.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * The loop bound getBackStackEntryCount() is re-read on every pass, so the number of
     * popBackStack() calls depends on what it returns as they run.
     */
    public final void replaceFragment(Fragment fragment, String title, FragmentManager fragmentManager) {
        // use to: Clear All Fragments
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            // popBackStack only enqueues a pop, so the count does not drop while the loop runs and
            // one pop is queued per entry.
            fragmentManager.popBackStack();
        }
        // end: Clear All Fragments

        BackStackRecord mFragmentTransaction = new BackStackRecord(fragmentManager);
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Only a title equal to the dashboard string takes the replace branch, which has no hide or
        // addToBackStack calls. Any other screen whose title matches that text is treated the same way.
        if (title.equals(getString(R.string.dashboard))) {
            mFragmentTransaction.replace(R.id.fragment, fragment, title);
        } else {
            // This hides the fragment at the position equal to the current entry count. With an
            // empty stack that is index 0, the dashboard, which stays in memory under the new
            // screen.
            mFragmentTransaction.hide(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            mFragmentTransaction.add(R.id.fragment, fragment, title);
            // The back-stack name and the tag are both the title, and onBackPressed later matches
            // the tag against the screen strings.
            mFragmentTransaction.addToBackStack(title);
        }
        mFragmentTransaction.commit();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public final void onResume() {
        // Refreshes the login, profile and animation items when the activity resumes, so a change
        // in login state shows in the drawer.
        updateMenuItems();
        super.onResume();
    }

    public final void updateMenuItems() {
        if (loginItem != null) {
            // When logged in, the login item becomes a logout entry and the profile item is shown.
            // When logged out, the profile item is hidden.
            if (userSession.isLoggedIn()) {
                profileItem.setVisible(true);
                loginItem.setTitle(getResources().getString(R.string.logout));
                loginItem.setIcon(getResources().getDrawable(R.drawable.ic_logout));
            } else {
                profileItem.setVisible(false);
                loginItem.setTitle(getResources().getString(R.string.login));
                loginItem.setIcon(getResources().getDrawable(R.drawable.ic_login));
            }
        }
        if (animationItem != null) {
            // A null flag hides the animation item, just like false.
            animationItem.setVisible(Boolean.TRUE.equals(AppConfig.isAnimationEnabled));
        }
    }

    /**
     * Each of the five toggles is active only when the index equals its position (0 to 4). Active
     * toggles get an empty badge text and inactive ones get null, and a toggle is touched only
     * when its state has to change. Any other index, such as 5 for search, leaves all five
     * inactive.
     */
    public final void setActiveNavToggle(int index) {
        // Home
        if (index == INITIAL_INDEX) {
            if (!navHomeToggle.isActive()) {
                navHomeToggle.activate();
                navHomeToggle.setBadgeText("");
            }
        } else {
            if (navHomeToggle.isActive()) {
                navHomeToggle.deactivate();
                navHomeToggle.setBadgeText(null);
            }
        }

        // Latest
        if (index == 1) {
            if (!navLatestToggle.isActive()) {
                navLatestToggle.activate();
                navLatestToggle.setBadgeText("");
            }
        } else {
            if (navLatestToggle.isActive()) {
                navLatestToggle.deactivate();
                navLatestToggle.setBadgeText(null);
            }
        }

        // Most
        if (index == 2) {
            if (!navMostToggle.isActive()) {
                navMostToggle.activate();
                navMostToggle.setBadgeText("");
            }
        } else {
            if (navMostToggle.isActive()) {
                navMostToggle.deactivate();
                navMostToggle.setBadgeText(null);
            }
        }

        // Category
        if (index == 3) {
            if (!navCategoryToggle.isActive()) {
                navCategoryToggle.activate();
                navCategoryToggle.setBadgeText("");
            }
        } else {
            if (navCategoryToggle.isActive()) {
                navCategoryToggle.deactivate();
                navCategoryToggle.setBadgeText(null);
            }
        }

        // Favourite
        if (index == 4) {
            if (!navFavouriteToggle.isActive()) {
                navFavouriteToggle.activate();
                navFavouriteToggle.setBadgeText("");
            }
        } else {
            if (navFavouriteToggle.isActive()) {
                navFavouriteToggle.deactivate();
                navFavouriteToggle.setBadgeText(null);
            }
        }

        // Search
        if (index == 5) {
            if (navHomeToggle.isActive()) {
                navHomeToggle.deactivate();
                navHomeToggle.setBadgeText(null);
            }
            if (navLatestToggle.isActive()) {
                navLatestToggle.deactivate();
                navLatestToggle.setBadgeText(null);
            }
            if (navMostToggle.isActive()) {
                navMostToggle.deactivate();
                navMostToggle.setBadgeText(null);
            }
            if (navCategoryToggle.isActive()) {
                navCategoryToggle.deactivate();
                navCategoryToggle.setBadgeText(null);
            }
            if (navFavouriteToggle.isActive()) {
                navFavouriteToggle.deactivate();
                navFavouriteToggle.setBadgeText(null);
            }
        }
    }
}
