/*
 * Holds the views of one plan row. The pack name, price, currency and day text views, the radio
 * button and the card layout are looked up once from the inflated row, so PlanAdapter can fill and
 * restyle them on every bind without searching the row again.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

public final class PlanViewHolder extends RecyclerView.ViewHolder {

    public final TextView packName, price, currency, days;
    public final RadioButton radioButton;
    public final RelativeLayout planLayout;

    public PlanViewHolder(View itemView) {
        super(itemView);
        packName        = itemView.findViewById(R.id.textPackName);
        price           = itemView.findViewById(R.id.textPrice);
        days            = itemView.findViewById(R.id.textDay);
        currency        = itemView.findViewById(R.id.textCurrency);
        radioButton     = itemView.findViewById(R.id.radioButton);
        planLayout      = itemView.findViewById(R.id.lytPlan);
    }
}
