/*
 * Completion listener for a Play Core task on the main screen. Depending on its kind, it either
 * builds and shows the app-exit confirmation dialog or keeps the finished task's ReviewInfo on the
 * activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.Window;

import com.google.android.play.core.review.ReviewInfo;
import com.nailsdesigns.nailartdesigns.R;

import java.util.Objects;

import ui.handlers.ClickHandler;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import lantevik.hd.wallpaper.activity.MainActivity;

/**
 * Kind 0 shows the exit dialog on completion whatever the task result. Any other kind stores the
 * review info, and only when task.isSuccessful() is true.
 */
public final class ReviewCallback implements OnCompleteListener {

    public final MainActivity activity;
    public final int kind;

    public ReviewCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0:
                // Shows the exit confirmation dialog
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_app_exit);
                dialog.findViewById(R.id.iv_close)
                        .setOnClickListener(new DialogDismissListener(dialog, 2));
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(dialog, 3));
                dialog.findViewById(R.id.tv_do_exit).setOnClickListener(new ClickHandler(9, dialog, activity));
                Window window = dialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before the transparent
                // background is set.
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                dialog.show();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content
                // height; this runs after show().
                dialog.getWindow().setLayout(-1, -2);
                break;
            default:
                // A failed task leaves reviewInfo as it was.
                if (task.isSuccessful()) {
                    activity.reviewInfo = (ReviewInfo) task.getResult();
                }
        }
    }
}
