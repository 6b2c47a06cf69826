// Stands in for the Play Services helper that starts a key spec for an encrypt/decrypt key.
package com.google.android.gms.internal.auth;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public class a_2 {
    public static void o() {
    }

    public static KeyGenParameterSpec.Builder i(String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }
}
