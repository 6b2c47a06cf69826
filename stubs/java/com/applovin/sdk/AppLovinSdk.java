// Stands in for the AppLovin SDK start-up: it only remembers that it was started.
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

/**
 * Start-up only sets a flag, and getSettings keeps no test device ids, unlike AppLovin's SDK.
 */
public class AppLovinSdk {
    static final AppLovinSdk instance = new AppLovinSdk();
    boolean initialized;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public static void initializeSdk(Context context) {
        instance.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String provider) {
    }

    public Settings getSettings() {
        return new Settings();
    }

    public static class Settings {
        public void setTestDeviceAdvertisingIds(List<String> ids) {
        }
    }
}
