// Stands in for the event bus handle the download task posts through; hands on to the served EventBus on the main thread.
package dj;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

public class e_2 {
    public void g(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().postSticky(event));
    }
}
