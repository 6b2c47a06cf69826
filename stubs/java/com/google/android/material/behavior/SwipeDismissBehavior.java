// Stands in for the Material swipe-dismiss behaviour (only uncalled code needs it).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float i, j;
    public int g;
}
