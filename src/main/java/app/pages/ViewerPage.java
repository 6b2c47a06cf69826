/*
 * Builds the favourites screen from fragment_favourite: a two-page ViewPager whose adapter creates
 * each page on demand, and a TabLayout wired to it. The tab listener moves the pager when a tab is
 * picked. The page-change listener is given this fragment, and selectPosition is the entry point
 * that moves the tab from outside.
 */
package app.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.WallpaperPageChangeListener;
import app.preview.PreviewPageFragment;
import app.wallpaper.home.FavoritePostsFragment;

/**
 * The favourites tab: a pager with the favourite wallpapers and the favourite GIFs (the GIF page
 * is PreviewPageFragment at pos 3). Tabs and pages stay in step both ways.
 */
public class ViewerPage extends Fragment {

    public static final int defaultValue = 0;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.container);
        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the favourite wallpapers. Every other position, which with a count
                // of 2 means only 1, gets a PreviewPageFragment with pos 3, so that page requests
                // get_favorite_post for GIFs.
                if (position == 0) {
                    return new FavoritePostsFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 3);
                PreviewPageFragment gifs = new PreviewPageFragment();
                gifs.setArguments(bundle);
                return gifs;
            }
        });
        viewPager.addOnPageChangeListener(new WallpaperPageChangeListener(this, 2));
        tabLayout.selectedListeners.add(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return rootView;
    }

    /**
     * Selecting a tab also moves the pager, through the ViewPagerOnTabSelectedListener added in
     * onCreateView. This must not run before onCreateView has set tabLayout.
     */
    public final void selectPosition(int position) {
        tabLayout.select(position);
    }
}
