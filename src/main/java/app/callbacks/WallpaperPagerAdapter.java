/*
 * Builds the swipeable pages of the wallpaper detail screen from the shared wallpaperList. Each
 * page is a zoomable image view that Picasso loads from the item's image URL, and its progress bar
 * is handed to the load callback. Pages are inflated when the pager asks for them and removed
 * again on destroy.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.nemosofts.theme.ThemeEngine;

import com.nailsdesigns.nailartdesigns.R;
import com.ortiz.touchview.TouchImageView;

import app.config.AppConfig;
import app.helpers.ImageLoadCallback;
import androidx.viewpager.widget.PagerAdapter;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class WallpaperPagerAdapter extends PagerAdapter {

    public final WallpaperDetailsActivity activity;
    public final LayoutInflater inflater;

    public WallpaperPagerAdapter(WallpaperDetailsActivity wallpaperDetailsActivity) {
        activity = wallpaperDetailsActivity;
        inflater = wallpaperDetailsActivity.getLayoutInflater();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page is identified by its inflated view, the same object instantiateItem returns and destroyItem removes.
        return view.equals(obj);
    }

    @Override
    public int getCount() {
        // Read from the shared list on each call. When the list grows the pager has to be told
        // with notifyDataSetChanged, as PagerAdapter requires.
        return AppConfig.wallpaperList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.layout_pv_wall, viewGroup, false);
        TouchImageView touchImageView = (TouchImageView) inflate.findViewById(R.id.iv_wallpaper);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pb_wall_details);
        Picasso imageLoader = Picasso.get();
        RequestCreator request = imageLoader.load(AppConfig.wallpaperList.get(i).imageUrl);
        // The placeholder follows the theme: the _n drawable when ThemeEngine reports theme mode
        // on, and the _l one otherwise.
        request.placeholder(Boolean.TRUE.equals(new ThemeEngine(activity).getIsThemeMode()) ? R.drawable.ic_placeholder_portrait_n : R.drawable.ic_placeholder_portrait_l);
        // ImageLoadCallback mode 24 receives the load result together with this page's progress
        // bar.
        request.into(touchImageView, new ImageLoadCallback(this, progressBar, 24));
        viewGroup.addView(inflate, 0);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, Object object) {
        viewGroup.removeView((View) object);
    }
}
