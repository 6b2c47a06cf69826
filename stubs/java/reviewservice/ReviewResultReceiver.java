// Stands in for the Play Core review flow's result receiver.
package reviewservice;

import android.os.Handler;
import android.os.ResultReceiver;

import completion.CompletionSource;

public class ReviewResultReceiver extends ResultReceiver {
    public ReviewResultReceiver(Handler handler, CompletionSource source) {
        super(handler);
    }
}
