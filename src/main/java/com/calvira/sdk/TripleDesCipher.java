/*
 * Triple-DES CryptoCodec that encrypts UTF-8 text to Base64 and decrypts Base64 back to text. init
 * must run first, because it copies the key, IV and cipher transformation from GlobalConfig. Both
 * operations rebuild the key and cipher from those strings on every call. Exceptions inside either
 * operation are printed and swallowed rather than thrown.
 */
package com.calvira.sdk;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

class TripleDesCipher implements CryptoCodec {

    private String appKey;
    private String iv;
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private String transformation;

    TripleDesCipher() {}

    @Override
    public void init(Context context) {
        // Values are read once here, so later changes in GlobalConfig take effect only after init
        // runs again.
        appKey = GlobalConfig.getSwitchKey();
        iv = GlobalConfig.getSwitchVector();
        transformation = GlobalConfig.desTransformation;
    }

    @Override
    public String decrypt(String content) {
        byte[] plainText = null;
        try {
            // Before init, appKey is null and this line throws inside the try, so the failure is
            // caught. DESedeKeySpec needs at least 24 key bytes, which come from the platform
            // default charset, not CHARSET.
            DESedeKeySpec dks = new DESedeKeySpec(appKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(transformation);
            // The IV bytes also use the default charset; their length must suit the
            // transformation's block size.
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ips);
            plainText = cipher.doFinal(Base64Util.decode(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any failure, plainText is still null, and that null is what reaches newString.
        return ChannelValidator.newString(plainText, CHARSET);
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    @Override
    public String encrypt(String content) {
        try {
            DESedeKeySpec dks = new DESedeKeySpec(appKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ips);
            byte[] cipherText = cipher.doFinal(ChannelValidator.getBytes(content, CHARSET));
            return Base64Util.encode(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is the only signal that encryption failed.
        return null;
    }


}
