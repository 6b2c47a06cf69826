/*
 * Shows a post's rating dialog and runs two ContentLoadTask requests through the same request
 * method, and both replies arrive in onEnd. show must run first: it stores the post id and type
 * that every request reads, opens the dialog and asks for get_rating. Submit checks the stars and
 * the network, sets sent and posts post_rating, so onEnd tells the two replies apart by that flag
 * alone.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.DialogDismissListener;
import app.callbacks2.ActionCallback;
import app.tasks.ContentLoadTask;
import app.wallpaper.helper.WallpaperHelper;
import callbacks.ItemCallback;

/**
 * The rating dialog of a details screen: the post's thumbnail and title, the average rating from
 * get_rating, and stars plus an optional message sent with post_rating. Ratings are kept per
 * device. The dialog handles both replies itself and never calls the ActionCallback.
 */
public final class RatingDialog implements ItemCallback, View.OnClickListener {

    public final Activity activity;
    public final WallpaperHelper helper;
    public Dialog dialog;
    /**
     * Kept from show so the later post_rating request names the same post and type.
     */
    public String postId, postType;
    // Set once the rating is sent, so the next reply is the post_rating one
    public boolean sent;

    public RatingDialog(Activity activity, ActionCallback callback) {
        this.activity = activity;
        this.helper = new WallpaperHelper(activity);
    }

    public final void show(String postId, String title, String thumbUrl, String postType) {
        this.postId = postId;
        this.postType = postType;
        dialog = MessageDialog.open(activity, R.layout.dialog_rating);
        ((TextView) dialog.findViewById(R.id.tv_rate_title)).setText(title);
        Picasso.get().load(thumbUrl).into(dialog.findViewById(R.id.iv_rate_thumb), null);
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.findViewById(R.id.tv_rate_submit).setOnClickListener(this);
        // Rate and message go empty here, and sent is still false, so the reply fills in the
        // average.
        request("get_rating", "", "");
    }

    public final void request(String helperName, String rate, String message) {
        // ANDROID_ID goes where other requests put a user id, so ratings are tied to the device
        // rather than to an account.
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        new ContentLoadTask(this, helper.buildRequest(helperName, 0, postId, "", "", message, deviceId,
                "", "", "", "", "", rate, postType, null)).execute();
    }

    @Override
    public void onClick(View view) {
        // The star value is truncated, so 3.5 stars sends 3, and 0.5 stars becomes 0 and is
        // refused below. After get_rating the bar already shows the average, so submitting
        // untouched sends that average.
        int rate = (int) ((RatingBar) dialog.findViewById(R.id.rb_rate)).getRating();
        if (rate == 0) {
            Toast.makeText(activity, activity.getString(R.string.err_rate), Toast.LENGTH_SHORT).show();
        } else if (!helper.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            sent = true;
            request("post_rating", String.valueOf(rate), ((EditText) dialog.findViewById(R.id.et_rate_msg)).getText().toString());
        }
    }

    @Override
    public void onEnd(String result, String success, String msg, int rateAvg) {
        // A failed fetch or parse reports a server error for either request and leaves sent as it
        // was.
        if (!result.equals("1")) {
            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        } else if (sent) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            // Only a success of "1" closes the dialog; otherwise the server's message shows and
            // the form stays open to try again.
            if (success.equals("1")) {
                dialog.dismiss();
            }
        } else {
            ((TextView) dialog.findViewById(R.id.tv_rate_msg)).setText(msg);
            ((RatingBar) dialog.findViewById(R.id.rb_rate)).setRating(rateAvg);
        }
    }
}
