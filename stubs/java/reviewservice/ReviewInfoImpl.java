// Stands in for the Play Core review info.
package reviewservice;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public class ReviewInfoImpl extends ReviewInfo {
    public boolean isNoOp;
    public PendingIntent pendingIntent;
}
