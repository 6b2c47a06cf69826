package dialogs;

import android.app.Dialog;
import android.view.View;

import app.callbacks2.ActionCallback;

/**
 * The close (0) and done (1) buttons of an ActionCallback message dialog; both dismiss it.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogCallback callback;

    public DialogClickListener(DialogCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) ((ActionCallback) callback).target).dismiss();
    }
}
