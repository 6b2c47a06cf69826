// Stands in for the AppLovin helpers: a one-entry Bundle and a two-part StringBuilder.
package com.applovin.impl.mediation;

import android.os.Bundle;

public class j_2 {
    public static Bundle f(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder n(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
