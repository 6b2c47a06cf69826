/*
 * Shows one section's wallpapers as a horizontal strip of thumbnails, each with a title, a like
 * button and a marker for premium items. Each bind loads a resized, centre-cropped thumbnail
 * through Picasso, with a placeholder that follows the theme mode, and attaches tap handlers.
 * Liking goes through toggleFavorite, which needs a logged-in session and a network connection
 * before it sends a "favorite_post" request; the PositionCallback it passes carries the row index
 * so the result can be applied to the right item. The session and a WallpaperHelper are created
 * per adapter and shared by binding and toggleFavorite.
 */
package app.ui.home;

import app.interfaces.ItemClickListener;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.nemosofts.theme.ThemeEngine;
import app.callbacks.ViewActionListener;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BillingOptionListener;
import app.tasks.SimpleRequestTask;
import app.wallpaper.helper.WallpaperHelper;
import items.WallpaperItem;
import ui.handlers.ClickHandler;

import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nailsdesigns.nailartdesigns.R;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import app.handlers.PositionCallback;

import java.util.ArrayList;
import java.util.List;

import utils.ThumbnailSize;
import session.UserSession;
import app.config.AppConfig;
import app.helpers.ImageLoadCallback;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener clickListener;
    public final WallpaperHelper adManager;
    /**
     * Holds WallpaperItem entries; the same list object is what HomeAdapter compares to decide
     * whether a section needs a new adapter.
     */
    public final List items;
    public final UserSession session;

    public WallpaperAdapter(Context ctx, ArrayList wallpapers, BillingOptionListener itemClickListener) {
        this.items = wallpapers;
        this.context = ctx;
        this.adManager = new WallpaperHelper(ctx);
        this.session = new UserSession(ctx);
        this.clickListener = itemClickListener;
    }

    /**
     * Takes one of three paths: a logged-out user is sent to login, a logged-in user without
     * network gets a short toast, and only a logged-in user with network triggers the request. For
     * row 4 the request carries that item's id and the user id, and PositionCallback is built with
     * index 4 so the reply can update that row.
     */
    public static void toggleFavorite(WallpaperAdapter adapter, int i) {
        UserSession userSession = adapter.session;
        WallpaperHelper wallpaperHelper = adapter.adManager;
        if (userSession.isLoggedIn()) {
            if (wallpaperHelper.isNetworkAvailable()) {
                new SimpleRequestTask(
                        new PositionCallback(i, 13, adapter),
                        wallpaperHelper.buildRequest("favorite_post", 0, ((WallpaperItem) adapter.items.get(i)).id, "", "", "", userSession.getUserId(), "", "", "", "", "", "", "wallpaper", null), 1
                ).execute(new String[0]);
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            wallpaperHelper.toggleLogin();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        viewHolder.likeButton.setLiked(((WallpaperItem) this.items.get(i)).liked);
        // An empty custom title falls back to the plain title: customTitle "" with title "Gel"
        // shows "Gel", while customTitle "Ombre" shows "Ombre".
        String str = ((WallpaperItem) this.items.get(i)).customTitle.isEmpty() ? ((WallpaperItem) this.items.get(i)).title : ((WallpaperItem) this.items.get(i)).customTitle;

        viewHolder.categoryText.setText(str);
        // The premium marker appears only when favorites are not hidden and the item is premium;
        // with hideFavorite set it stays gone for every item.
        if (Boolean.FALSE.equals(AppConfig.hideFavorite)) {
            viewHolder.previewImage.setVisibility(((WallpaperItem) this.items.get(i)).isPremium ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.previewImage.setVisibility(View.GONE);
        }

        RequestCreator load = Picasso.get().load(((WallpaperItem) this.items.get(i)).imageUrl);
        int width = ThumbnailSize.getImageWidth("Home");
        int height = ThumbnailSize.getImageHeight("Home");
        // The request builder is edited directly, so the size from ThumbnailSize for "Home" and
        // the centre crop apply to this load.
        Request.Builder request = load.data;
        request.resize(width, height);
        request.centerCrop = true;
        // The crop keeps the middle of the image.
        request.centerCropGravity = Gravity.CENTER;
        // A theme mode of TRUE picks the "_n" placeholder; FALSE or null picks the "_l" one.
        load.placeholder(Boolean.TRUE.equals(new ThemeEngine(this.context).getIsThemeMode()) ? R.drawable.ic_placeholder_home_n : R.drawable.ic_placeholder_home_l);
        load.into(viewHolder.image, null);
        // Logged-in users get a like listener that toggles the favorite; others get a plain click
        // listener instead.
        if (this.session.isLoggedIn()) {
            viewHolder.likeButton.setOnLikeListener(new ImageLoadCallback(this, viewHolder, 27));
        } else {
            viewHolder.likeButton.setOnClickListener(new ViewActionListener(this, 13));
        }
        viewHolder.image.setOnClickListener(new ClickHandler(8, this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_horizontal, viewGroup, false));
    }
}
