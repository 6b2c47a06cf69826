// Stands in for the Play Core task's listener queue: runs the waiting listeners once the task is complete.
package com.google.android.play.core.tasks;

import java.util.ArrayList;

public class ListenerQueue {
    public final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    public void flush(Task task) {
        if (task.complete) {
            while (!listeners.isEmpty()) {
                listeners.remove(0).onComplete(task);
            }
        }
    }
}
