/*
 * Contract for a string encryptor and decryptor that is set up with a Context through init.
 */
package com.calvira.sdk;

import android.content.Context;

/**
 * 加密、解密接口
 */
public interface CryptoCodec {

    void init(Context context);

    String decrypt(String content);

    String encrypt(String content);
}
