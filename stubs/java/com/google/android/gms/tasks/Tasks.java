// Stands in for the Play Services task factory.
package com.google.android.gms.tasks;

public class Tasks {
    public static Task forResult(Object result) {
        return new Task(result, null);
    }

    public static Task forException(Exception e) {
        return new Task(null, e);
    }
}
