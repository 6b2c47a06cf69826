package app.handlers;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.List;

import app.adapters.WallpaperAdapter2;
import app.interfaces.ReadyCallback;
import items.WallpaperItem;

/**
 * Result of favorite_post for the item at position. Kind 12 serves WallpaperAdapter2 and 13 the
 * home row adapter. The server answers the new state in "success", which the heart then shows.
 */
public final class PositionCallback implements ReadyCallback {

    public final int position;
    public final int kind;
    public final Object adapter;

    public PositionCallback(int position, int kind, Object adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onEnd(String result, String success, String msg) {
        Context context = kind == 12 ? ((WallpaperAdapter2) adapter).context : ((app.ui.home.WallpaperAdapter) adapter).context;
        if (result.equals("1")) {
            List items = kind == 12 ? ((WallpaperAdapter2) adapter).wallpapers : ((app.ui.home.WallpaperAdapter) adapter).items;
            ((WallpaperItem) items.get(position)).liked = success.equals("1");
            ((RecyclerView.Adapter) adapter).notifyItemChanged(position);
        } else {
            Toast.makeText(context, context.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
