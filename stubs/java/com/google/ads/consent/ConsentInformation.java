// Stands in for the ad consent store: the user was never asked here, so consent is unknown.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
