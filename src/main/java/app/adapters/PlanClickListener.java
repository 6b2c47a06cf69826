/*
 * Forwards a tap on a plan row to the adapter's planListener, using the row position captured at
 * bind time; kind records whether the card or the radio button was tapped.
 */
package app.adapters;

import android.view.View;

public final class PlanClickListener implements View.OnClickListener {
    public final int kind;
    public final PlanAdapter adapter;
    public final int position;
		  public PlanClickListener(PlanAdapter adapter, int position, int kind) {
			  this.kind = kind;
			  this.adapter = adapter;
	      this.position = position;
		    }

    @Override
    public final void onClick(View view) {
			  switch (kind) {
			    case 0:
			      adapter.planListener.selectPlan(position);
	        return;
	      default:
	        adapter.planListener.selectPlan(position);
	        return;
	    }
    }
}
