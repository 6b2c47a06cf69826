// Stands in for a library logging helper (only uncalled code needs it).
package com.bumptech.glide;

public class e_2 {
    public static void d0(String message) {
    }

    public static void I(Exception e) {
    }
}
