// Stands in for the purchase-code licence check: it cannot be verified here, so it always refuses.
package androidx.nemosofts.envato;

import android.content.Context;

public class EnvatoProduct {
    public interface Listener {
        void onSuccess();

        void onError(String message);
    }

    final Listener listener;

    public EnvatoProduct(Context context, Listener listener) {
        this.listener = listener;
    }

    public void execute(String... params) {
        listener.onError("Purchase code could not be verified");
    }
}
