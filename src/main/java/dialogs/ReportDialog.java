/*
 * Collects a report message for one post and sends it through SimpleRequestTask. show stores the
 * post id and opens the form. onClick checks the message and the network, closes the form, and
 * hands a loading dialog to LoadingHelper while the request runs.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.DialogDismissListener;
import app.handler.ResultHandler;
import app.tasks.LoadingHelper;
import app.tasks.SimpleRequestTask;
import app.wallpaper.helper.WallpaperHelper;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import session.UserSession;

/**
 * The report form of a details screen. Send posts post_report for the post (a GIF from the GIF
 * screen, else a wallpaper) with the typed message; ResultHandler kind 22 shows the reply.
 */
public final class ReportDialog implements View.OnClickListener {

    public final Activity activity;
    public Dialog dialog;
    public String postId;

    public ReportDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before onClick, which reads postId and dialog.
     */
    public final void show(String postId) {
        this.postId = postId;
        dialog = MessageDialog.open(activity, R.layout.dialog_report);
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.findViewById(R.id.tv_report_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed first, so a message of only spaces counts as empty.
        String message = ((EditText) dialog.findViewById(R.id.et_report)).getText().toString().trim();
        WallpaperHelper helper = new WallpaperHelper(activity);
        if (message.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.err_cannot_empty), Toast.LENGTH_SHORT).show();
        } else if (!helper.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            // The form closes before sending, so a failed report means typing it again.
            dialog.dismiss();
            ProgressDialog progressDialog = new ProgressDialog(activity, R.style.dialogTheme);
            progressDialog.setMessage(activity.getString(R.string.loading));
            progressDialog.setCancelable(false);
            // Unlike the rating dialog, the report carries the signed-in user's id, and the post
            // type depends only on which activity hosts the dialog.
            new SimpleRequestTask(new ResultHandler(new LoadingHelper(activity, progressDialog), 22),
                    helper.buildRequest("post_report", 0, postId, "", "", message, new UserSession(activity).getUserId(),
                            "", "", "", "", "", "", activity instanceof GIFDetailsActivity ? "gif" : "wallpaper", null), 1).execute();
        }
    }
}
