/*
 * Record entity fixed to the REFRESH action type. The short constructor stamps the current time,
 * and that one time value fills both of the parent's timestamp arguments. The no-arg constructor
 * sets the type after the parent's default setup.
 */
package com.calvira.sdk;

import java.util.Date;

public class RefreshRecord extends RecordEntity {
    public RefreshRecord(String masterhost, String appenv, String tokenId, byte[] data) {
        this(masterhost, appenv, tokenId, new Date(), data);
    }

    public RefreshRecord(String masterhost, String appenv, String tokenId, Date time, byte[] data) {
        super(masterhost, appenv, tokenId, time, time, data, RecordEntity.ActionType.REFRESH);
    }

    public RefreshRecord() {
        super();
        actionType = RecordEntity.ActionType.REFRESH;
    }
}
