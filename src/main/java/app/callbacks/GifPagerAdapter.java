/*
 * Pager adapter that shows each entry of the shared AppConfig.gifList as an animated, zoomable
 * image. instantiateItem inflates a page, starts a Glide GIF load into it and adds it to the
 * container. The page view itself is the key returned to the pager, so isViewFromObject compares
 * by equality and destroyItem removes the key object as a view. The page count is read from the
 * list on every call.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.nailsdesigns.nailartdesigns.R;
import com.ortiz.touchview.TouchImageView;

import app.config.AppConfig;
import items.WallpaperItem;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;

public final class GifPagerAdapter extends PagerAdapter {

    public final GIFDetailsActivity activity;
    public final LayoutInflater inflater;
    
    public GifPagerAdapter(GIFDetailsActivity activity) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return AppConfig.gifList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.layout_pv_wall, container, false);
        TouchImageView ivWallpaper = view.findViewById(R.id.iv_wallpaper);
        ProgressBar pbWallDetails = view.findViewById(R.id.pb_wall_details);
        // The placeholder is ic_placeholder_portrait_n only when the theme mode is Boolean.TRUE;
        // false or null gives ic_placeholder_portrait_l. ProgressHideCallback hides the page's
        // progress bar whether the load succeeds or fails.
        RequestManager requestManager = Glide.get(activity).with(activity);
        // Loads the item as an animated GIF into the zoomable image view
        new RequestBuilder(requestManager.glide, requestManager, GifDrawable.class, requestManager.context)
                .apply(RequestManager.DECODE_TYPE_GIF)
                .load(((WallpaperItem) AppConfig.gifList.get(position)).imageUrl)
                .placeholder(Boolean.TRUE.equals(new ThemeEngine(activity).getIsThemeMode()) ? R.drawable.ic_placeholder_portrait_n : R.drawable.ic_placeholder_portrait_l)
                .listener(new ProgressHideCallback(pbWallDetails))
                .into(ivWallpaper);
        // Index 0 puts the new page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }
}
