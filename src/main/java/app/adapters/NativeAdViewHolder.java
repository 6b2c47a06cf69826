/*
 * Holds the container of one native ad row; ad binding fills it by adding the chosen ad view as
 * its child.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout adContainer;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.rl_native_ad);
    }
}
