/*
 * Holds the views of one wallpaper thumbnail in a home section: the rounded image, its title text,
 * the like button and the premium marker; WallpaperAdapter fills them on each bind and attaches
 * their tap handlers.
 */
package app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nailsdesigns.nailartdesigns.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final TextView categoryText;
    public final RoundedImageView image;
    public final LikeButton likeButton;
    /**
     * Shown only for premium items, and only while favorites are not hidden.
     */
    public final ImageView previewImage;

    public WallpaperViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.iv_wallpaper);
        this.likeButton = view.findViewById(R.id.button_wall_fav);
        this.categoryText = view.findViewById(R.id.tv_wall_cat);
        this.previewImage = view.findViewById(R.id.iv_wallpaper_pre);
    }
}
