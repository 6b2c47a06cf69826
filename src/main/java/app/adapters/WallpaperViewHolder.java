/*
 * Caches the views of one wallpaper grid cell: the image, the favourite like button, the category
 * label and a second image shown for liked items.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nailsdesigns.nailartdesigns.R;

public class WallpaperViewHolder extends RecyclerView.ViewHolder {

    /**
     * WallpaperAdapter sets the liked state at bind time and gives it a different listener
     * depending on whether the user is logged in.
     */
    public final LikeButton favButton;
    public final TextView categoryView;
    public final RoundedImageView imageView;
    public final ImageView previewImage;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_wallpaper);
        favButton = itemView.findViewById(R.id.button_wall_fav);
        categoryView = itemView.findViewById(R.id.tv_wall_cat);
        previewImage = itemView.findViewById(R.id.iv_wallpaper_pre);
    }

}
