/*
 * Supplies a fixed three pages, each a new PreviewPageFragment told its index through the "pos"
 * argument. FragmentPagerAdapter keeps created fragments, so getItem runs only for a page not yet
 * made.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.preview.PreviewPageFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    @Override
    public int getCount() {
        return 3;
    }
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        PreviewPageFragment previewPageFragment = new PreviewPageFragment();
        bundle.putInt("pos", position);
        previewPageFragment.setArguments(bundle);
        return previewPageFragment;
    }

    public MainPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }
}
