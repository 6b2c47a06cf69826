// Stands in for the Play Services task: already complete, with a result or an exception.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task {
    final Object result;
    final Exception exception;

    Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        listener.onComplete(this);
        return this;
    }
}
