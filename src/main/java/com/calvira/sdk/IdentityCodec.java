/*
 * Pass-through CryptoCodec: init does nothing, and encrypt and decrypt return their input
 * unchanged, so text passes through as plain.
 */
package com.calvira.sdk;

import android.content.Context;

public class IdentityCodec implements CryptoCodec {
    @Override
    public void init(Context context) {

    }

    @Override
    public String encrypt(String plain) {
        return plain;
    }

    @Override
    public String decrypt(String cipher) {
        return cipher;
    }
}
