/*
 * Feeds the home screen's vertical list, where each non-null entry is a HomeItem section shown
 * through a CategoryViewHolder and each null entry shows a progress row. Binding a section gives
 * it a title, a nested WallpaperAdapter over that section's wallpapers, a BillingOptionListener
 * for wallpaper taps and a ClickHandler for its "view all" area. The adapter's own WallpaperHelper
 * is built with a HomeRowItemListener that refers back to this adapter, so the helper's callbacks
 * can reach the adapter's state.
 */
package app.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProgressViewHolder;
import app.callbacks.BillingOptionListener;
import app.wallpaper.helper.WallpaperHelper;
import items.HomeItem;
import ui.handlers.ClickHandler;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter {

    public int state = 0;
    public final Context context;
    /**
     * Entries are either HomeItem sections or null; getItemViewType and onBindViewHolder both rely
     * on this split.
     */
    public final ArrayList items;
    public final WallpaperHelper adManager;
    // Row of the last tapped wallpaper, set by BillingOptionListener
    public int clickedPosition;

    public HomeAdapter(FragmentActivity fragmentActivity, ArrayList itemList) {
        // The listener is handed this adapter before the fields are assigned, so it must not read
        // them during construction.
        HomeRowItemListener helperListener = new HomeRowItemListener(this);
        this.context = fragmentActivity;
        this.items = itemList;

        this.adManager = new WallpaperHelper(fragmentActivity, helperListener);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The row position doubles as the stable ID, so IDs shift whenever rows are inserted or
        // removed.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every section row gets the category layout; a null entry shows the progress row.
        return this.items.get(i) != null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // A holder is filled on its first bind and again when it is bound to another row;
            // later binds of the same row leave its title and list unchanged.
            if (categoryViewHolder.adapter == null || categoryViewHolder.adapter.items != ((HomeItem) this.items.get(holder.getAdapterPosition())).wallpapers) {
                categoryViewHolder.titleView.setText(((HomeItem) this.items.get(holder.getAdapterPosition())).title);
                CategoryViewHolder categoryViewHolder2 = (CategoryViewHolder) holder;
                ArrayList arrayList = ((HomeItem) this.items.get(holder.getAdapterPosition())).wallpapers;
                // The listener receives the holder itself, so a tap inside the nested list can be
                // traced back to this section row.
                BillingOptionListener billingOptionListener = new BillingOptionListener(this, holder);
                Context context = this.context;
                categoryViewHolder2.adapter = new WallpaperAdapter(context, arrayList, billingOptionListener);
                categoryViewHolder2.recyclerView.setAdapter(categoryViewHolder2.adapter);
                categoryViewHolder2.viewAllLayout.setOnClickListener(new ClickHandler(7, this, holder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 comes from a non-null entry in getItemViewType; any other type, i.e. 0 for a
        // null entry, gets the progress layout.
        if (i == 1) {
            return new CategoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_ui_categories, viewGroup, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progressbar, viewGroup, false), 2);
        }
    }
}
