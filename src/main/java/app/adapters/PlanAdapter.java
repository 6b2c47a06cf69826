/*
 * Shows subscription plans as selectable cards. onCreateViewHolder inflates one row layout into a
 * PlanViewHolder. onBindViewHolder fills that row from the PlanItem at its position, styles it as
 * selected or not from selectedPosition, and attaches PlanClickListener objects that report taps
 * to planListener. The adapter stores the selection only as an index, so a row changes its look
 * only when it is rebound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.BillingOptionListener;
import app.models.PlanItem;
import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;

public final class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount accepts a null list and then reports zero rows.
     */
    public final List<PlanItem> plans;
    public final Context context;
    public BillingOptionListener planListener;
    /**
     * Index of the highlighted plan, or -1 for none. Nothing in this adapter changes it, so rows
     * show a new value only after they are rebound.
     */
    public int selectedPosition = -1;

    public PlanAdapter(BillingSubscribeActivity billingSubscribeActivity, ArrayList<PlanItem> plans) {
        this.plans = plans;
        this.context = billingSubscribeActivity;
    }

    @Override
    public int getItemCount() {
        return plans != null
                ?plans.size()
                :0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder planViewHolder  = (PlanViewHolder) holder;
        PlanItem item = plans.get(position);

        planViewHolder.packName.setText(item.packName);
        planViewHolder.price.setText(item.price);
        planViewHolder.currency.setText(item.currency);
        // The duration is formatted through the plan_day_for string resource, and the literal "
        // Days" is appended after it.
        planViewHolder.days.setText(context.getString(R.string.plan_day_for, item.duration) + " Days");

        // The whole card (kind 0) and the radio button (kind 1) both report the position captured
        // at bind time to the same listener.
        planViewHolder.planLayout.setOnClickListener(
                new PlanClickListener(this,position,0));
        planViewHolder.radioButton.setOnClickListener(
                new PlanClickListener(this,position,1));

        if (selectedPosition > -1) {
            if (selectedPosition == position) {
                planViewHolder.planLayout.setBackgroundResource(R.drawable.bg_card_select);
                planViewHolder.radioButton.setChecked(true);
            } else {
                planViewHolder.planLayout.setBackgroundResource(R.drawable.bg_card);
                planViewHolder.radioButton.setChecked(false);
            }
        } else {
            planViewHolder.planLayout.setBackgroundResource(R.drawable.bg_card);
            planViewHolder.radioButton.setChecked(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_plan, parent, false);
        return new PlanViewHolder(view);
    }
}
