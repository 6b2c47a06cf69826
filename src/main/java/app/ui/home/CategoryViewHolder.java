/*
 * Holds the views of one home-screen section row: a title, a "view all" area and a nested list
 * whose layout manager and item animator are set once when the holder is created, before any
 * wallpaper adapter is attached.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final LinearLayout viewAllLayout;
    /**
     * Stays null until HomeAdapter first binds this holder; HomeAdapter compares its items with
     * the bound row's wallpapers to decide whether the row must be rebuilt.
     */
    public WallpaperAdapter adapter;

    public CategoryViewHolder(HomeAdapter homeAdapter, View itemView) {
        super(itemView);
        this.recyclerView = itemView.findViewById(R.id.rv_home_cat);
        this.titleView = itemView.findViewById(R.id.tv_home_title);
        this.viewAllLayout = itemView.findViewById(R.id.ll_home_view_all);
        Context context = homeAdapter.context;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(0));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
