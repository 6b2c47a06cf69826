// Stands in for the Facebook mediation adapter (named only as a class).
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
