/*
 * Handles clicks for many screens through one listener: the integer action picks a branch, and
 * target and argument are cast without checks to the types that branch expects, so a wrong pairing
 * only fails with ClassCastException when the view is clicked. The branches forward an ad view
 * callback, reset paged lists after a filter change, request account deletion, toggle password
 * visibility, pass adapter item clicks on, open home sections as fragments, close a dialog with
 * its activity, and open the configured website. Every branch returns after its work, and any id
 * outside 0 to 12 runs the search-fragment reset.
 */
package ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.CategorySelection;
import app.adapters.WallpaperAdapter;
import app.adapters.WallpaperAdapter2;
import app.helpers.ImageLoadCallback;
import app.config.AppConfig;
import app.handler.ResultHandler;
import items.CategoryItem;
import items.HomeItem;
import app.tasks.SimpleRequestTask;
import app.ui.home.CategoryViewHolder;
import app.ui.home.HomeAdapter;
import app.ui.home.WallpaperViewHolder;
import app.wallpaper.home.FavoritePostsFragment;
import app.wallpaper.home.HomeCollectionsFragment;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;

import com.ironsource.sdk.k.e_2;
import com.nailsdesigns.nailartdesigns.R;

import androidx.appcompat.app.AppCompatActivity;

import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.PostIDActivity;
import lantevik.hd.wallpaper.activity.ProfileActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;

// Shared click listener; the action id selects which handler runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Ids 0 to 12 have their own cases; every other value, negatives included, runs the default
     * SearchFragment branch.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here, so the pairing of action, target and argument is only tested by the
     * casts in onClick.
     */
    public ClickHandler(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                e_2 outer = (e_2) target;
                e_2.b_2 viewName = (e_2.b_2) argument;
                e_2.a_2 onAdEventListener = outer.a;
                // When nothing is set in the target's a field, the click is ignored.
                if (onAdEventListener != null) {
                    onAdEventListener.a(viewName);
                    return;
                }
                return;
            }
            case 1: {
                PostIDActivity activity = (PostIDActivity) target;
                CategorySelection selectedCategories = (CategorySelection) argument;
                int i = PostIDActivity.INITIAL_INDEX;
                // Restart paging from the first page with the new selection
                activity.category = selectedCategories.getSelection();
                // Page 1 with all three flags cleared is the state loadPosts treats as a fresh
                // first load.
                activity.page = 1;
                activity.isLoading = false;
                activity.hasMore = false;
                activity.isRefreshing = false;
                // The list is emptied and the adapter notified before loading, so old rows go away
                // while the new request runs and the adapter's count matches the empty list; the
                // adapter field may still be null.
                activity.posts.clear();
                RecyclerView.Adapter adapter = activity.activeTask;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                activity.loadPosts();
                return;
            }
            case 2: {
                ProfileActivity activity = (ProfileActivity) target;
                Dialog dialog = (Dialog) argument;
                int i = ProfileActivity.defaultCode;
                // The dialog is dismissed first, so it closes whether or not the network is
                // available.
                dialog.dismiss();
                if (activity.appUtils.isNetworkAvailable()) {
                    // Builds an account_delete request with the session's user id, with empty
                    // strings and 0 in the other slots, and runs it as a SimpleRequestTask whose
                    // result goes to a ResultHandler on the activity with code 18.
                    new SimpleRequestTask(new ResultHandler(activity, 18), activity.appUtils.buildRequest("account_delete", 0, "", "", "", "", activity.session.getUserId(), "", "", "", "", "", "", "", null), 1).execute(new String[0]);
                    return;
                }
                // When offline, only a short toast is shown and nothing is kept for a later retry.
                Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                SignInActivity activity = (SignInActivity) target;
                ImageView imageView = (ImageView) argument;
                // The flag flips first and both lines below read the new value: true shows the
                // ic_login_visibility icon and plain text through HideReturnsTransformationMethod,
                // false shows the off icon and masked text.
                activity.passwordVisible = !activity.passwordVisible;
                imageView.setImageResource(Boolean.TRUE.equals(Boolean.valueOf(activity.passwordVisible)) ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
                activity.passwordField.setTransformationMethod(Boolean.TRUE.equals(Boolean.valueOf(activity.passwordVisible)) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
            }
            case 4: {
                CategoryAdapter adapter = (CategoryAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) argument;
                CategoryItem item = (CategoryItem) adapter.items.get(holder.getAdapterPosition());
                // The holder needs a valid adapter position; getAdapterPosition gives
                // RecyclerView.NO_POSITION (-1) while a holder is unbound. The interstitial call
                // gets that position and an empty string.
                adapter.host.fragment.api.showInterstitialAd(holder.getAdapterPosition(), "");
                return;
            }
            case 5: {
                WallpaperAdapter adapter1 = (WallpaperAdapter) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) argument;
                // Cases 5, 6 and 8 only pass the clicked adapter position on to their adapter's
                // listener.
                adapter1.listener.onItemClick(viewHolder.getAdapterPosition());
                return;
            }
            case 6: {
                WallpaperAdapter2 adapter2 = (WallpaperAdapter2) target;
                RecyclerView.ViewHolder viewHolder2 = (RecyclerView.ViewHolder) argument;
                adapter2.listener.onItemClick(viewHolder2.getAdapterPosition());
                return;
            }
            case 7: {
                HomeAdapter homeAdapter = (HomeAdapter) target;
                RecyclerView.ViewHolder currentItem = (RecyclerView.ViewHolder) argument;
                // The item's type picks the destination: latest opens LatestFragment with nav
                // toggle 1, trending opens SearchFragment with toggle 2, and any other type opens
                // HomeCollectionsFragment for the item's id with toggle 5.
                if (((HomeItem) homeAdapter.items.get(currentItem.getAdapterPosition())).type.equals("latest")) {
                    LatestFragment latestFragment = new LatestFragment();
                    // The same context is cast to both AppCompatActivity and MainActivity, so the adapter must
                    // be created with that activity.
                    AppCompatActivity activity = (AppCompatActivity) homeAdapter.context;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // The transaction runs on the activity's support fragment manager, and
                    // setTransition gives it the open animation.
                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // The fragment hidden is the one at the index equal to the back-stack count:
                    // with an empty back stack that is fragments[0], after one pushed section it
                    // is fragments[1]. This holds only while getFragments lists one added fragment
                    // per back-stack entry, in the order they were added.
                    fragmentTransaction.hide(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                    fragmentTransaction.add(R.id.fragment, latestFragment, homeAdapter.context.getString(R.string.latest));
                    // The add and hide go on the back stack under the section's localized name, so
                    // Back removes the new fragment and shows the hidden one again.
                    fragmentTransaction.addToBackStack(homeAdapter.context.getString(R.string.latest));
                    fragmentTransaction.commit();
                    ((MainActivity) homeAdapter.context).getSupportActionBar().setTitle(homeAdapter.context.getString(R.string.latest));
                    ((MainActivity) homeAdapter.context).setActiveNavToggle(1);
                    return;
                }
                if (((HomeItem) homeAdapter.items.get(currentItem.getAdapterPosition())).type.equals("trending")) {
                    SearchFragment searchFragment = new SearchFragment();
                    AppCompatActivity activity = (AppCompatActivity) homeAdapter.context;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.hide(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                    fragmentTransaction.add(R.id.fragment, searchFragment, homeAdapter.context.getString(R.string.trending));
                    fragmentTransaction.addToBackStack(homeAdapter.context.getString(R.string.trending));
                    fragmentTransaction.commit();
                    ((MainActivity) homeAdapter.context).getSupportActionBar().setTitle(homeAdapter.context.getString(R.string.trending));
                    ((MainActivity) homeAdapter.context).setActiveNavToggle(2);
                    return;
                }
                Fragment homeCollectionsFragment = new HomeCollectionsFragment();
                Bundle bundle = new Bundle();
                // The collection id reaches HomeCollectionsFragment through its arguments under
                // the key id.
                bundle.putString("id", ((HomeItem) homeAdapter.items.get(currentItem.getAdapterPosition())).id);
                homeCollectionsFragment.setArguments(bundle);
                AppCompatActivity activity = (AppCompatActivity) homeAdapter.context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.hide(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                fragmentTransaction.add(R.id.fragment, homeCollectionsFragment, homeAdapter.context.getString(R.string.wallpapers));
                fragmentTransaction.addToBackStack(homeAdapter.context.getString(R.string.wallpapers));
                fragmentTransaction.commit();
                ((MainActivity) homeAdapter.context).getSupportActionBar().setTitle(((CategoryViewHolder) currentItem).titleView.getText().toString());
                ((MainActivity) homeAdapter.context).setActiveNavToggle(5);
                return;
            }
            case 8: {
                app.ui.home.WallpaperAdapter wallpaperAdapter = (app.ui.home.WallpaperAdapter) target;
                RecyclerView.ViewHolder viewName2 = (WallpaperViewHolder) argument;
                wallpaperAdapter.clickListener.onItemClick(viewName2.getAdapterPosition());
                return;
            }
            case 9: {
                Dialog dialog2 = (Dialog) target;
                Activity activity = (Activity) argument;
                // The dialog is dismissed before the activity finishes, so the finish does not
                // have to close a dialog that is still showing.
                dialog2.dismiss();
                activity.finish();
                return;
            }
            case 10: {
                ImageLoadCallback imageLoadCallback = (ImageLoadCallback) target;
                Activity activity2 = (Activity) argument;
                // The callback is marked ready before the VIEW intent for AppConfig.WEBSITE_URL
                // starts; startActivity throws ActivityNotFoundException if no app can open the
                // URL.
                imageLoadCallback.setReady(Boolean.TRUE);
                activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.WEBSITE_URL)));
                return;
            }
            case 11: {
                FavoritePostsFragment favoritePostsFragment = (FavoritePostsFragment) target;
                CategorySelection selectedCategory = (CategorySelection) argument;
                int i2 = FavoritePostsFragment.FIRST_PAGE;
                // Same reset as case 1: the new colorIds selection, page 1, cleared flags and
                // list, and the adapter held in adManager is notified before fetchPosts.
                favoritePostsFragment.colorIds = selectedCategory.getSelection();
                favoritePostsFragment.page = 1;
                favoritePostsFragment.isLoadingMore = false;
                favoritePostsFragment.hasMoreData = false;
                favoritePostsFragment.isRefreshing = false;
                favoritePostsFragment.items.clear();
                RecyclerView.Adapter favoritesAdapter = favoritePostsFragment.adManager;
                if (favoritesAdapter != null) {
                    favoritesAdapter.notifyDataSetChanged();
                }
                favoritePostsFragment.fetchPosts();
                return;
            }
            case 12: {
                LatestFragment fragment1 = (LatestFragment) target;
                CategorySelection category1 = (CategorySelection) argument;
                int i3 = LatestFragment.FIRST_PAGE;
                // Same reset again, ending in fetchLatest.
                fragment1.colorIds = category1.getSelection();
                fragment1.page = 1;
                fragment1.isLoadingMore = false;
                fragment1.hasMoreData = false;
                fragment1.isRefreshing = false;
                fragment1.items.clear();
                RecyclerView.Adapter categoryAdapter1 = fragment1.adManager;
                if (categoryAdapter1 != null) {
                    categoryAdapter1.notifyDataSetChanged();
                }
                fragment1.fetchLatest();
                return;
            }
            default: {
                SearchFragment fragment2 = (SearchFragment) target;
                CategorySelection category2 = (CategorySelection) argument;
                int i4 = SearchFragment.FIRST_PAGE;
                fragment2.colorIds = category2.getSelection();
                // Same reset before fetchPosts().
                fragment2.page = 1;
                // Here the cleared flags are isOver, isScroll and isLoading. Because this is also
                // the fallback for any unknown action id, a target that is not a SearchFragment
                // throws ClassCastException.
                fragment2.isOver = false;
                fragment2.isScroll = false;
                fragment2.isLoading = false;
                fragment2.wallpapers.clear();
                RecyclerView.Adapter categoryAdapter2 = fragment2.adapter;
                if (categoryAdapter2 != null) {
                    categoryAdapter2.notifyDataSetChanged();
                }
                fragment2.fetchPosts();
                return;
            }
        }
    }
}
