/*
 * Hosts a tabbed ViewPager whose pages come from a MainPagerAdapter built on this activity's
 * fragment manager. Two listeners link the pager and the TabLayout in both directions. Swiping
 * moves the tab indicator, and tapping a tab changes the page. Toolbar navigation goes to
 * ViewActionListener with code 8.
 */
package lantevik.hd.wallpaper.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import app.callbacks.ViewActionListener;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import utils.ActivityInitializer;

import app.callbacks.MainPagerAdapter;

public class GIFActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    public MainPagerAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.applyTheme(GIFActivity.this);
        ActivityInitializer.applyLanguage(GIFActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ViewActionListener(this, 8));

        adapter = new MainPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.container);
        // Up to five pages on each side of the current one stay created, so switching between
        // nearby tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);
        tabLayout = findViewById(com.nailsdesigns.nailartdesigns.R.id.tabs);

        viewPager.setAdapter(adapter);
        // This keeps the selected tab in step with swipes on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // register the tab listener only once
        TabLayout.ViewPagerOnTabSelectedListener tabPagerListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        ArrayList list = tabLayout.selectedListeners;
        if (!list.contains(tabPagerListener)) {
            // This listener is the reverse link: a tab selection sets the pager's current item to
            // that tab's index. It is added straight to the TabLayout's selectedListeners list.
            list.add(tabPagerListener);
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return com.nailsdesigns.nailartdesigns.R.layout.activity_gif;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

}
