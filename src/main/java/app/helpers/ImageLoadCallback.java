package app.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nailsdesigns.nailartdesigns.R;

import com.squareup.picasso.Callback;
import lantevik.hd.wallpaper.activity.SignInActivity;
import listeners.LoginListener;
import ui.handlers.ClickHandler;
import dialogs.MessageDialog;

/**
 * One callback object for several callers; kind fixes what target and extra hold.
 * 23: SignInActivity and the Firebase uid; the Google user_register reply logs the user in.
 * 24: a pager page and its ProgressBar, hidden once the image loads or fails.
 * 25 / 27: a grid or home row adapter and the ViewHolder whose heart was tapped.
 * The two-argument constructor is the upgrade dialog (kind 15): extra holds the dialog.
 */
public final class ImageLoadCallback implements LoginListener, Callback, OnLikeListener {

    public final Object target;
    public final Object extra;
    public final int kind;

    public ImageLoadCallback(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * Shows the upgrade dialog. Its button opens AppConfig.WEBSITE_URL through ClickHandler 10;
     * close leaves the screen.
     */
    public ImageLoadCallback(Activity activity, app.handler.ResultHandler handler) {
        this.target = activity;
        this.kind = 15;
        Dialog dialog = MessageDialog.open(activity, R.layout.dialog_verify);
        this.extra = dialog;
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.upgrade_title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.upgrade_msg);
        ((TextView) dialog.findViewById(R.id.tv_dialog_done)).setText(R.string.upgrade);
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ClickHandler(9, dialog, activity));
        dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new ClickHandler(10, this, activity));
    }

    // The user went on to the update page, so the dialog and its screen close.
    public final void setReady(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            ((Dialog) extra).dismiss();
            ((Activity) target).finish();
        }
    }

    @Override
    public void onStart() {
        ((SignInActivity) target).loadingDialog.show();
    }

    /**
     * Kind 23. A transport failure shows the connection error; a reply with success "1" saves the
     * Google login like an email login, otherwise its MSG is shown.
     */
    @Override
    public void onEnd(String result, String success, String msg, String userId, String userName, String userEmail) {
        SignInActivity activity = (SignInActivity) target;
        activity.loadingDialog.dismiss();
        if (!result.equals("1")) {
            activity.showErrorSnackBar(activity.getString(R.string.err_server_not_connected), false);
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        if (success.equals("1")) {
            activity.session.setLoginDetails(userId, userName, "", userEmail, "", "", (String) extra, false, "", "Google");
            activity.session.setGuest(Boolean.FALSE);
            activity.session.setLoggedIn(Boolean.TRUE);
            activity.session.setIsAutoLogin(Boolean.TRUE);
            if ("app".equals(activity.source)) {
                activity.finish();
            } else {
                activity.goToMain();
            }
        }
    }

    @Override
    public void onSuccess() {
        ((View) extra).setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        ((View) extra).setVisibility(View.GONE);
    }

    // Kinds 25 and 27: the heart toggles the favourite either way; the adapter sends the request.
    @Override
    public void liked(LikeButton likeButton) {
        int position = ((RecyclerView.ViewHolder) extra).getAdapterPosition();
        if (kind == 25) {
            app.adapters.WallpaperAdapter.toggleFavorite((app.adapters.WallpaperAdapter) target, position);
        } else {
            app.ui.home.WallpaperAdapter.toggleFavorite((app.ui.home.WallpaperAdapter) target, position);
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        liked(likeButton);
    }
}
