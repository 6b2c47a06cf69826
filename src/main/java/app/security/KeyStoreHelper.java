package app.security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Opens the key stores that hold the session key under the alias "onlineenc": the device's
 * "AndroidKeyStore", or below API 23 a local store kept in the app's files.
 */
public final class KeyStoreHelper {

    public final File keyStoreFile;
    public final char[] keyStorePassword;

    public KeyStoreHelper(Context context) {
        keyStoreFile = new File(context.getFilesDir(), "onlineenc.keystore");
        keyStorePassword = context.getPackageName().toCharArray();
    }

    public static boolean hasKey(KeyStore keyStore) throws KeyStoreException {
        return keyStore.containsAlias("onlineenc");
    }

    /** The local store as last written to keyStoreFile, or an empty one before the first write */
    public KeyStore getLocalKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (keyStoreFile.exists()) {
            try (FileInputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, keyStorePassword);
            }
        } else {
            keyStore.load(null, keyStorePassword);
        }
        return keyStore;
    }

    public KeyStore getAndroidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    public void handleError(Exception e) {
        e.printStackTrace();
    }
}
