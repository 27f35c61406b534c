/*
 * Lazily builds one shared CryptoCodec chosen by GlobalConfig.encryptionType and caches it.
 */
package com.calvira.sdk;

public class EncryptorFactory {

    private static CryptoCodec instance;

    public static CryptoCodec getEncryptor() {
        // Once cached, later changes to encryptionType have no effect.
        if (instance != null) return instance;

        switch (GlobalConfig.encryptionType) {

            case NO_ENCRYPTION:
                instance = new IdentityCodec();
                break;
            default:
                instance = new TripleDesCipher();
                break;
        }

        return instance;
    }
}
