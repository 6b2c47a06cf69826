/*
 * Lets one listener serve two unrelated clicks by casting its two fields differently in each
 * method. selectPlan treats them as the subscription activity and its plan adapter, and
 * onItemClick treats them as the home adapter and a row holder. Calling a method on an instance
 * built with the other pairing throws ClassCastException.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.interfaces.ItemClickListener;
import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;
import app.adapters.PlanAdapter;
import app.ui.home.HomeAdapter;

// Shared listener: what the two fields hold depends on which callback is used.
public final class BillingOptionListener implements ItemClickListener {
    public final Object owner;
    public final Object extra;

    public BillingOptionListener(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    public final void selectPlan(int position) {
        BillingSubscribeActivity mContext = (BillingSubscribeActivity) owner;
        PlanAdapter mPlanAdapter = (PlanAdapter) extra;
        // The activity and the adapter get the same index so both copies of the selection agree.
        // Position must index subscriptionList: a plan with trialDuration 7 and trialUnit days
        // makes the label read Try for 7 days.
        mContext.selectedPosition = position;
        mPlanAdapter.selectedPosition = position;
        mPlanAdapter.notifyDataSetChanged();
        mContext.trialText.setText("Try for " + mContext.subscriptionList.get(position).trialDuration + " " + mContext.subscriptionList.get(position).trialUnit);
    }

    @Override
    public final void onItemClick(int position) {
        HomeAdapter adapter = (HomeAdapter) owner;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
        // RecyclerView reports NO_POSITION (-1) here if the row is no longer bound. The ad call
        // receives the callback's own position, not this one.
        adapter.clickedPosition = holder.getAdapterPosition();
        adapter.adManager.showInterstitialAd(position, "horizontal");
    }

}
