/*
 * Pairs each digest choice with the algorithm name that getValue returns, such as "SHA-256" for
 * SHA_256.
 */
package com.calvira.sdk;

public enum DigestAlgorithm {
    MD5("MD5"),
    SHA_256("SHA-256");
    
    private String value;

    DigestAlgorithm(String name) {
        this.value = name;
    }

    public String getValue() {
        return this.value;
    }
}
