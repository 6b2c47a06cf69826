// Stands in for the Play Services task continuation.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
