/*
 * Runs the SDK start-up sequence from one shared instance and writes nearly all of its results
 * into static GlobalConfig fields. init copies request values and device facts, and
 * setupDeviceAndFetchConfig (reached through initWithAuth or start) gathers device identifiers and
 * sends the config and web-game config requests. When the config response arrives, applyConfig
 * copies the server switches, initializes the encryptor and the other modules, and decides whether
 * authorization succeeded. It then reports the outcome through the init callback held by
 * CallbackRegistry, and it also sends device registration and activation requests signed with a
 * content string cached in SharedPrefs. init must run before start, because start reads
 * introduction and gamePid from GlobalConfig as they stand.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvira.sdk.ads.AdsException;
import com.calvira.sdk.constant.XJCode;
import com.calvira.sdk.entity.Config;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.DeviceActiveRequest;
import com.calvira.sdk.http.data.request.WebGameConfigRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.tracking.sdk.GetOAIDHelperNew;
import com.calvira.sdk.tracking.sdk.OnGetOAIResultListener;
import com.calvira.sdk.util.XJGame;
import com.calvira.sdk.util.common.TelephoneUtil;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Only two instance flags live here; every other value this class produces is a static
 * GlobalConfig field, so later calls overwrite what earlier calls stored.
 */
public class XJInitManager {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static XJInitManager instance = new XJInitManager();
    /**
     * Set true at the end of setupDeviceAndFetchConfig, which is before the asynchronous config
     * request has answered.
     */
    private boolean initialized = false;
    /**
     * Cleared by every fetchConfig call and set true in applyConfig only when hasRequiredMetaData
     * passes, so isAuthorized reports false while a config request is pending or after it failed.
     */
    private boolean authorized = false;

    private XJInitManager() {
    }

    /**
     * The checks run in a fixed order, so zh-CN with a Hant script yields 1002 rather than 1001,
     * and any locale not matched falls back to 1000; for example ru_RU becomes the tag "ru-RU" and
     * maps to 1010.
     */
    private static void applyLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // With no country the tag ends in a bare hyphen, e.g. a plain "en" locale gives "en-",
        // which still matches the English branch, while a plain "zh" gives "zh-" and falls through
        // to English.
        String tag = locale.getLanguage() + "-" + locale.getCountry();
        if (tag.equals("zh-CN")) {
            // Locale.getScript returns an empty string when no script is set, so this comparison
            // is safe to call and only an explicit Hant script switches zh-CN to traditional.
            if (locale.getScript().toLowerCase().equals("hant")) {
                GlobalConfig.languageCode = "1002"; // zh-Hant (繁体)
            } else {
                GlobalConfig.languageCode = "1001"; // zh-Hans (简体)
            }
        } else if (tag.equals("zh-TW")) {
            GlobalConfig.languageCode = "1002"; // zh-Hant (繁体)
        } else if (tag.startsWith("en-")) {
            GlobalConfig.languageCode = "1000"; // English
        } else if (tag.equals("zh-HK")) {
            GlobalConfig.languageCode = "1003"; // zh-HK (繁体)
        } else if (tag.toLowerCase().startsWith("ru-")) {
            GlobalConfig.languageCode = "1010"; // Русский
        } else { // 不在范围的语言使用英文
            GlobalConfig.languageCode = "1000";
        }
    }

    /**
     * Reuses the guid stored in SharedPrefs; on the first run it generates a 50-character random
     * string and persists it, so the same value survives later launches. setupDeviceAndFetchConfig
     * relies on the GlobalConfig side effect, not the returned value.
     */
    private static String loadGuid(Context context) {
        GlobalConfig.guid = SharedPrefs.getInstance(context).getString("guid");
        if (TextUtils.isEmpty(GlobalConfig.guid)) {
            GlobalConfig.guid = RandomStringUtil.generate(50);
            SharedPrefs.getInstance(context).putString("guid", GlobalConfig.guid);
        }
        return GlobalConfig.guid;
    }

    /**
     * Same create-once pattern as loadGuid: a random UUID loses its four hyphens and is
     * uppercased, giving 32 hexadecimal characters stored under v_imei and reused afterwards.
     */
    private static void loadVirtualImei(Context context) {
        GlobalConfig.virtualImei = SharedPrefs.getInstance(context).getString("v_imei");
        if (TextUtils.isEmpty(GlobalConfig.virtualImei)) {
            GlobalConfig.virtualImei = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            SharedPrefs.getInstance(context).putString("v_imei", GlobalConfig.virtualImei);
        }
        SdkLogger.getInstance(false).debug("获取虚拟IMEI： " + GlobalConfig.virtualImei);
    }

    /**
     * Asynchronous; webGameConfigStatus becomes "100" with the response data on success or "101"
     * on failure, and keeps its previous value until the response arrives.
     */
    private static void fetchWebGameConfig(Context context) {
        HttpClient.getInstance()
                .enqueue(UserApi.getWebGameConfig(new WebGameConfigRequest()), new HttpClient.ResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(DataResponse<String> response) {
                        GlobalConfig.webGameConfigStatus = "100";
                        GlobalConfig.webGameConfig = response.data;
                    }

                    @Override
                    public void onFailure(XJNetworkException e) {
                        GlobalConfig.webGameConfigStatus = "101";
                    }
                });
    }

    /**
     * Runs as the last step of init, after every request-derived and device-derived GlobalConfig
     * field is set.
     */
    private void startServices(Context context) {
        ServiceRegistry.getInstance().start(context);
    }

    /**
     * Defaults to true when the key was never written, so a fresh install counts as the first
     * authorization until the privacy dialog is dismissed and showPrivacyDialog stores false.
     */
    private boolean isFirstAuth(Context context) {
        return SharedPrefs.getInstance(context).getBoolean("sp_first_auth", true);
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public static XJInitManager getInstance() {
        return instance;
    }

    /**
     * 所有初始化操作均由此入口开始
     * SDK初始化-不触发授权流程
     */
    public void init(Context context, AuthorizationRequest request) {
        SdkLogger.getInstance().info("开始初始化数据");

        // The OAID is delivered through a callback, so GlobalConfig.oaid may still be empty when
        // init returns.
        fetchOaid(context, request);
        try {
            //获取渠道号
            GlobalConfig.introduction = ChannelResolver.resolveChannel(context, "63000000");
            SdkLogger.getInstance(false).info("获取到当前渠道号为：" + GlobalConfig.introduction);
        } catch (Exception e) {
            // The failure is rethrown unchecked, which stops init before the pid and the remaining
            // GlobalConfig fields are set.
            SdkLogger.getInstance().error("获取到当前渠道号异常：" + e.getMessage());
            throw new RuntimeException(e);
        }
        //PID的配置
        String pid = request.getPid();
        // An empty pid falls back to the game id; e.g. pid "" and gameId "123" store "123", and if
        // both are empty init throws before any further field is written.
        if (TextUtils.isEmpty(request.getPid())) {
            pid = request.getGameId();
        }
        if (TextUtils.isEmpty(pid)) {
            throw new RuntimeException("授权接口需要设置PID参数");
        }
        // pid and gamePid receive the same value, and later requests read gamePid. In the
        // following steps Boolean.parseBoolean turns anything but "true" (any case) into false,
        // and Integer.parseInt throws NumberFormatException on a null or non-numeric screen type.
        GlobalConfig.pid = pid;
        //获取到游戏的PID参数
        GlobalConfig.gamePid = pid;
        //是否全面的全屏模式
        GlobalConfig.fullScreen = Boolean.parseBoolean(request.getFullScreen());
        //设置横竖屏
        GlobalConfig.screenOrientation = Integer.parseInt(request.getScreentype());
        //游戏版本
        GlobalConfig.gameVersion = getAppVersionName(context);
        //包名
        GlobalConfig.packageName = context.getPackageName();
        //游戏名称
        GlobalConfig.gameName = request.getGameName();
        // 语言标识：1000-英文 1001-中文简体 1002-中文繁体 1003-香港繁体 1010-俄语
        applyLanguageCode(context);
        //手机信息
        GlobalConfig.deviceModel = TelephoneUtil.getDeviceModel();
        //手机系统版本
        GlobalConfig.systemVersion = String.valueOf(TelephoneUtil.getSystemVersion());
        // These two request values are stored here, while fetchOaid has already read the same
        // values straight from the request at the start of init.
        GlobalConfig.assetFileName = request.getAssetFileName();
        GlobalConfig.oaidLibraryString = request.getOaidLibraryString();
        // 判断是否为模拟器
        GlobalConfig.isEmulator = EmulatorDetector.isEmulator(context);

        SdkLogger.getInstance().info("introduction====>" + GlobalConfig.introduction);
        // Everything above must be set before services start, since this is the last step and
        // nothing in init runs after it.
        startServices(context);
    }

    /**
     * SDK初始化-触发授权流程
     */
    public void initWithAuth(Activity activity, AuthorizationRequest request) {
        // init runs first so that introduction and gamePid are populated before they are passed
        // on.
        init(activity, request);
        setupDeviceAndFetchConfig(activity, GlobalConfig.introduction, GlobalConfig.gamePid);
    }

    /**
     * Skips init and passes whatever introduction and gamePid GlobalConfig currently holds, so it
     * is meant to follow an earlier init call.
     */
    public void start(Activity activity) {
        //重要参数的配置
        setupDeviceAndFetchConfig(activity, GlobalConfig.introduction, GlobalConfig.gamePid);
    }

    /**
     * Collects device identifiers and then issues the config and web-game config requests; both
     * are asynchronous, so applyConfig later runs from the config callback rather than from here.
     */
    private void setupDeviceAndFetchConfig(Activity activity, String introduction, String pid) {
        //IMEI，过长时取其摘要
        String imei = TelephoneUtil.getIMEI(activity);
        // An IMEI longer than 60 characters is replaced by its MD5 digest, for which getIMEI is
        // called a second time; shorter values are stored unchanged.
        GlobalConfig.imei = imei.length() > 60 ? Md5Util.md5(TelephoneUtil.getIMEI(activity)) : imei;
        //获取设备安卓ID
        GlobalConfig.androidId = TelephoneUtil.getAndroidId(activity);
        // The virtual IMEI and guid are loaded before fetchConfig, because registerDevice, reached
        // later from applyConfig, reads GlobalConfig.guid.
        loadVirtualImei(activity);
        //获取AndroidMac地址
        GlobalConfig.macAddress = TelephoneUtil.getLocalMacAddress(activity);
        //获取GUID的值，如果存在就用原来的
        loadGuid(activity);
        //配置信息拉取
        fetchConfig(activity, introduction, pid);
        // Sent right after the config request without waiting for it, so the two responses can
        // arrive in either order.
        fetchWebGameConfig(activity);
        initialized = true;
    }

    /**
     * Invoked from applyConfig right after the encryptor is initialized, with the same non-null
     * Config.
     */
    private void onConfigApplied(Config config) {
    }

    /**
     * Copies the server config into GlobalConfig in a fixed order, then registers the device if
     * needed, initializes modules, decides authorization and reports activation. Fields whose key
     * is absent or whose value is empty keep what an earlier call stored.
     */
    private void applyConfig(Config config, Activity activity) {
        // Any init-fail dialog left from an earlier failed attempt is closed before this attempt
        // decides again.
        DialogManager.getInstance().closeInitFailDialog();

        // ConfigParser.parse is called before the null check below, so it also receives the config
        // when the response carried no data.
        Map<String, String> configMap = ConfigParser.parse(config);

        // A missing config shows the failure dialog and returns without a callback, leaving
        // authorized false as fetchConfig set it.
        if (config == null) {
            DialogManager.getInstance().showInitFailDialog(activity);
            return;
        }
        GlobalConfig.config = config;

        //获取des key
        if (!TextUtils.isEmpty(config.switchKey)) {
            // A missing key or vector is only logged; the previous default stays in GlobalConfig
            // and initialization continues.
            GlobalConfig.defaultSwitchKey = config.switchKey;
        } else {
            SdkLogger.getInstance().error("請先配置Des加密key");
        }

        //获取des向量
        if (!TextUtils.isEmpty(config.switchVector)) {
            GlobalConfig.defaultSwitchVector = config.switchVector;
        } else {
            SdkLogger.getInstance().error("請先配置Des加密矢量");
        }
        // Runs after the key and vector are stored; getOrCreateContent, which encrypts, is reached
        // only later in this method, after this init.
        EncryptorFactory.getEncryptor().init(activity);
        onConfigApplied(config);

        //心迹云开关
        if (!TextUtils.isEmpty(config.trackingcloudStatus)) {
            // The tracking-cloud settings are copied as a group only when the status is non-empty;
            // otherwise all five fields keep their earlier values.
            GlobalConfig.trackingCloudStatus = config.trackingcloudStatus;
            GlobalConfig.trackingCloudChannelId = config.trackingcloudStatusChannelId;
            GlobalConfig.trackingCloudAppId = config.trackingcloudStatusAppId;
            GlobalConfig.trackingCloudAppSecret = config.trackingcloudStatusAppSecret;
            GlobalConfig.trackingCloudUrl = config.trackingcloudStatusUrl;
            // The app secret is masked in this log line while the other settings are printed.
            SdkLogger.getInstance(false).info(" 心迹云开关 = " + GlobalConfig.trackingCloudStatus + ", channelId = " + GlobalConfig.trackingCloudChannelId + ", appId = " + GlobalConfig.trackingCloudAppId + ", appSecret = ***" + ", baseUrl = " + GlobalConfig.trackingCloudUrl + ", introduction = " + GlobalConfig.introduction);
        }

        //adjust 开关
        if (!TextUtils.isEmpty(config.adjustStatus)) {
            GlobalConfig.adjustStatus = config.adjustStatus;
            GlobalConfig.adjustAppToken = config.adjustAppToken;
            GlobalConfig.adjustActiveEventCode = config.adjustActiveEventCode;
            GlobalConfig.adjustRegisterEventCode = config.adjustRegisterEventCode;
            GlobalConfig.adjustLoginEventCode = config.adjustLoginEventCode;
            // The V2 fields of the config feed the GlobalConfig fields without that suffix for
            // submit role, purchase and pay consume.
            GlobalConfig.adjustSubmitRoleEventCode = config.adjustSubmitRoleEventCodeV2;
            GlobalConfig.adjustPrePurchaseEventCode = config.adjustPrePurchaseEventCode;
            GlobalConfig.adjustPurchaseEventCode = config.adjustPurchaseEventCodeV2;
            GlobalConfig.adjustPayConsumeEventCode = config.adjustPayConsumeEventCodeV2;
            GlobalConfig.adjustPayUserCountCode = config.adjustPayUserCountCode;
            SdkLogger.getInstance(false).info(" adjust开关 = " + GlobalConfig.adjustStatus + ", ADJUST_APP_TOKEN = " + GlobalConfig.adjustAppToken + ", ADJUST_ACTIVE_EVENT = " + GlobalConfig.adjustActiveEventCode + ", ADJUST_REGISTER_EVENT = " + GlobalConfig.adjustRegisterEventCode + ", ADJUST_LOGIN_EVENT = " + GlobalConfig.adjustLoginEventCode + ", ADJUST_SUBMIT_ROLE_EVENT = " + GlobalConfig.adjustSubmitRoleEventCode + ", ADJUST_PRE_PURCHASE_EVENT = " + GlobalConfig.adjustPrePurchaseEventCode + ", ADJUST_PURCHASE_EVENT = " + GlobalConfig.adjustPurchaseEventCode + ", ADJUST_PAY_CONSUME_EVENT = " + GlobalConfig.adjustPayConsumeEventCode + ", ADJUST_PAY_USER_COUNT = " + GlobalConfig.adjustPayUserCountCode);
        }

        //Firebase 开关
        if (!TextUtils.isEmpty(config.googleAnalyticsStatus)) {
            GlobalConfig.googleAnalyticsStatus = config.googleAnalyticsStatus;
            SdkLogger.getInstance(false).info(" Firebase开关 = " + GlobalConfig.googleAnalyticsStatus);
        }

        //get验证码的ID
        if (configMap.containsKey("actionCodeStatusCaptchaId")) {
            // From here on most switches come from the parsed map, each copied only when its key
            // is present.
            GlobalConfig.actionCodeCaptchaId = configMap.get("actionCodeStatusCaptchaId");
        }

        //get验证码的开关
        if (configMap.containsKey("actionCodeStatus")) {
            GlobalConfig.actionCodeStatus = configMap.get("actionCodeStatus");
        }

        //客服开关
        if (configMap.containsKey("customServiceStatus")) {
            GlobalConfig.customServiceStatus = configMap.get("customServiceStatus");
        }

        //邮箱开关
        if (configMap.containsKey("customServiceStatusEmail")) {
            GlobalConfig.customServiceEmail = configMap.get("customServiceStatusEmail");
        }

        //IM开关
        if (configMap.containsKey("customServiceStatusIM")) {
            GlobalConfig.customServiceIm = configMap.get("customServiceStatusIM");
        }

        //电话开关
        if (configMap.containsKey("customServiceStatusTelephone")) {
            GlobalConfig.customServiceTelephone = configMap.get("customServiceStatusTelephone");
        }

        //英文版的服务条例
        if (configMap.containsKey("termsServiceStatus_EN")) {
            GlobalConfig.termsServiceEn = configMap.get("termsServiceStatus_EN");
        }

        //中文简体的服务条例
        if (configMap.containsKey("termsServiceStatus_zh_CN")) {
            GlobalConfig.termsServiceZhCn = configMap.get("termsServiceStatus_zh_CN");
        }

        //中文繁体的服务条例
        if (configMap.containsKey("termsServiceStatus_zh_TW")) {
            GlobalConfig.termsServiceZhTw = configMap.get("termsServiceStatus_zh_TW");
        }

        //FB的开关
        if (configMap.containsKey("fbLoginStatus")) {
            GlobalConfig.fbLoginStatus = configMap.get("fbLoginStatus");
        }

        //google的开关
        if (configMap.containsKey("googleLoginStatus")) {
            GlobalConfig.googleLoginStatus = configMap.get("googleLoginStatus");
        }

        //google验证充值的开关
        if (configMap.containsKey("googlePayStatus")) {
            GlobalConfig.googlePayStatus = configMap.get("googlePayStatus");
        }

        //google的验证充值公钥
        if (configMap.containsKey("googlePayStatusBase64PublicKey")) {
            // The key is stored as delivered; nothing here decodes or checks it.
            GlobalConfig.googlePayPublicKey = configMap.get("googlePayStatusBase64PublicKey");
        }

        //修改密码的验证码开关
        if (configMap.containsKey("changePasswordActionCodeStatus")) {
            GlobalConfig.changePasswordActionCodeStatus = configMap.get("changePasswordActionCodeStatus");
        }

        //修改密码的验证码ID
        if (configMap.containsKey("changePasswordActionCodeStatusCaptchaId")) {
            GlobalConfig.changePasswordCaptchaId = configMap.get("changePasswordActionCodeStatusCaptchaId");
        }

        //QQUrl
        if (configMap.containsKey("customServiceStatusQQUrl")) {
            GlobalConfig.customServiceQqUrl = configMap.get("customServiceStatusQQUrl");
        }

        if (configMap.containsKey("hotCloudStatisticsStatus")) {
            GlobalConfig.hotCloudStatisticsStatus = configMap.get("hotCloudStatisticsStatus");
        }

        if (configMap.containsKey("hotCloudStatisticsStatusAndroidAppKey")) {
            GlobalConfig.hotCloudAppKey = configMap.get("hotCloudStatisticsStatusAndroidAppKey");
        }

        if (configMap.containsKey("toutiaoStatisticsStatus")) {
            GlobalConfig.toutiaoStatisticsStatus = configMap.get("toutiaoStatisticsStatus");
        }

        if (configMap.containsKey("toutiaoStatisticsStatusAppName")) {
            GlobalConfig.toutiaoAppName = configMap.get("toutiaoStatisticsStatusAppName");
        }

        if (configMap.containsKey("toutiaoStatisticsStatusChannel")) {
            GlobalConfig.toutiaoChannel = configMap.get("toutiaoStatisticsStatusChannel");
        }

        if (configMap.containsKey("toutiaoStatisticsStatusAid")) {
            GlobalConfig.toutiaoAid = configMap.get("toutiaoStatisticsStatusAid");
        }

        if (configMap.containsKey("visitorLoginStatus")) {
            GlobalConfig.visitorLoginStatus = configMap.get("visitorLoginStatus");
        }

        if (configMap.containsKey("sdkVersionUserLoginStatus")) {
            GlobalConfig.sdkVersionUserLoginStatus = configMap.get("sdkVersionUserLoginStatus");
            SdkLogger.getInstance().error("==>sdkVersionUserLoginStatus==" + GlobalConfig.sdkVersionUserLoginStatus);
        }

        if (configMap.containsKey("sdkVersionUserRegisterStatus")) {
            GlobalConfig.sdkVersionUserRegisterStatus = configMap.get("sdkVersionUserRegisterStatus");
            SdkLogger.getInstance().error("==>userRegisterStatus==" + GlobalConfig.sdkVersionUserRegisterStatus);
        }

        if (configMap.containsKey("sdkVersionUrl")) {
            GlobalConfig.sdkVersionUrl = configMap.get("sdkVersionUrl");
        }

        if (configMap.containsKey("sdkVersionStatus")) {
            GlobalConfig.sdkVersionStatus = configMap.get("sdkVersionStatus");
            SdkLogger.getInstance().info("SDK_VERSION_STATUS(版本控制，用于升级):" + GlobalConfig.sdkVersionStatus);
        }

        // The update dialog needs both the status "100" and a non-empty URL; e.g. status "100"
        // with an empty URL shows nothing. Both values are read from GlobalConfig, so values from
        // an earlier config can still count.
        if ((!TextUtils.isEmpty(GlobalConfig.sdkVersionStatus)
                && "100".equals(GlobalConfig.sdkVersionStatus)
                && !TextUtils.isEmpty(GlobalConfig.sdkVersionUrl))) {
            DialogManager.getInstance().showUserCustomDialog(activity);
        }

        if (configMap.containsKey("mobileFeedbackLogStatus")) {
            GlobalConfig.mobileFeedbackLogStatus = configMap.get("mobileFeedbackLogStatus");
        }

        if (configMap.containsKey("mobileFeedbackWriteLogStatus")) {
            GlobalConfig.mobileFeedbackWriteLogStatus = configMap.get("mobileFeedbackWriteLogStatus");
        }

        if (configMap.containsKey("mobileFeedbackLastDayUploadLogStatus")) {
            GlobalConfig.mobileFeedbackLastDayUploadLogStatus = configMap.get("mobileFeedbackLastDayUploadLogStatus");
        }

        if (configMap.containsKey("mobileFeedbackUploadLogStatus")) {
            GlobalConfig.mobileFeedbackUploadLogStatus = configMap.get("mobileFeedbackUploadLogStatus");
        }

        if (configMap.containsKey("mobileFeedbackUploadLogDate")) {
            GlobalConfig.mobileFeedbackUploadLogDate = configMap.get("mobileFeedbackUploadLogDate");
        }

        if (configMap.containsKey("mobileFeedbackUploadLogUserInfo")) {
            GlobalConfig.mobileFeedbackUploadLogUserInfo = configMap.get("mobileFeedbackUploadLogUserInfo");
        }

        if (configMap.containsKey("mobileFeedbackButtonStatus")) {
            GlobalConfig.mobileFeedbackButtonStatus = configMap.get("mobileFeedbackButtonStatus");
        }

        // Unlike the neighbouring feedback switches, this one is read from the Config field and
        // applied only when non-empty.
        if (!TextUtils.isEmpty(config.mobileFeedbackErrorLogStatus)) {
            GlobalConfig.mobileFeedbackErrorLogStatus = config.mobileFeedbackErrorLogStatus;
            SdkLogger.getInstance(false).info("开关 = " + GlobalConfig.mobileFeedbackErrorLogStatus);
        }

        if (configMap.containsKey("gismStatisticsStatus")) {
            GlobalConfig.gismStatisticsStatus = configMap.get("gismStatisticsStatus");
        }

        // Reads the GlobalConfig value, so the gism details are copied whenever the current or an
        // earlier config set the status to "100".
        if ("100".equals(GlobalConfig.gismStatisticsStatus)) {
            if (configMap.containsKey("gismStatisticsAId")) {
                GlobalConfig.gismAid = configMap.get("gismStatisticsAId");
            }

            if (configMap.containsKey("gismStatisticsAppName")) {
                GlobalConfig.gismAppName = configMap.get("gismStatisticsAppName");
            }

            if (configMap.containsKey("gismStatisticsChannel")) {
                GlobalConfig.gismChannel = configMap.get("gismStatisticsChannel");
            }
        }

        // The agreement URL is taken only when the status is exactly "100" and the URL key exists;
        // any other status leaves agreementUrl unchanged.
        if (configMap.containsKey("agreementStatus")
                && "100".equals(configMap.get("agreementStatus"))
                && configMap.containsKey("agreementStatusUrl")) {
            GlobalConfig.agreementUrl = configMap.get("agreementStatusUrl");
        }

        if (configMap.containsKey("userCertificationStatus")) {
            GlobalConfig.userCertificationStatus = configMap.get("userCertificationStatus");
        }

        if (configMap.containsKey("userCertificationStatusUrl")) {
            GlobalConfig.userCertificationUrl = configMap.get("userCertificationStatusUrl");
        }

        if (configMap.containsKey("loginCertificationStatus")) {
            GlobalConfig.loginCertificationStatus = configMap.get("loginCertificationStatus");
        }

        // The same URL is written to two GlobalConfig fields.
        if (configMap.containsKey("agreementStatusGuardianshipUrl")) {
            GlobalConfig.guardianshipUrl = configMap.get("agreementStatusGuardianshipUrl");
            GlobalConfig.guardianshipAgreementUrl = configMap.get("agreementStatusGuardianshipUrl");
        }

        if (configMap.containsKey("onlinetimeLimitStatus")) {
            GlobalConfig.onlineTimeLimitStatus = configMap.get("onlinetimeLimitStatus");
        }

        if (configMap.containsKey("onlinetimeLimitStatusStep")) {
            // A non-numeric step such as "abc" makes Integer.parseInt throw NumberFormatException,
            // which leaves applyConfig before registration, module init and the init callback.
            GlobalConfig.onlineTimeLimitStep = Integer.parseInt(configMap.get("onlinetimeLimitStatusStep"));
        }

        if (configMap.containsKey("loginHeartStatus")) {
            GlobalConfig.loginHeartStatus = configMap.get("loginHeartStatus");
        }

        if (configMap.containsKey("loginHeartStatusStep")) {
            // Same parsing rule as the online-time step above.
            GlobalConfig.loginHeartStep = Integer.parseInt(configMap.get("loginHeartStatusStep"));
        }

        if (configMap.containsKey("smsCodeStatus")) {
            GlobalConfig.smsCodeStatus = configMap.get("smsCodeStatus");
        }

        if(configMap.containsKey("agreementStatusPrivacyPolicyUrl")) {
            GlobalConfig.privacyPolicyUrl = configMap.get("agreementStatusPrivacyPolicyUrl");
        }

        if(configMap.containsKey("visitorCertificationStatus")) {
            GlobalConfig.visitorCertificationStatus = configMap.get("visitorCertificationStatus");
        }

        if(configMap.containsKey("noPhoneLoginStatus")) {
            GlobalConfig.noPhoneLoginStatus = configMap.get("noPhoneLoginStatus");
        }

        if(configMap.containsKey("overseaIpStatus")) {
            GlobalConfig.overseaIpStatus = configMap.get("overseaIpStatus");
        }

        if(configMap.containsKey("noPhoneRegisterStatus")) {
            GlobalConfig.noPhoneRegisterStatus = configMap.get("noPhoneRegisterStatus");
        }

        //心迹云埋点开关
        if (!TextUtils.isEmpty(config.trackingcloudBuryingPointStatus)) {
            // The log line reuses the tracking-cloud settings stored earlier in this method,
            // masking the secret.
            GlobalConfig.trackingCloudBuryingPointStatus = config.trackingcloudBuryingPointStatus;
            SdkLogger.getInstance(false).info(" 心迹云埋点 = " + GlobalConfig.trackingCloudBuryingPointStatus + ", channelId = " + GlobalConfig.trackingCloudChannelId + ", appId = " + GlobalConfig.trackingCloudAppId + ", appSecret = ***" + ", baseUrl = " + GlobalConfig.trackingCloudUrl + ", introduction = " + GlobalConfig.introduction);
        }

        //从后台获取是否开启热力引擎统计
        if (!TextUtils.isEmpty(config.solarEngineStatus)) {
            SdkLogger.getInstance().info("热力开关：" + config.solarEngineStatus);
            // The solar engine values are only logged, nothing is stored in GlobalConfig; status
            // "100" adds the app key and user id to the log.
            if ("100".equals(config.solarEngineStatus)) {
                SdkLogger.getInstance(false).info("热力配置信息：appKey:" + config.solarEngineAppkey + "  userId:" + config.solarEngineUserId);
            }
        }

        //亚马逊开关
        if (!TextUtils.isEmpty(config.amazonLoginStatus)) {
            // Set here, before hasRequiredMetaData, because that check reads amazonLoginStatus.
            GlobalConfig.amazonLoginStatus = config.amazonLoginStatus;
            SdkLogger.getInstance(false).info("亚马逊登录开关 = " + GlobalConfig.amazonLoginStatus);
        }

        // Registration repeats on each applyConfig until a success response stores device_active;
        // a failed request leaves the flag false so the next call tries again.
        boolean registered = SharedPrefs.getInstance(activity).getBoolean("device_active", false);
        if (!registered) {
            //设备注册
            registerDevice(activity, GlobalConfig.introduction, GlobalConfig.gamePid);
        }

        // An AdsException inside initModules becomes a RuntimeException, which would stop this
        // method before the authorization callback.
        initModules(activity, config);

        // Must follow the switch copying above, since the check depends on fbLoginStatus and
        // amazonLoginStatus. Whatever the outcome, activation is reported afterward.
        if (hasRequiredMetaData(activity)) {
            authorized = true;
            // On the first authorization the success callback is deferred until the privacy dialog
            // is dismissed; later runs report success immediately.
            if (isFirstAuth(activity)) {
                showPrivacyDialog(activity, config.getAgreementStatusPrivacyPolicyUrl());
            } else {
                if (CallbackRegistry.getInstance().getInitCallBack() != null) {
                    CallbackRegistry.getInstance().getInitCallBack().onInitResult(XJCode.CODE_INIT_SUCCESS, "成功！");
                    SdkLogger.getInstance().info("授权成功！================================================================================================================");
                }
            }
        } else {
            // Missing string resources report CODE_INIT_FAIL and leave authorized false.
            if (CallbackRegistry.getInstance().getInitCallBack() != null) {
                CallbackRegistry.getInstance().getInitCallBack().onInitResult(XJCode.CODE_INIT_FAIL, "请检测string.xml配置文件是否正确");
            }
            SdkLogger.getInstance().error("请检测string.xml配置文件是否正确");
        }

        //激活打点
        reportActivation(activity, GlobalConfig.introduction, GlobalConfig.gamePid);
    }

    /**
     * Builds the activation request from GlobalConfig values filled by init and
     * setupDeviceAndFetchConfig, so both must have run; the emulator flag is sent as "100" or
     * "101".
     */
    private static void registerDevice(Context context, String introduction, String pid) {
        DeviceActiveRequest request = new DeviceActiveRequest();
        request.setTime(DateFormatter.currentTime());//设置时间参数
        // getOrCreateContent returns the stored string after its first creation, so this request's
        // time only shapes the message when nothing is stored yet.
        String message = getOrCreateContent(context, request.getTime());
        request.setIntroduction(introduction);
        request.setPid(pid);
        request.setMessage(message);
        request.setGuid(GlobalConfig.guid);
        request.setDeviceModel(GlobalConfig.deviceModel);
        request.setSystemVersion(String.valueOf(TelephoneUtil.getSystemVersion()));
        request.setGamePid(pid);
        request.setIsSimulator(GlobalConfig.isEmulator ? "100" : "101");
        request.setSdkVersion(XJGame.getSDKVersion());
        request.setGameVersion(GlobalConfig.gameVersion);
        request.setGameName(GlobalConfig.gameName);

        HttpClient.getInstance()
                .enqueue(UserApi.activateDevice(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
                    @Override
                    public void onSuccess(DataResponse<Object> response) {
                        // Only a success response marks the device as registered; failures are
                        // ignored so the next config triggers another attempt.
                        SharedPrefs.getInstance(context).putBoolean("device_active", true);
                    }

                    @Override
                    public void onFailure(XJNetworkException e) {
                    }
                });
    }

    /**
     * Public re-entry point for loading config; clearing authorized first means isAuthorized stays
     * false until the response has been applied.
     */
    public void fetchConfig(Activity activity, String introduction, String pid) {
        authorized = false;
        SdkLogger.getInstance().info("开始获取配置信息（getConfig）： introduction = " + introduction + ", pid = " + pid);
        HttpClient.getInstance()
                .enqueue(UserApi.fetchConfig(), new HttpClient.ResponseCallback<DataResponse<Config>>() {
                    @Override
                    public void onSuccess(DataResponse<Config> response) {
                        applyConfig(response.data, activity);
                    }

                    @Override
                    public void onFailure(XJNetworkException e) {
                        // A failed request shows the failure dialog and logs the error without
                        // calling the init callback.
                        DialogManager.getInstance().showInitFailDialog(activity);
                        SdkLogger.getInstance().error(e.getMessage());
                    }
                });
    }

    /**
     * Returns an empty string when the package is not found or its versionName is null, so callers
     * never receive null.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName != null ? versionName : "";
    }

    /**
     * Any dismissal of the dialog, not a specific button, stores sp_first_auth false and then
     * fires the success callback.
     */
    private void showPrivacyDialog(Activity activity, String privacyUrl) {
        Dialog agreementDialog = new AgreementDialog(activity, privacyUrl);
        agreementDialog.setOwnerActivity(activity);
        agreementDialog.setOnDismissListener(dialog -> {
            SharedPrefs.getInstance(activity).putBoolean("sp_first_auth", false);
            if (CallbackRegistry.getInstance().getInitCallBack() != null) {
                CallbackRegistry.getInstance().getInitCallBack().onInitResult(XJCode.CODE_INIT_SUCCESS, "成功！");
                SdkLogger.getInstance().info("授权成功！================================================================================================================");
            }
        });
        agreementDialog.show();
    }

    /**
     * The Adjust key is always required; the Facebook pair only when fbLoginStatus is "100" and
     * the application id only when amazonLoginStatus is "100". For example fbLoginStatus "101", an
     * Adjust key set and amazonLoginStatus "100" with no application_id returns false. Both status
     * fields must be non-null, since equals is called on them.
     */
    private boolean hasRequiredMetaData(Context context) {
        String facebookAppId = ResourceHelper.getInstance(context).getString("facebook_app_id");
        String fbLoginProtocolScheme = ResourceHelper.getInstance(context).getString("fb_login_protocol_scheme");
        String adjustAppKey = ResourceHelper.getInstance(context).getString("adjust_app_key");
        String applicationId = ResourceHelper.getInstance(context).getString("application_id");

        if (GlobalConfig.fbLoginStatus.equals("100")) {
            if (TextUtils.isEmpty(facebookAppId)) return false;
            if (TextUtils.isEmpty(fbLoginProtocolScheme)) return false;
        }
        if (TextUtils.isEmpty(adjustAppKey)) return false;
        if (GlobalConfig.amazonLoginStatus.equals("100")) {
            if (TextUtils.isEmpty(applicationId)) return false;
        }
        return true;
    }

    /**
     * Sent on every applyConfig call, unlike registration; on success the same request object is
     * handed to SdkDelegateManager.
     */
    private static void reportActivation(Context context, String introduction, String pid) {
        ActNumRequest request = new ActNumRequest();
        request.setTime(DateFormatter.currentTime());
        String message = getOrCreateContent(context, request.getTime());
        request.setIntroduction(introduction);
        request.setPid(pid);
        request.setMessage(message);

        HttpClient.getInstance()
                .enqueue(UserApi.getActivityNum(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
                    @Override
                    public void onSuccess(DataResponse<Object> response) {
                        SdkDelegateManager.getInstance().reportActNum(context, request);
                    }

                    @Override
                    public void onFailure(XJNetworkException e) {
                    }
                });
    }

    /**
     * On first use encrypts gamePid, the suffix and the raw IMEI joined together and stores the
     * result under content; every later call returns the stored string and ignores its suffix, so
     * registration and activation share one message.
     */
    private static String getOrCreateContent(Context context, String suffix) {
        String content = SharedPrefs.getInstance(context).getString("content");
        if (TextUtils.isEmpty(content)) {
            content = EncryptorFactory.getEncryptor()
                    .encrypt(GlobalConfig.gamePid + suffix + TelephoneUtil.getIMEI(context));
            SharedPrefs.getInstance(context).putString("content", content);
        }
        return content;
    }

    private void fetchOaid(Context context, AuthorizationRequest request) {
        // A lookup starts only while no OAID is stored, so repeated init calls stop requesting
        // once a value arrives; the callback stores the result whether or not isSuccess is true.
        if (TextUtils.isEmpty(GlobalConfig.oaid)) {
            new GetOAIDHelperNew(request.getAssetFileName(), request.getOaidLibraryString())
                    .getOAID(context, new OnGetOAIResultListener() {
                        @Override
                        public void onGetODIDResult(String oaid, boolean isSuccess) {
                            GlobalConfig.oaid = oaid;
                            SdkLogger.getInstance().info("获取OAID成功:" + GlobalConfig.oaid);
                        }
                    });
        }
    }

    /**
     * Attaches the context to the supporting managers, then sets up ads, mobile area codes from
     * the config and the Firebase config; an AdsException from the ads step is rethrown unchecked
     * and skips the two later steps.
     */
    private static void initModules(Context context, Config config) {
        AlertNotifier.init(context);
        DefaultServiceHolder.getInstance().attachContext(context);
        SdkDelegateManager.getInstance().attachContext(context);
        try {
            AdsManager.getInstance().init(context);
        } catch (AdsException e) {
            throw new RuntimeException(e);
        }
        LoginUserManager.getInstance().updateMobileAreaCodes(config);
        FirebaseConfigManager.getInstance().init(context);
    }
}
