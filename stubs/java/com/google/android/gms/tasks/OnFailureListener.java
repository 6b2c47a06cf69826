// Stands in for the Play Services task failure listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
