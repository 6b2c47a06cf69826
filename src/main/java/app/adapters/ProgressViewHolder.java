package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

/**
 * The list footer row (row_progressbar). Its spinner is kept statically, so the last footer built
 * is the one the result handlers hide. The int tags the adapter and changes nothing.
 */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public static ProgressBar progressBar;

    public ProgressViewHolder(View itemView, int kind) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progressBar);
    }
}
