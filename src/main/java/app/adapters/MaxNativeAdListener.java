/*
 * Places a loaded ad view into an ad slot, replacing whatever the slot held, and makes the
 * container visible.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a loaded AppLovin native ad view into the slot's container */
public final class MaxNativeAdListener {

    public final RecyclerView.ViewHolder holder;

    public MaxNativeAdListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
    }

    public void onNativeAdLoaded(View adView) {
        // The holder must be a NativeAdViewHolder, or this cast throws ClassCastException.
        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
        adHolder.adContainer.removeAllViews();
        adHolder.adContainer.addView(adView);
        adHolder.adContainer.setVisibility(View.VISIBLE);
    }
}
