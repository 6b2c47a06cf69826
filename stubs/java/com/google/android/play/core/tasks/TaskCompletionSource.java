// Stands in for the Play Core task completion source.
package com.google.android.play.core.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();
}
