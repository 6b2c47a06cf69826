// Stands in for the Play Core task: completed with a result or an exception; its listeners run once it is complete.
package androidx.emoji2.text;

import app.completion.TaskCompleteListener;

public class t_2 {
    public boolean a;
    public final Object b = new Object();
    public Object c = new com.bumptech.glide.manager.t_2();
    public Object d;
    public Exception e;

    public void o(Exception exception) {
        synchronized (b) {
            a = true;
            e = exception;
        }
        ((com.bumptech.glide.manager.t_2) c).Z(this);
    }

    public void a(TaskCompleteListener listener) {
        ((com.bumptech.glide.manager.t_2) c).listeners.add(listener);
        ((com.bumptech.glide.manager.t_2) c).Z(this);
    }

    public boolean l() {
        return a && e == null;
    }

    public Object h() {
        return d;
    }
}
