/*
 * Holds the SDK's initialization settings as a flat set of values, with no logic beyond reading
 * and writing fields. Most settings are Strings. visitorLoginStatus, phoneLoginStatus,
 * emailLoginStatus and accountLoginStatus are ints, so an unset String reads as null and an unset
 * int reads as 0. Every private field has its own getter and setter pair. Some public fields have
 * no accessors and are used directly, while others also have a pair that reads and writes the same
 * field. No method checks, converts or links values, so each status string means only what its
 * reader makes of it.
 */
package com.calvira.sdk.entity;

/**
 * sdk初始化配置 实体
 */
public class Config {

    /**
     * These three login flags are public ints with no accessors, so callers read them directly,
     * and they stay 0 until something assigns them.
     */
    public int    visitorLoginStatus;
    public int    phoneLoginStatus;
    public int    emailLoginStatus;
    /**
     * Reached only through getNoticeStatus and setNoticeStatus further down, which store and
     * return the reference unchanged.
     */
    private String noticeStatus;
    private String customServiceStatus;
    /**
     * customerService and customServiceStatusInfo are public but also have getter and setter
     * pairs, so a direct write and a setter call change the same value.
     */
    public String customerService;
    public String customServiceStatusInfo;
    /**
     * The four contact-channel strings are private, are each set independently, and have no link
     * to customServiceStatus, so enabling one does not enable the others.
     */
    private String customServiceStatusIM;
    private String customServiceStatusTelephone;
    private String customServiceStatusEmail;
    private String customServiceStatusQQUrl;


    /**
     * All four agreement fields have getter and setter pairs even though two are public; a URL can
     * be set while agreementStatus stays null, since nothing ties them together.
     */
    public String agreementStatus;
    public String agreementStatusUrl;
    private String agreementStatusGuardianshipUrl;
    private String agreementStatusPrivacyPolicyUrl;

    /**
     * Read via getGooglePayStatus, whose setter sits after the hotCloud accessors rather than next
     * to its getter.
     */
    private String googlePayStatus;

    /**
     * switchKey and switchVector are public with no accessors, so code that uses them reads the
     * fields directly; both are null until assigned.
     */
    public String switchKey;
    public String switchVector;


    /**
     * Unlike the int login flags above, this status is a String, so a reader must compare it as
     * text, not as a number.
     */
    public String amazonLoginStatus;

    /**
     * Stored as the exact string given to the setter; this class never decodes or checks it, so a
     * malformed value only surfaces where it is used.
     */
    private String googlePayStatusBase64PublicKey; //google 公钥
    /**
     * These three URL and status strings are public with no accessors and are read straight off
     * the object.
     */
    public String workOrderSystemEntryUrl;
    public String workOrderSystemEntryStatus;

    public String accountCancellationProtocolUrl;

    /**
     * The accessor pair is declared above its field; Java resolves fields anywhere in the class
     * body, so this order has no effect on behaviour.
     */
    public String getSmsCodeStatus() {
        return smsCodeStatus;
    }

    public void setSmsCodeStatus(String smsCodeStatus) {
        this.smsCodeStatus = smsCodeStatus;
    }

    private String smsCodeStatus;

    /**
     * Same layout as the pair above, with the backing field declared after its getter and setter.
     */
    public String getSmsVoiceCodeShowStatus() {
        return smsVoiceCodeShowStatus;
    }

    public void setSmsVoiceCodeShowStatus(String smsVoiceCodeShowStatus) {
        this.smsVoiceCodeShowStatus = smsVoiceCodeShowStatus;
    }

    private String smsVoiceCodeShowStatus;


    /**
     * Six certification statuses and one URL share this block of accessors; each pair touches only
     * its own field, so no status implies another.
     */
    public String getLoginCertificationStatus() {
        return loginCertificationStatus;
    }

    public void setLoginCertificationStatus(String loginCertificationStatus) {
        this.loginCertificationStatus = loginCertificationStatus;
    }

    public String getPayCertificationStatus() {
        return payCertificationStatus;
    }

    public void setPayCertificationStatus(String payCertificationStatus) {
        this.payCertificationStatus = payCertificationStatus;
    }

    public String getVisitorCertificationStatus() {
        return visitorCertificationStatus;
    }

    public void setVisitorCertificationStatus(String visitorCertificationStatus) {
        this.visitorCertificationStatus = visitorCertificationStatus;
    }

    public String getUserCertificationStatus() {
        return userCertificationStatus;
    }

    public void setUserCertificationStatus(String userCertificationStatus) {
        this.userCertificationStatus = userCertificationStatus;
    }

    public String getQqCertificationStatus() {
        return qqCertificationStatus;
    }

    public void setQqCertificationStatus(String qqCertificationStatus) {
        this.qqCertificationStatus = qqCertificationStatus;
    }

    public String getWxCertificationStatus() {
        return wxCertificationStatus;
    }

    public void setWxCertificationStatus(String wxCertificationStatus) {
        this.wxCertificationStatus = wxCertificationStatus;
    }

    /**
     * userCertificationStatusUrl is public as well, so it can be set without this setter and the
     * getter still returns that value.
     */
    public String getUserCertificationStatusUrl() {
        return userCertificationStatusUrl;
    }

    public void setUserCertificationStatusUrl(String userCertificationStatusUrl) {
        this.userCertificationStatusUrl = userCertificationStatusUrl;
    }

    private String loginCertificationStatus;
    private String payCertificationStatus;
    private String visitorCertificationStatus;
    private String userCertificationStatus;
    private String wxCertificationStatus;
    private String qqCertificationStatus;
    public String userCertificationStatusUrl;


    /**
     * The hotCloud, wx, qq, fb and google login and register fields are all private Strings, each
     * reached through its own accessor pair further down.
     */
    private String hotCloudStatisticsStatus;
    private String hotCloudStatisticsStatusAndroidAppKey;
    private String wxLoginStatus;
    private String wxRegisterStatus;
    private String wxUniversalLink;
    private String qqLoginStatus;
    private String qqRegisterStatus;
    private String qqUniversalLink;
    private String fbLoginStatus;
    private String googleLoginStatus;

    /**
     * Four separate terms strings with no fallback between them: if only termsServiceStatus is
     * set, getTermsServiceStatus_EN still returns null.
     */
    private String termsServiceStatus_zh_CN;
    private String termsServiceStatus_zh_TW;
    private String termsServiceStatus_EN;
    private String termsServiceStatus;

    /**
     * The register and login flags here are independent strings; setting noPhoneRegisterStatus
     * does not change phoneRegisterStatus.
     */
    private String phoneRegisterStatus;
    private String noPhoneRegisterStatus;
    private String noPhoneLoginStatus;
    /**
     * The upload log date is kept as a plain String and never parsed here, so its format is
     * whatever the writer supplied.
     */
    private String mobileFeedbackUploadLogDate;


    /**
     * Six feedback fields are private with accessors, but mobileFeedbackErrorLogStatus below is
     * public and has no accessor.
     */
    private String mobileFeedbackWriteLogStatus;
    private String mobileFeedbackLastDayUploadLogStatus;
    private String mobileFeedbackUploadLogUserInfo;
    private String mobileFeedbackUploadLogStatus;
    private String mobileFeedbackButtonStatus;
    private String mobileFeedbackLogStatus;
    public String mobileFeedbackErrorLogStatus;

    /**
     * The step value is a String, so a reader needing a number must parse it; Integer.parseInt on
     * a null step throws NumberFormatException.
     */
    public String onlinetimeLimitStatus;
    public String onlinetimeLimitStatusStep;
    /**
     * The order-limit and sdkVersion fields are private, each with a getter and setter later in
     * the class.
     */
    private String orderAmountLimitStatus;
    private String sdkVersionStatus;
    private String sdkVersionUrl;
    private String sdkVersionUserRegisterStatus;
    private String sdkVersionUserLoginStatus;

    /**
     * The four toutiao strings are stored independently, so a set status with a null aid or
     * channel is possible.
     */
    private String toutiaoStatisticsStatus;
    private String toutiaoStatisticsStatusAid;
    private String toutiaoStatisticsStatusChannel;
    private String toutiaoStatisticsStatusAppName;

    /**
     * Each action-code status is paired with a captcha id, but the setters are independent, so a
     * status can be set while its id stays null.
     */
    private String actionCodeStatus;
    private String actionCodeStatusCaptchaId;
    private String changePasswordActionCodeStatus;
    private String changePasswordActionCodeStatusCaptchaId;

    /**
     * The picture code accessors are declared before the field, like the other pairs placed among
     * the declarations.
     */
    public String getPictureCodeStatus() {
        return pictureCodeStatus;
    }

    public void setPictureCodeStatus(String pictureCodeStatus) {
        this.pictureCodeStatus = pictureCodeStatus;
    }

    private String pictureCodeStatus;

    /**
     * loginHeartStatus and its step are public too, so the getters return whatever a direct
     * assignment last stored.
     */
    public String getLoginHeartStatus() {
        return loginHeartStatus;
    }

    public void setLoginHeartStatus(String loginHeartStatus) {
        this.loginHeartStatus = loginHeartStatus;
    }

    public String getLoginHeartStatusStep() {
        return loginHeartStatusStep;
    }

    public void setLoginHeartStatusStep(String loginHeartStatusStep) {
        this.loginHeartStatusStep = loginHeartStatusStep;
    }

    /**
     * Like onlinetimeLimitStatusStep, the heartbeat step is text; a caller expecting a number must
     * parse it and handle a null or non-numeric value.
     */
    public String loginHeartStatus;
    public String loginHeartStatusStep;

    /**
     * Both FCM fields are private and begin with capitals, so their accessors are getFCMStatusStep
     * and getFCMLoginSynStatus.
     */
    private String FCMStatusStep;
    private String FCMLoginSynStatus;

    /**
     * From here through trackingcloudBuryingPointStatus the ad and analytics settings are public
     * Strings with no accessors, read directly by their users.
     */
    public String topOnStatus; //TopOn广告
    public String topOnAppId;
    public String topOnAppKey;
    public String topOnRewardedUnitId;
    /**
     * Although the name is plural, the banner units are held in one String; splitting it into
     * units is left to the reader.
     */
    public String topOnBannerUnits;
    public String topOnInterstitialUnitId;

    public String appsFlyerStatus;//APPS_Flyer埋点状态
    public String appsFlyerDevKey;//AppsFlyerdevKey

    /**
     * Each event code is a separate String; a null code is simply null, since this class supplies
     * no default.
     */
    public String adjustStatus;
    public String adjustAppToken;
    public String adjustActiveEventCode;
    public String adjustLoginEventCode;
    public String adjustRegisterEventCode;
    public String adjustPurchaseEventCodeV2;
    public String adjustPrePurchaseEventCode;
    public String adjustPayUserCountCode;
    public String adjustPayConsumeEventCodeV2;
    public String adjustSubmitRoleEventCodeV2;

    /**
     * The AppLovin, GoogleAdsMob and solarEngine values are independent public Strings; a status
     * can be set while its ids remain null.
     */
    public String appLovinStatus; //AppLovin广告
    public String appLovinRewardedUnitId;
    public String appLovinBannerUnits;
    public String appLovinRewardAmazonAppId;
    public String googleAdsMobStatus; //GoogleAdsMob广告
    public String googleAdsMobPlacementId;
    public String solarEngineStatus;
    public String solarEngineAppkey;
    public String solarEngineUserId;

    /**
     * The trackingcloud values are stored as given, with no check that the app id, secret, URL and
     * channel id are all present.
     */
    public String firebaseRemoteConfigStatus;
    public String trackingcloudStatus;
    public String trackingcloudStatusAppId;
    public String trackingcloudStatusAppSecret;
    public String trackingcloudStatusUrl;
    public String trackingcloudStatusChannelId;

    public String trackingcloudBuryingPointStatus;

    public String googleAnalyticsStatus;
    /**
     * Area codes are held in one String, so any list structure has to be parsed by the reader.
     */
    public String mobileAreaCodes;
    /**
     * accountLoginStatus is an int like the flags at the top of the class, and defaults to 0 when
     * unset.
     */
    public int accountLoginStatus;
    /**
     * Private, with the unusual accessor names getiOSVisitorLoginStatus and
     * setiOSVisitorLoginStatus at the end of the class.
     */
    private String iOSVisitorLoginStatus;

    /**
     * The two change-password accessor pairs and the two action-code pairs below each read or
     * write only their own field.
     */
    public String getChangePasswordActionCodeStatusCaptchaId() {
        return changePasswordActionCodeStatusCaptchaId;
    }

    public void setChangePasswordActionCodeStatusCaptchaId(String changePasswordActionCodeStatusCaptchaId) {
        this.changePasswordActionCodeStatusCaptchaId = changePasswordActionCodeStatusCaptchaId;
    }

    public String getChangePasswordActionCodeStatus() {
        return changePasswordActionCodeStatus;
    }

    public void setChangePasswordActionCodeStatus(String changePasswordActionCodeStatus) {
        this.changePasswordActionCodeStatus = changePasswordActionCodeStatus;
    }

    public String getActionCodeStatusCaptchaId() {
        return actionCodeStatusCaptchaId;
    }
    public void setActionCodeStatusCaptchaId(String actionCodeStatusCaptchaId) {
        this.actionCodeStatusCaptchaId = actionCodeStatusCaptchaId;
    }

    public String getActionCodeStatus() {
        return actionCodeStatus;
    }

    public void setActionCodeStatus(String actionCodeStatus) {
        this.actionCodeStatus = actionCodeStatus;
    }

    /**
     * One getter and setter per locale, each returning exactly what its setter stored.
     */
    public String getTermsServiceStatus_zh_CN() {
        return termsServiceStatus_zh_CN;
    }

    public void setTermsServiceStatus_zh_CN(String termsServiceStatus_zh_CN) {
        this.termsServiceStatus_zh_CN = termsServiceStatus_zh_CN;
    }

    public String getTermsServiceStatus_zh_TW() {
        return termsServiceStatus_zh_TW;
    }

    public void setTermsServiceStatus_zh_TW(String termsServiceStatus_zh_TW) {
        this.termsServiceStatus_zh_TW = termsServiceStatus_zh_TW;
    }

    public String getTermsServiceStatus_EN() {
        return termsServiceStatus_EN;
    }

    public void setTermsServiceStatus_EN(String termsServiceStatus_EN) {
        this.termsServiceStatus_EN = termsServiceStatus_EN;
    }

    public String getHotCloudStatisticsStatusAndroidAppKey() {
        return hotCloudStatisticsStatusAndroidAppKey;
    }

    public void setHotCloudStatisticsStatusAndroidAppKey(String hotCloudStatisticsStatusAndroidAppKey) {
        this.hotCloudStatisticsStatusAndroidAppKey = hotCloudStatisticsStatusAndroidAppKey;
    }

    /**
     * agreementStatus and agreementStatusUrl are public, so these accessors sit alongside direct
     * field access to the same values.
     */
    public String getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(String agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public String getAgreementStatusPrivacyPolicyUrl() {
        return agreementStatusPrivacyPolicyUrl;
    }
    public String getAgreementStatusGuardianshipUrl() {
        return agreementStatusGuardianshipUrl;
    }

    public String getAgreementStatusUrl() {
        return agreementStatusUrl;
    }

    public void setAgreementStatusGuardianshipUrl(String agreementStatusGuardianshipUrl) {
        this.agreementStatusGuardianshipUrl = agreementStatusGuardianshipUrl;
    }

    public void setAgreementStatusPrivacyPolicyUrl(String agreementStatusPrivacyPolicyUrl) {
        this.agreementStatusPrivacyPolicyUrl = agreementStatusPrivacyPolicyUrl;
    }

    public void setAgreementStatusUrl(String agreementStatusUrl) {
        this.agreementStatusUrl = agreementStatusUrl;
    }

    /**
     * Both sdkVersion user flags are plain Strings with no link to sdkVersionStatus.
     */
    public String getSdkVersionUserLoginStatus() {
        return sdkVersionUserLoginStatus;
    }

    public void setSdkVersionUserLoginStatus(String sdkVersionUserLoginStatus) {
        this.sdkVersionUserLoginStatus = sdkVersionUserLoginStatus;
    }

    public String getSdkVersionUserRegisterStatus() {
        return sdkVersionUserRegisterStatus;
    }

    public void setSdkVersionUserRegisterStatus(String sdkVersionUserRegisterStatus) {
        this.sdkVersionUserRegisterStatus = sdkVersionUserRegisterStatus;
    }

    /**
     * The three register and login accessor pairs are independent, so they can hold values that
     * contradict each other.
     */
    public String getPhoneRegisterStatus() {
        return phoneRegisterStatus;
    }

    public void setPhoneRegisterStatus(String phoneRegisterStatus) {
        this.phoneRegisterStatus = phoneRegisterStatus;
    }

    public String getNoPhoneRegisterStatus() {
        return noPhoneRegisterStatus;
    }

    public void setNoPhoneRegisterStatus(String noPhoneRegisterStatus) {
        this.noPhoneRegisterStatus = noPhoneRegisterStatus;
    }

    public String getNoPhoneLoginStatus() {
        return noPhoneLoginStatus;
    }

    public void setNoPhoneLoginStatus(String noPhoneLoginStatus) {
        this.noPhoneLoginStatus = noPhoneLoginStatus;
    }

    /**
     * Plain pass-through accessors for the capitalised FCM fields declared above.
     */
    public String getFCMStatusStep() {
        return FCMStatusStep;
    }

    public void setFCMStatusStep(String FCMStatusStep) {
        this.FCMStatusStep = FCMStatusStep;
    }

    public String getFCMLoginSynStatus() {
        return FCMLoginSynStatus;
    }

    public void setFCMLoginSynStatus(String FCMLoginSynStatus) {
        this.FCMLoginSynStatus = FCMLoginSynStatus;
    }


    /**
     * Returns the same reference the setter last stored, or null if it was never set.
     */
    public String getGooglePayStatusBase64PublicKey() {
        return googlePayStatusBase64PublicKey;
    }

    public void setGooglePayStatusBase64PublicKey(String googlePayStatusBase64PublicKey) {
        this.googlePayStatusBase64PublicKey = googlePayStatusBase64PublicKey;
    }

    /**
     * The locale-free terms status, separate from the three per-locale fields with their own
     * accessors above.
     */
    public String getTermsServiceStatus() {
        return termsServiceStatus;
    }

    public void setTermsServiceStatus(String termsServiceStatus) {
        this.termsServiceStatus = termsServiceStatus;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    /**
     * Feedback accessors follow, each mapping to exactly one private field without transformation.
     */
    public String getMobileFeedbackUploadLogDate() {
        return mobileFeedbackUploadLogDate;
    }

    public void setMobileFeedbackUploadLogDate(String mobileFeedbackUploadLogDate) {
        this.mobileFeedbackUploadLogDate = mobileFeedbackUploadLogDate;
    }

    public String getMobileFeedbackUploadLogStatus() {
        return mobileFeedbackUploadLogStatus;
    }

    public void setMobileFeedbackUploadLogStatus(String mobileFeedbackUploadLogStatus) {
        this.mobileFeedbackUploadLogStatus = mobileFeedbackUploadLogStatus;
    }

    public String getMobileFeedbackButtonStatus() {
        return mobileFeedbackButtonStatus;
    }

    public void setMobileFeedbackButtonStatus(String mobileFeedbackButtonStatus) {
        this.mobileFeedbackButtonStatus = mobileFeedbackButtonStatus;
    }



    public String getMobileFeedbackLogStatus() {
        return mobileFeedbackLogStatus;
    }

    public void setMobileFeedbackLogStatus(String mobileFeedbackLogStatus) {
        this.mobileFeedbackLogStatus = mobileFeedbackLogStatus;
    }


    public String getMobileFeedbackWriteLogStatus() {
        return mobileFeedbackWriteLogStatus;
    }

    public void setMobileFeedbackWriteLogStatus(String mobileFeedbackWriteLogStatus) {
        this.mobileFeedbackWriteLogStatus = mobileFeedbackWriteLogStatus;
    }

    public String getMobileFeedbackLastDayUploadLogStatus() {
        return mobileFeedbackLastDayUploadLogStatus;
    }

    public void setMobileFeedbackLastDayUploadLogStatus(String mobileFeedbackLastDayUploadLogStatus) {
        this.mobileFeedbackLastDayUploadLogStatus = mobileFeedbackLastDayUploadLogStatus;
    }


    public String getMobileFeedbackUploadLogUserInfo() {
        return mobileFeedbackUploadLogUserInfo;
    }

    public void setMobileFeedbackUploadLogUserInfo(String mobileFeedbackUploadLogUserInfo) {
        this.mobileFeedbackUploadLogUserInfo = mobileFeedbackUploadLogUserInfo;
    }


    /**
     * The toutiao accessors store and return their four strings unchanged.
     */
    public String getToutiaoStatisticsStatus() {
        return toutiaoStatisticsStatus;
    }

    public void setToutiaoStatisticsStatus(String toutiaoStatisticsStatus) {
        this.toutiaoStatisticsStatus = toutiaoStatisticsStatus;
    }

    public String getToutiaoStatisticsStatusAid() {
        return toutiaoStatisticsStatusAid;
    }

    public void setToutiaoStatisticsStatusAid(String toutiaoStatisticsStatusAid) {
        this.toutiaoStatisticsStatusAid = toutiaoStatisticsStatusAid;
    }

    public String getToutiaoStatisticsStatusChannel() {
        return toutiaoStatisticsStatusChannel;
    }

    public void setToutiaoStatisticsStatusChannel(String toutiaoStatisticsStatusChannel) {
        this.toutiaoStatisticsStatusChannel = toutiaoStatisticsStatusChannel;
    }

    public String getToutiaoStatisticsStatusAppName() {
        return toutiaoStatisticsStatusAppName;
    }

    public void setToutiaoStatisticsStatusAppName(String toutiaoStatisticsStatusAppName) {
        this.toutiaoStatisticsStatusAppName = toutiaoStatisticsStatusAppName;
    }


    /**
     * sdkVersionStatus and sdkVersionUrl are set separately, so a URL may be present while the
     * status is null.
     */
    public String getSdkVersionStatus() {
        return sdkVersionStatus;
    }

    public void setSdkVersionStatus(String sdkVersionStatus) {
        this.sdkVersionStatus = sdkVersionStatus;
    }

    public String getSdkVersionUrl() {
        return sdkVersionUrl;
    }

    public void setSdkVersionUrl(String sdkVersionUrl) {
        this.sdkVersionUrl = sdkVersionUrl;
    }

    /**
     * onlinetimeLimitStatus is public, so this getter and setter are one of two ways to reach it.
     */
    public String getOnlinetimeLimitStatus() {
        return onlinetimeLimitStatus;
    }
    public void setOnlinetimeLimitStatus(String onlinetimeLimitStatus) {
        this.onlinetimeLimitStatus = onlinetimeLimitStatus;
    }

    public String getOnlinetimeLimitStatusStep() {
        return onlinetimeLimitStatusStep;
    }

    public void setOnlinetimeLimitStatusStep(String onlinetimeLimitStatusStep) {
        this.onlinetimeLimitStatusStep = onlinetimeLimitStatusStep;
    }

    /**
     * The order amount limit is a String; any numeric use requires parsing by the caller.
     */
    public String getOrderAmountLimitStatus() {
        return orderAmountLimitStatus;
    }

    public void setOrderAmountLimitStatus(String orderAmountLimitStatus) {
        this.orderAmountLimitStatus = orderAmountLimitStatus;
    }



    public String getGooglePayStatus() {
        return googlePayStatus;
    }

    /**
     * The hotCloud accessors sit between googlePayStatus's getter and setter, which are otherwise
     * a normal pair.
     */
    public String getHotCloudStatisticsStatus() {
        return hotCloudStatisticsStatus;
    }

    public void setHotCloudStatisticsStatus(String hotCloudStatisticsStatus) {
        this.hotCloudStatisticsStatus = hotCloudStatisticsStatus;
    }

    public void setGooglePayStatus(String googlePayStatus) {
        this.googlePayStatus = googlePayStatus;
    }

    /**
     * The wx and qq accessors each handle a single field; the login, register and universal-link
     * values are never cross-checked.
     */
    public String getWxLoginStatus() {
        return wxLoginStatus;
    }

    public void setWxLoginStatus(String wxLoginStatus) {
        this.wxLoginStatus = wxLoginStatus;
    }

    public String getWxRegisterStatus() {
        return wxRegisterStatus;
    }

    public void setWxRegisterStatus(String wxRegisterStatus) {
        this.wxRegisterStatus = wxRegisterStatus;
    }

    public String getWxUniversalLink() {
        return wxUniversalLink;
    }

    public void setWxUniversalLink(String wxUniversalLink) {
        this.wxUniversalLink = wxUniversalLink;
    }

    public String getQqLoginStatus() {
        return qqLoginStatus;
    }

    public void setQqLoginStatus(String qqLoginStatus) {
        this.qqLoginStatus = qqLoginStatus;
    }

    public String getQqRegisterStatus() {
        return qqRegisterStatus;
    }

    public void setQqRegisterStatus(String qqRegisterStatus) {
        this.qqRegisterStatus = qqRegisterStatus;
    }

    public String getQqUniversalLink() {
        return qqUniversalLink;
    }

    public void setQqUniversalLink(String qqUniversalLink) {
        this.qqUniversalLink = qqUniversalLink;
    }

    /**
     * The fb and google login accessor pairs are simple pass-throughs like the others.
     */
    public String getFbLoginStatus() {
        return fbLoginStatus;
    }

    public void setFbLoginStatus(String fbLoginStatus) {
        this.fbLoginStatus = fbLoginStatus;
    }

    public String getGoogleLoginStatus() {
        return googleLoginStatus;
    }

    public void setGoogleLoginStatus(String googleLoginStatus) {
        this.googleLoginStatus = googleLoginStatus;
    }

    /**
     * customServiceStatus and customerService differ in spelling and are separate fields, so
     * setting one leaves the other unchanged.
     */
    public String getCustomServiceStatus() {
        return customServiceStatus;
    }

    public void setCustomServiceStatus(String customServiceStatus) {
        this.customServiceStatus = customServiceStatus;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getCustomServiceStatusInfo() {
        return customServiceStatusInfo;
    }

    public void setCustomServiceStatusInfo(String customServiceStatusInfo) {
        this.customServiceStatusInfo = customServiceStatusInfo;
    }

    public String getCustomServiceStatusIM() {
        return customServiceStatusIM;
    }

    public void setCustomServiceStatusIM(String customServiceStatusIM) {
        this.customServiceStatusIM = customServiceStatusIM;
    }

    public String getCustomServiceStatusTelephone() {
        return customServiceStatusTelephone;
    }

    public void setCustomServiceStatusTelephone(String customServiceStatusTelephone) {
        this.customServiceStatusTelephone = customServiceStatusTelephone;
    }

    public String getCustomServiceStatusEmail() {
        return customServiceStatusEmail;
    }

    public void setCustomServiceStatusEmail(String customServiceStatusEmail) {
        this.customServiceStatusEmail = customServiceStatusEmail;
    }

    /**
     * Last of the contact-channel accessors; as with the others, it is not gated by
     * customServiceStatus.
     */
    public String getCustomServiceStatusQQUrl() {
        return customServiceStatusQQUrl;
    }

    public void setCustomServiceStatusQQUrl(String customServiceStatusQQUrl) {
        this.customServiceStatusQQUrl = customServiceStatusQQUrl;
    }

    /**
     * The accessor name keeps the field's lowercase i after get, and callers must use that exact
     * spelling.
     */
    public String getiOSVisitorLoginStatus() {
        return iOSVisitorLoginStatus;
    }

    public void setiOSVisitorLoginStatus(String iOSVisitorLoginStatus) {
        this.iOSVisitorLoginStatus = iOSVisitorLoginStatus;
    }
}
