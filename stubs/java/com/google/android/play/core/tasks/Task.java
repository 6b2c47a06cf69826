// Stands in for the Play Core task: completed with a result or an exception; its listeners run once it is complete.
package com.google.android.play.core.tasks;

public class Task {
    public boolean complete;
    public final Object lock = new Object();
    public ListenerQueue listenerQueue = new ListenerQueue();
    public Object result;
    public Exception exception;

    public void setException(Exception exception) {
        synchronized (lock) {
            complete = true;
            this.exception = exception;
        }
        listenerQueue.flush(this);
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        listenerQueue.listeners.add(listener);
        listenerQueue.flush(this);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }
}
