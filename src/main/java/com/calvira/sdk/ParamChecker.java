/*
 * Holds static checks run before SDK requests: string emptiness, network presence, username rules
 * and the required fields of payment and role requests. Each validator returns a localized message
 * from ResourceHelper for the first rule that fails, so only one problem is reported at a time.
 * The valid result differs: null for usernames, and an empty string for payment and role checks.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

public class ParamChecker {

    public static boolean isNullOrEmpty(String s){
        // Also treats the literal text "null" as empty, so both "" and "null" return true.
        return TextUtils.isEmpty(s)||"null".equals(s);
    }

    /**
     * 判断当前是否有网络
     * @param context
     * @return
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only an active network with Wi-Fi or cellular transport counts. An Ethernet-only network
        // or no active network returns false.
        Network network = manager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        }
        return false;
    }

    //账号校验
    public static String validateUsername(Context context,String username) {
        //首先检查是否为空
        if (TextUtils.isEmpty(username)) {
            return ResourceHelper.getInstance(context).getString("xj_input_username");
        }
        // 检查长度
        if (username.length() < 6 || username.length() > 20) {
            // Reached when the length is outside 6 to 20 inclusive. For example, "abcde" lands
            // here, while "abc_def" passes this check and fails the next one.
            return ResourceHelper.getInstance(context).getString("xj_input_username_6");
        }
        // 检查是否只包含字母和数字
        if (!username.matches("^[a-z0-9A-Z]+$")) {
            // Reached when any character is not an ASCII letter or digit, so an underscore, a
            // space or a non-Latin letter is rejected.
            return ResourceHelper.getInstance(context).getString("xj_check_username_2");
        }
        return null;
    }

    //充值调用前检查
    public static String validatePayRequest(Context context,BuildOrderRequest request) {
        // Fields are checked in a fixed order, and the first empty one decides the message.
        if (TextUtils.isEmpty( request.getUserNo())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_1");
        }
        if (TextUtils.isEmpty( request.getLoginName())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_2");
        }
        if (TextUtils.isEmpty( request.getCompanyOrderNo())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_4");
        }
        if (TextUtils.isEmpty( request.getGamersRole())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_5");
        }
        if (TextUtils.isEmpty( request.getProductName())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_6");
        }
        if (TextUtils.isEmpty( request.getCompanyServerId())) {
            return ResourceHelper.getInstance(context).getString("xj_check_pay_7");
        }
        // extra is capped at 500, measured with CharUtil.getLength rather than String.length.
        if(CharUtil.getLength(request.getExtra())>500){
            // The extra limit counts with CharUtil.getLength, so the result may differ from
            // String.length for the same text.
            return ResourceHelper.getInstance(context).getString("xj_check_pay_8");
        }
        // An empty string, not null, means the order passed every check.
        return "";
    }

    //角色信息调用前检查
    public static String validateRoleRequest(Context context,UserGameRoleRequest request) {
        if (TextUtils.isEmpty( request.getGamersRoleId())) {
            return ResourceHelper.getInstance(context).getString("xj_check_role_1");
        }
        if (TextUtils.isEmpty( request.getGamersRole())) {
            return ResourceHelper.getInstance(context).getString("xj_check_role_2");
        }
        if (TextUtils.isEmpty( request.getGamersGrade())) {
            return ResourceHelper.getInstance(context).getString("xj_check_role_3");
        }
        if (TextUtils.isEmpty( request.getServerNum())) {
            return ResourceHelper.getInstance(context).getString("xj_check_role_4");
        }
        // As with payments, an empty string means the role request is complete.
        return "";
    }

}
