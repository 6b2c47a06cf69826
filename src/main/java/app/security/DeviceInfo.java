package app.security;

import android.os.Build;

public final class DeviceInfo {

    public static int sdkInt = Build.VERSION.SDK_INT;

    /** Below API 23 there is no AES key generation inside the Android key store */
    public static boolean isBelowMarshmallow() {
        return sdkInt < Build.VERSION_CODES.M;
    }
}
