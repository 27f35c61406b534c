// Stand-in for the tracking SDK's encryption choice (com.calvira.sdk.tracking.sdk).
package com.calvira.sdk.tracking.sdk;

public enum EncryptionType {
    NO_ENCRYPTION,
    DES3
}
