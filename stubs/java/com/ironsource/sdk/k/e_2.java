// Stands in for an IronSource ad view holder (only uncalled code needs it).
package com.ironsource.sdk.k;

public class e_2 {
    public a_2 a;

    public interface a_2 {
        void a(b_2 viewName);
    }

    public static class b_2 {
    }
}
