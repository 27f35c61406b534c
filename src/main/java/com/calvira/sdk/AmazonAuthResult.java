/*
 * Holds the outcome of an Amazon authorization as a Parcelable value: access token, authorization
 * code, user info, client id and redirect URI. Instances are built from a result Bundle keyed by
 * AuthParam, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor must keep
 * the same field order. equals and hashCode compare all five fields, and two nulls count as equal.
 */
package com.calvira.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final  class AmazonAuthResult implements Parcelable {

    /**
     * Parcelable requires this so the platform can rebuild instances; createFromParcel delegates
     * to the private Parcel constructor.
     */
    public static final Creator<AmazonAuthResult> CREATOR = new Creator<AmazonAuthResult>() {

        @Override
        public AmazonAuthResult createFromParcel(Parcel in) {
            return new AmazonAuthResult(in);
        }

        @Override
        public AmazonAuthResult[] newArray(int size) {
            return new AmazonAuthResult[size];
        }
    };
    /**
     * Only token and userInfo have getters; equals, hashCode and parceling read the other three
     * fields.
     */
    private String token;
    private String authorizationCode;
    private ThirdPartyInfo userInfo;
    private String clientId;
    private String redirectUri;

    public String getToken() {
        return token;
    }

    public ThirdPartyInfo getUserInfo() {
        return userInfo;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AmazonAuthResult other = (AmazonAuthResult) obj;
        if (token == null) {
            if (other.token != null)
                return false;
        } else if (!token.equals(other.token))
            return false;
        if (authorizationCode == null) {
            if (other.authorizationCode != null)
                return false;
        } else if (!authorizationCode.equals(other.authorizationCode))
            return false;
        if (userInfo == null) {
            if (other.userInfo != null)
                return false;
        } else if (!userInfo.equals(other.userInfo))
            return false;
        if (clientId == null) {
            if (other.clientId != null)
                return false;
        } else if (!clientId.equals(other.clientId))
            return false;
        if (redirectUri == null) {
            if (other.redirectUri != null)
                return false;
        } else if (!redirectUri.equals(other.redirectUri))
            return false;
        return true;
    }

    /**
     * Folds the same five fields that equals compares using the usual 31 multiplier, so equal
     * objects hash alike. With every field null the result goes 1, 31, 961, 29791, 923521,
     * 28629151.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((token == null) ? 0 : token.hashCode());
        result = prime * result + ((authorizationCode == null) ? 0 : authorizationCode.hashCode());
        result = prime * result + ((userInfo == null) ? 0 : userInfo.hashCode());
        result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
        result = prime * result + ((redirectUri == null) ? 0 : redirectUri.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them; reordering either
     * side shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(authorizationCode);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(clientId);
        dest.writeString(redirectUri);
    }

    /**
     * Leaves userInfo null, so getUserInfo then returns null.
     */
    AmazonAuthResult(Bundle bundle) {

        this(bundle, null);
    }

    AmazonAuthResult(Bundle bundle, ThirdPartyInfo userInfo) {

        // Bundle.getString returns null for an absent key, so missing parameters become null
        // fields rather than errors.
        token = bundle.getString(AuthParam.TOKEN.key);
        authorizationCode = bundle.getString(AuthParam.AUTHORIZATION_CODE.key);
        clientId = bundle.getString(AuthParam.CLIENT_ID.key);
        redirectUri = bundle.getString(AuthParam.REDIRECT_URI.key);
        this.userInfo = userInfo;
    }

    private AmazonAuthResult(Parcel in) {

        this.token = in.readString();
        this.authorizationCode = in.readString();
        // Passes the ThirdPartyInfo class loader so the nested Parcelable's class can be found
        // when unparceling.
        this.userInfo = in.readParcelable(ThirdPartyInfo.class.getClassLoader());
        this.clientId = in.readString();
        this.redirectUri = in.readString();
    }

}
