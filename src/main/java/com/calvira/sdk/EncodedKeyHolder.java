package com.calvira.sdk;

public class EncodedKeyHolder {

    // key bytes (placeholder)
    final static byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0};
}
