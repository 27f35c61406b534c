/*
 * Serializable notice class with no fields; its serialVersionUID is fixed at 1.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

public class Notice implements Serializable {
    private static final long serialVersionUID = 1L;
}
