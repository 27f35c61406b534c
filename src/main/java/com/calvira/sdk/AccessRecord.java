/*
 * A record entity whose action type is set to ACCESS on construction.
 */
package com.calvira.sdk;

/**
 * 访问令牌记录
 */
public class AccessRecord extends RecordEntity {

    public AccessRecord() {
        super();
        actionType = RecordEntity.ActionType.ACCESS;
    }
}
