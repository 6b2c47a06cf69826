/*
 * Binds each ColorItem to a swatch and tracks the picked colour ids in a list. selectItem toggles
 * an id and rebinds that row so its border updates. getSelection joins the picked ids in the order
 * they were picked.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import models.ColorItem;

/**
 * The colour filter chips. Any number may be picked; a picked chip shows a ring, and getSelection
 * gives the picked colour ids joined by commas ("" when none is picked).
 */
public final class ColorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CategorySelection {

    public final ArrayList<ColorItem> colors;
    /**
     * Holds colour ids rather than positions; an id appears at most once because selectItem
     * removes before it adds.
     */
    public final ArrayList<String> selected = new ArrayList<>();

    public ColorsAdapter(Context context, ArrayList<ColorItem> colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorItem item = colors.get(position);
        // Color.parseColor throws IllegalArgumentException if colorCode is not a colour string
        // such as "#RRGGBB".
        holder.itemView.findViewById(R.id.v_color).setBackgroundColor(Color.parseColor(item.colorCode));
        holder.itemView.setBackgroundResource(selected.contains(item.colorId) ? R.color.border : android.R.color.transparent);
    }

    public final void selectItem(int position) {
        String id = colors.get(position).colorId;
        // remove returns true when the id was already picked, so one call either unpicks or picks;
        // two taps leave the chip unpicked.
        if (!selected.remove(id)) {
            selected.add(id);
        }
        notifyItemChanged(position);
    }

    @Override
    public String getSelection() {
        // Example: picking ids "3" then "7" gives "3,7".
        return String.join(",", selected);
    }
}
