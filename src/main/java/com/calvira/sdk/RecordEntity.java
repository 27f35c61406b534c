/*
 * Holds one token record: host, environment, token id, creation and expiry dates, raw bytes and
 * whether it is an access or refresh token. Only the full constructor sets the private fields,
 * while actionType stays open to subclasses.
 */
package com.calvira.sdk;

import java.util.Date;

/**
 * 授权令牌记录
 */
public abstract class RecordEntity {

    public enum ActionType {
        ACCESS,
        REFRESH
    }

    private String masterhost;
    private String appenv;
    private String tokenId;
    private Date created;
    private Date expires;
    private byte[] data;
    protected ActionType actionType;

    public RecordEntity() {
    }

    public RecordEntity(String masterhost, String appenv, String tokenId, Date created, Date expires, byte[] data, ActionType actionType) {
        this.masterhost = masterhost;
        this.appenv = appenv;
        this.tokenId = tokenId;
        this.created = created;
        this.expires = expires;
        this.data = data;
        this.actionType = actionType;
    }
}
