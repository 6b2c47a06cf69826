// Stands in for the device's "AndroidKeyStore" provider, which the host lacks: AES keys live in memory for the process.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Keys live only as long as the process; the device store keeps them across restarts and never
     * hands out their raw bytes.
     */
    static final Map<String, Key> keys = new ConcurrentHashMap<>();

    AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    // Called by the tests and the start command, never by the app.
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        String alias;
        int size = 256;
        SecureRandom random = new SecureRandom();

        protected void engineInit(SecureRandom r) {
        }

        // The spec is a KeyGenParameterSpec; it is read by name because test sandboxes load it in their own class loaders.
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) throws InvalidAlgorithmParameterException {
            try {
                // Only the alias and size are read; the purposes, block modes and paddings in the
                // spec are ignored, though the device store enforces them on each use of the key.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        protected void engineInit(int keySize, SecureRandom r) {
            size = keySize;
        }

        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) {
                keys.put(alias, key);
            }
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }

        public Certificate[] engineGetCertificateChain(String alias) { return null; }

        public Certificate engineGetCertificate(String alias) { return null; }

        public Date engineGetCreationDate(String alias) { return null; }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }

        /**
         * The device store accepts trusted certificate entries; this one throws.
         */
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }

        public void engineDeleteEntry(String alias) { keys.remove(alias); }

        public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }

        public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }

        public int engineSize() { return keys.size(); }

        public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }

        public boolean engineIsCertificateEntry(String alias) { return false; }

        public String engineGetCertificateAlias(Certificate cert) { return null; }

        public void engineStore(OutputStream stream, char[] password) { }

        public void engineLoad(InputStream stream, char[] password) { }
    }
}
