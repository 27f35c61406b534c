/*
 * An immutable user record (id, name, email) built from the sign-in redirect. As a Parcelable it
 * can be passed in an Intent or Bundle. Equality compares all three fields, any of which may be
 * null. writeToParcel and CREATOR must use the same field order.
 */
package com.calvira.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 亚马逊登录的用户
 */
public final class ThirdPartyInfo implements Parcelable {

    public static final Creator<ThirdPartyInfo> CREATOR = new Creator<ThirdPartyInfo>() {
        @Override
        public ThirdPartyInfo createFromParcel(Parcel in) {
            // Reads in the order that writeToParcel wrote: userId, name, email. Swapping two reads
            // would put, for example, the name into userId.
            return new ThirdPartyInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ThirdPartyInfo[] newArray(int size) {
            return new ThirdPartyInfo[size];
        }
    };

    private final String userId;
    private final String name;
    private final String email;

    /**
     * Package-private: UserDataListener builds it from the redirect's id, name and email
     * parameters.
     */
    ThirdPartyInfo(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ThirdPartyInfo)) {
            return false;
        }
        ThirdPartyInfo other = (ThirdPartyInfo) obj;
        // Objects.equals treats two nulls as equal, so two records that differ only in a missing
        // email still match when both emails are null.
        return Objects.equals(userId, other.userId) && Objects.equals(name, other.name)
                && Objects.equals(email, other.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, name, email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(email);
    }
}
