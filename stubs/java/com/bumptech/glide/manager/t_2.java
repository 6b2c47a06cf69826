// Stands in for the Play Core task's listener queue: runs the waiting listeners once the task is complete.
package com.bumptech.glide.manager;

import java.util.ArrayList;

import app.completion.TaskCompleteListener;

public class t_2 {
    public final ArrayList<TaskCompleteListener> listeners = new ArrayList<>();

    public void Z(androidx.emoji2.text.t_2 task) {
        if (task.a) {
            while (!listeners.isEmpty()) {
                listeners.remove(0).onTaskComplete(task);
            }
        }
    }
}
