/*
 * Bridges a Unity game to the XJGame login and payment layer, Bugly crash reporting and OAID
 * device identifiers, all through static state. AppOnCreate must run first with the Application,
 * then Init with the main Activity; Init stores the activity, reads the game id from
 * PackageInfo.txt and starts authorization. The other calls, such as Login, Pay, SetRoleInfo and
 * the lifecycle hooks, rely on the stored activity and the stored login data. Every asynchronous
 * outcome goes back to Unity through SendMessageToUnity as a requestId plus JSON text. Device id
 * resolution starts only once the authorization result has arrived.
 */
package com.selsalio.game;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.bun.miitmdid.content.ContextKeeper;
import com.mai.oaid.helper.OAIDError;
import com.mai.oaid.helper.OAIDHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.calvira.sdk.R;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.PayCallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.callback.XJInitCallBack;
import com.calvira.sdk.constant.XJCode;
import com.calvira.sdk.entity.IXJUserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJPayException;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.util.XJGame;
import com.calvira.sdk.util.common.ScreenType;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatManager {

    private static String Tag = "PlatManager";

    /**
     * Set true by either an init-success or an init-fail result, so it means authorization has
     * finished, not that it succeeded; AppOnCreate resets it.
     */
    public static boolean IsAuthorizationEnd = false;

    /**
     * Stored by AppOnCreate; InitDeviceId hands it to the OAID helper, so AppOnCreate must run
     * before authorization completes.
     */
    public static Application currentapp;

    /**
     * Set by Init and used by almost every later call; before Init it is null.
     */
    public static Activity currentMainActivity;

    /**
     * Filled only by a successful Login; SetRoleInfo sends it, so before any login the request
     * carries null.
     */
    private static String mloginName;

    private static String mtoken;

    private static String muserNo;

    /**
     * Sent to the SDK as its decimal string during Init, so any change must happen before Init is
     * called.
     */
    public static int screentype = ScreenType.SCREEN_PORTRAIT;

    private static String gamePid = "";

    private static String gameName = "";
    private static long appVersionCode = 0;

    //device id
    public static String DeviceId = "";
    /**
     * Zero until InitDeviceId runs; GetDeviceId treats zero as not started and skips its fallback.
     */
    public static long DeviceIdInitStarTime = 0;

    /**
     * The token is kept out of the log whenever the message has a token key. The message is nested
     * as a JSON string, so the Unity side parses twice. For example requestId onLoginSuccess
     * becomes {"requestId":"onLoginSuccess","msg":"{\"userNo\":...}"}, and a null msg becomes
     * "msg":"".
     */
    public static void SendMessageToUnity(String requestId, JSONObject msg) {
        if (msg != null) {
            Log.d(Tag, "SendMessageToUnity调用成功！requestId:" + requestId + " msg:" + (msg.has("token") ? "{token hidden}" : msg.toString()));
        } else {
            Log.d(Tag, "SendMessageToUnity调用成功！requestId:" + requestId + " msg:");
        }

        JSONObject response = new JSONObject();
        try {
            response.put("requestId", requestId);
            if (msg != null) {
                response.put("msg", msg.toString());
            } else {
                response.put("msg", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delivered to the method OnOperationResponce on the Unity GameObject named SdkManager;
        // both names must match the Unity scene exactly.
        UnityPlayer.UnitySendMessage("SdkManager", "OnOperationResponce", response.toString());
       }


    /**
     * Records the start time first, so GetDeviceId can measure how long the OAID lookup has been
     * running.
     */
    public static void InitDeviceId(final Context context){

        DeviceIdInitStarTime = System.currentTimeMillis();

        // The OAID helper is initialised with the stored Application, not with the context
        // argument; the argument is used only for the fallback on failure.
        OAIDHelper.get().useSdk(true)
            .init(currentapp, new OAIDHelper.InitListener() {
                @Override
                public void onSuccess(String oaid) {
                    Log.d(Tag, "GetDeviceId on init oaid success: " + oaid);

                    // A later OAID success overwrites any fallback value that GetDeviceId may
                    // already have stored.
                    DeviceId = oaid;
                }

                @Override
                public void onFailure(OAIDError oaidError) {
                    Log.e(Tag, "GetDeviceId on init oaid error: " + oaidError);

                    // On failure the identifier comes from AppHelper: the telephony id below
                    // Android 9, otherwise ANDROID_ID.
                    DeviceId = AppHelper.GetDeviceId(context);

                    Log.d(Tag, "GetDeviceId onFailure: " + DeviceId);
                }
            });
    }

    public static String GetDeviceId() {

        if(DeviceId == null || DeviceId.equals("") || DeviceId.length()<=0){

            // If the OAID result is still missing more than 500 ms after InitDeviceId started, the
            // AppHelper fallback is used and cached. For example, with a start at 1000 and now at
            // 1400 the method still returns "", while at 1600 it falls back.
            long now = System.currentTimeMillis();

            //500毫秒还没成功
            if(DeviceIdInitStarTime >0 && now - DeviceIdInitStarTime>500){
                DeviceId = AppHelper.GetDeviceId(currentMainActivity);
            }

        }

        return DeviceId;
    }



    /**
     * Needs currentMainActivity, which is why Init stores the activity before calling this. The
     * file must hold a JSON object with a GamePid string.
     */
    private static String GetGamePid() {
        try {
            String packageInfo = FileHelper.getTxtContent(currentMainActivity, "PackageInfo.txt");
            JSONObject packageInfoJson = new JSONObject(packageInfo);
            return packageInfoJson.getString("GamePid"); //获取游戏code
        } catch (JSONException e) {
            Log.e(Tag, "GetGamePid: ", e);
            // Malformed JSON or a missing GamePid key escapes as an unchecked exception, which
            // aborts Init before authorization starts.
            throw new RuntimeException(e);
        }
    }

    public static void AppOnCreate(Application application) {

        IsAuthorizationEnd = false;

        currentapp = application;

        XJGame.onCreate(application);

        // Crash reporting is initialised with the application context from ContextKeeper; Init
        // later tags reports with the game id as the channel.
        CrashReport.initCrashReport(ContextKeeper.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    public static void Init(final Activity activity, Bundle savedInstanceState, String gameInfo) {
        Log.d(Tag, "Init: ");

        currentMainActivity = activity;

        // Must follow the activity assignment above, because GetGamePid reads through
        // currentMainActivity.
        gamePid = GetGamePid();

        gameName = activity.getString(R.string.app_name);

        appVersionCode = AppHelper.getAppVersionCode(currentMainActivity);

        CrashReport.setAppChannel(ContextKeeper.getApplicationContext(), gamePid);
        AuthorizationRequest request = new AuthorizationRequest();
        request.setFullScreen(String.valueOf(true));
        //设置游戏是横屏or竖屏
        request.setScreentype(screentype + "");
        request.setPid(gamePid);
        request.setGameId(gamePid);
        request.setGameName(gameName);

        // The callback stays registered with the SDK. Its onLogout branch is how a Logout call
        // reports success to Unity.
        XJGame.authorization(currentMainActivity, request, new XJInitCallBack() {
            @Override
            public void onLogout() {
                Log.i("onLogout", "登出成功");

                SendMessageToUnity("onLogoutSuccess", null);
            }

            @Override
            public void onBindThirdPart(IXJUserInfo iUserInfo) {
                SendMessageToUnity("onBindThirdPart", null);
            }

            @Override
            public void onCancellationAccount() {
                SendMessageToUnity("onCancellationAccount", null);
            }

            @Override
            public void onInitResult(int code, String msg) {

                // Result codes other than the success and fail codes leave IsAuthorizationEnd
                // false and do not start device id resolution.
                if (code == XJCode.CODE_INIT_SUCCESS) {
                    IsAuthorizationEnd = true;

                    Log.i("onAuthSuccess", "授权成功");

                    SendMessageToUnity("onAuthSuccess", null);

                    //device id
                    InitDeviceId(currentMainActivity);
                }else if (code == XJCode.CODE_INIT_FAIL){
                    IsAuthorizationEnd = true;

                    Log.e("onAuthFailed", "授权失败");

                    SendMessageToUnity("onAuthFailed", null);

                    //device id
                    InitDeviceId(currentMainActivity);
                }
            }
        });
    }

    /**
     * Returns true after either authorization outcome; Unity learns which one it was from the
     * onAuthSuccess or onAuthFailed message.
     */
    public static boolean AuthorizationIsFinish() {
        return IsAuthorizationEnd;
    }

    public static boolean CheckPermissionIsOpen() {

        try{

            boolean isPermissionOn;
            // Throws when currentMainActivity is still null before Init; the catch below turns
            // that into false.
            int result = ActivityCompat.checkSelfPermission(currentMainActivity, Manifest.permission.INTERNET);
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPermissionOn = false;
                Log.i(Tag, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");

            } else {
                isPermissionOn = true;
                Log.d(Tag, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
            }
            return isPermissionOn;

        }catch (RuntimeException e){
            Log.e(Tag, "CheckPermissionIsOpen:" + e.getMessage());
        }
        return false;
    }

    /**
     * Always reports channel code 0.
     */
    public static void GetPlatChannelCode() {
        Log.d(Tag, "GetPlatChannelCode");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PlatChannelCode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendMessageToUnity("SetPlatChannelCode", jsonObject);
    }

    public static void Login() {
        Log.d(Tag, "sdk Login ");
        XJGame.loginMode(currentMainActivity, new LoginModeCallBack() {
            @Override
            public void onLoginModeSuccess(IXJUserInfo iUserInfo) {

                String loginName = iUserInfo.getXJLoginName();
                String userNo = iUserInfo.getXJUserNo();
                String token = iUserInfo.getXJToken();

                Log.e("onLoginModeSuccess", "登录成功" + loginName);

                // Cached for SetRoleInfo, which sends the login name. The token goes to Unity but
                // is masked in the log by SendMessageToUnity.
                mloginName = loginName;
                muserNo = userNo;
                mtoken = token;

                CrashReport.setUserId(muserNo);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userNo", userNo);
                    jsonObject.put("token", token);
                    jsonObject.put("loginName", loginName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SendMessageToUnity("onLoginSuccess", jsonObject);

            }

            @Override
            public void onLoginModeFail(XJLoginException e) {
                Log.e("onLoginModeFail", "登录失败");
                JSONObject jsonObject = new JSONObject();
                try {
                    // The message of the SDK's login exception is passed to Unity under the error
                    // key.
                    jsonObject.put("error", e.getMessage());
                } catch (JSONException jsonException) {
                    e.printStackTrace();
                }

                SendMessageToUnity("onLoginFail", jsonObject);
            }

            @Override
            public void onLoginModeCancel() {
                Log.e("onLoginModeCancel", "登录取消");
                SendMessageToUnity("onLoginCancel", null);
            }
        });
    }

    public static void Logout() {
        Log.i(Tag, "登出");
        // The logout call runs on the UI thread. Its result arrives through onLogout in the
        // callback registered by Init, not here.
        currentMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XJGame.logoutAccount();
            }
        });
    }

    /**
     * Shows the SDK's exit dialog. Only onExit is forwarded to Unity, and nothing here closes the
     * activity.
     */
    public static void Exit() {
        XJGame.showExitTipDialog(currentMainActivity, new ExitCallBack() {
            @Override
            public void onExit()
            {
                SendMessageToUnity("onExit", null);
            }
        });
    }

    /**
     * The SDK is notified before Unity, as in onPause; onDestroy reverses this, telling Unity
     * before the SDK.
     */
    public static void onResume() {
        Log.i(Tag, "onResume");

        XJGame.onActivityResume(currentMainActivity);

        SendMessageToUnity("onResume", null);

    }

    public static void onPause() {
        Log.i(Tag, "onPause");

        XJGame.onActivityPause();

        SendMessageToUnity("onPause", null);

    }

    public static void onDestroy() {
        Log.i(Tag, "onDestroy");

        SendMessageToUnity("onDestroy", null);

        XJGame.onActivityDestroy();
    }

    public static void onStart() {
        Log.i(Tag, "onStart");
        SendMessageToUnity("onStart", null);
    }

    public static void onStop() {
        Log.i(Tag, "onStop");
        SendMessageToUnity("onStop", null);
    }

    public static void onRestart() {
        Log.i(Tag, "onRestart");
        SendMessageToUnity("onRestart", null);
    }

    /**
     * Only the two codes reach Unity; the result Intent is not forwarded.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(Tag, "onActivityResult");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", requestCode);
            jsonObject.put("resultCode", resultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendMessageToUnity("onActivityResult", jsonObject);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.i(Tag, "onSaveInstanceState");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.i(Tag, "onConfigurationChanged");
        XJGame.onConfigurationChanged(newConfig);
    }

    public static void onNewIntent(Intent intent) {
        Log.i(Tag, "onNewIntent");
    }

    /**
     * Every key is reported to Unity first. Back opens the exit dialog and is consumed, Home is
     * consumed, and any other key returns false so the caller can keep handling it.
     */
    public static boolean onKeyDown(int keycode, KeyEvent event) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyCode", keycode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendMessageToUnity("onKeyDown", jsonObject);

        if (keycode == KeyEvent.KEYCODE_BACK)
        {
            Exit();
            return true;
        }
        else if(keycode == KeyEvent.KEYCODE_HOME){
            return  true;
        }

        return  false;
    }

    /**
     * All six keys must be present. A missing key, or a Type that is not numeric, throws
     * JSONException to the caller before any request is built. Type is only checked, never sent.
     */
    public static void SetRoleInfo(String roleInfo) throws JSONException {
        JSONObject data = new JSONObject(roleInfo);

        String level = data.getString("Level");
        String roleName = data.getString("RoleName");
        String serverID = data.getString("ZoneID");
        String serverName = data.getString("ZoneName");
        String roleID = data.getString("RoleId");
        data.getInt("Type");

        UserGameRoleRequest request = new UserGameRoleRequest();
        request.setLoginName(mloginName);
        //游戏等级
        request.setGamersGrade(level);
        //游戏角色
        request.setGamersRole(roleName);
        request.setGameId(gamePid);
        //游戏角色id
        request.setGamersRoleId(roleID);
        //服务器编号
        request.setServerNum(serverID);
        //服务器名称
        request.setServerName(serverName);
        request.setGameName(gameName);
        // The version code read during Init is sent as text, and it is 0 if that lookup failed.
        request.setVersionCode(String.valueOf(appVersionCode));

        XJGame.submitUserGameRole(currentMainActivity, request, new SubmitUserRoleCallBack() {
            @Override
            public void onSubmitSuccess() {
                Log.e("onSubmitSuccess", "提交成功");
            }

            @Override
            public void onSubmitFailed() {
                Log.e("onSubmitFailed", "提交失败");
            }
        });
    }

    /**
     * Every one of the ten keys is required; a missing one throws JSONException before the order
     * request exists.
     */
    public static void Pay(String payData) throws JSONException {
        JSONObject data = new JSONObject(payData);
        String orderMoney = data.getString("OrderMoney");
        String orderNo = data.getString("OrderNo");
        String level = data.getString("Level");
        String roleName = data.getString("RoleName");
        String roleID = data.getString("RoleId");
        String serverID = data.getString("ZoneID");
        String serverName = data.getString("ZoneName");
        String productName = data.getString("ProductName");
        String productId = data.getString("ProductId");
        String remark = data.getString("Remark");

        // The OrderMoney string goes unchanged to three amount fields. For example "6" becomes the
        // amount, the dollar price and the RMB amount alike.
        BuildOrderRequest request = new BuildOrderRequest();
        //充值金额
        request.setAmount(orderMoney);
        //充值金额（美元）
        request.setRechargeDollarPrice(orderMoney);
        //游戏方订单号
        request.setCompanyOrderNo(orderNo);
        //游戏角色
        request.setGamersRole(roleName);
        request.setProductName(productName);
        //游戏服务器编号
        request.setServerNum(serverID);
        //游戏服务器名字
        request.setServerName(serverName);
        //游戏角色id
        request.setGamersRoleId(roleID);
        //游戏角色等级
        request.setGrade(level);
        //游戏商品ID
        request.setResourceId(productId);
        //透传参数
        request.setExtra(remark);
        //充值RMB
        request.setAmountRmb(orderMoney);

        XJGame.pay(currentMainActivity, request, new PayCallBack() {
            @Override
            public void onSuccess() {
                Log.i(Tag, "支付成功");
                SendMessageToUnity("onPaySuccess", null);
            }

            @Override
            public void onFailed(XJPayException e) {
                Log.i(Tag, "支付失败");
                JSONObject jsonObject = new JSONObject();
                try {
                    // The failure reason reaches Unity under the result key, unlike login
                    // failures, which use error.
                    jsonObject.put("result", e.getMessage());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                SendMessageToUnity("onPayFailed", jsonObject);
            }

            @Override
            public void onCancel() {
                Log.i(Tag, "支付取消");
                SendMessageToUnity("onPayCancel", null);
            }
        });
    }

    //#############################################用户属性用户行为追踪############################################################

    public static void UserSet(String property) {	}

    public static void UserSetOnce(String property) {	}

    public static void UserUnset(String property) {Log.i(Tag, "UserUnset");	}

    public static void UserAdd(String property) {	}

    public static void UserDelete() {Log.i(Tag, "UserDelete");	}

    public static void TrackEvent(String enventName, String property) {Log.i(Tag, "TrackEvent ");	}

    public static void TDLogout() {Log.i(Tag, "TDLogout ");	}

    public static void SetLoginId(String mUserName) {Log.i(Tag, "LoginId username" + mUserName);	}

    public static void SetSuperProperties(String property) {	}

    public static void LogPostCatch(String log) {	}

    public static void FlushData() {	}

    public static String TDGetDeviceId() { return ""; }

    public static void SetSheHeState(int state, boolean b) {	}

    public static void AutoTrack() {	}

    public static String RequestPackageInfo() { return "";	}

    //#############################################时间管理模块############################################################

    public static void EnableEncryptKey(String serverUrl, String saDeWrapper, String publicKeyVersion) {Log.i(Tag, "EnableEncryptKey");	}

    public static void SetTimeZone(String zoneId, String zoneOffset) {Log.i(Tag, "SetTimeZone");	}

    public static String GetLocalRegion() {Log.i(Tag, "GetLocalRegion"); return "";	}

    public static void CalibrateTime(long millis) { Log.i(Tag, "CalibrateTime");	}

}
