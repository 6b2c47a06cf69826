// Stands in for a library logging helper (only uncalled code needs it).
package com.facebook.appevents;

public class g_2 {
    public static void r(String message) {
    }
}
