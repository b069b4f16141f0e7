/*
 * Stand-in for the device key store: a JCA provider named "AndroidKeyStore", as a phone has it.
 * Robolectric has none, so util/Config (EncryptedSharedPreferences) could neither read nor write.
 * It generates AES keys from a KeyGenParameterSpec and keeps them in memory for the life of the JVM;
 * nothing is hardware-backed and nothing is persisted. Installed by the host side (InstallListener).
 */
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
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
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Always null in this stub, whereas the device key store gives the date the entry was
         * made.
         */
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Reads the Android KeyGenParameterSpec by reflection: it comes from Robolectric's class loader. */
    public static class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("KeyGenParameterSpec expected", e);
            }
            if (random != null) this.random = random;
        }

        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec expected"); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec expected"); }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] raw = new byte[bits / 8];
            random.nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, "AES");
            // The key is a plain SecretKeySpec, so getEncoded returns its raw bytes here. A key in
            // the device key store exposes no key material.
            KEYS.put(alias, key);
            return key;
        }
    }
}
