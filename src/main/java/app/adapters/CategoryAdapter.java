/*
 * Feeds the category grid from a list where a null entry marks an ad slot, plus one footer row
 * after the last entry. View type 0 is the footer, 1 a category tile and 2 an ad slot. Binding
 * fills ad slots from the ads pool. A tile loads its image through Picasso and gets a tap handler.
 * The footer spinner hides once the host fragment's noMoreData flag is set.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.home.CategoryAdListener;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import items.CategoryItem;
import ui.handlers.ClickHandler;

/**
 * The category grid: one tile per category, an ad slot for each null item and a trailing progress
 * footer that shows while more pages may come. A tile tap goes to ClickHandler action 4.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Raw list holding CategoryItem entries and null placeholders for ad slots; the cast in
     * onBindViewHolder requires every non-null entry to be a CategoryItem.
     */
    public final List items;
    public final CategoryAdListener host;
    // Native ads handed over by CategoryAdListener, shown in the ad slots
    public final ArrayList<NativeAd> ads = new ArrayList<>();

    public CategoryAdapter(FragmentActivity context, ArrayList<CategoryItem> items, CategoryAdListener host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a footer row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries, position 5 is the footer (0), a null at position 2 is an ad
        // slot (2), and any other position is a tile (1).
        return position == items.size() ? 0 : items.get(position) == null ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return switch (viewType) {
            case 1 -> new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_category, parent, false)) {
            };
            case 2 -> new NativeAdViewHolder(inflater.inflate(R.layout.layout_native_ad, parent, false));
            // Any type other than 1 or 2, which here means 0, gets the footer holder.
            default -> new ProgressViewHolder(inflater.inflate(R.layout.row_progressbar, parent, false), 3);
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressViewHolder) {
            // progressBar is static and refers to the spinner of the most recently created footer
            // holder.
            ProgressViewHolder.progressBar.setVisibility(host.fragment.noMoreData ? View.GONE : View.VISIBLE);
        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // A slot stays empty until an ad has arrived, and keeps its ad once filled.
            if (adHolder.adContainer.getChildCount() == 0 && !ads.isEmpty()) {
                // Ads are shared round-robin by position: with 3 ads, position 7 takes ads.get(1).
                NativeAd ad = ads.get(position % ads.size());
                // Inflated with a null parent, so the view takes no layout params from the
                // container before addView.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.layout_native_ad_admob_grid, null);
                // The headline view is registered with the ad view before setNativeAd binds the ad
                // to it.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                adView.setNativeAd(ad);
                adHolder.adContainer.addView(adView);
            }
        } else {
            CategoryItem item = (CategoryItem) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_cat)).setText(item.name);
            RequestCreator request = Picasso.get().load(item.image);
            request.placeholder(R.drawable.ic_placeholder_landscape_l);
            request.into(holder.itemView.findViewById(R.id.iv_cat), null);
            // A new listener is set on every bind so it carries the holder being bound now.
            holder.itemView.setOnClickListener(new ClickHandler(4, this, holder));
        }
    }
}
