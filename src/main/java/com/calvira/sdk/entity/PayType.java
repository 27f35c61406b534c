package com.calvira.sdk.entity;

/**
 * How an order is paid; getPayType() is the value stored in the order's payType.
 */
public enum PayType {
    GOOGLE("google"),
    H5("h5");

    private String payType;
    PayType(String payType){
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }
}
