/*
 * Names two encryption choices for data: none, or DES3.
 */
package com.calvira.sdk.entity;

public enum EncryptionType {
    NO_ENCRYPTION,
    DES3
}
