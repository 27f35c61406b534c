// Stand-in for the tracking SDK's init parameters (com.calvira.sdk.tracking.sdk): the fields the
// SDK fills before XJTracking.initWithKeyAndChannelId.
package com.calvira.sdk.tracking.sdk;

public class CalviRaInitParam {
    public String appKey;
    public String appSecret;
    public String channelId;
    public EncryptionType encryptionType;
    public String oaid;
    public String assetFileName;
    public String oaidLibraryString;
}
