// Stands in for the AdMob mediation adapter (named only as a class).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
