// Stand-in for the OAID helper library's error (com.mai.oaid.helper): carries the failure text.
package com.mai.oaid.helper;

public class OAIDError {
    private final String message;

    public OAIDError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "OAIDError: " + message;
    }
}
