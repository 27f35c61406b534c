/*
 * Signals a payment failure with one of the codes 10001 to 10009 declared below. Each code maps to
 * a fixed user-facing message.
 */
package com.calvira.sdk.exception;

public class XJPayException extends BaseXJException {

    public XJPayException(int code) {
        super(code);
    }

    public XJPayException(int code, String message) {
        super(code, message);
    }

    /** 连接到google play 失败 */
    public final static int CODE_ERROR_PAY_CONNECT = 10001;
    /** 查询商品失败 */
    public final static int CODE_ERROR_QUERY_SKU = 10002;
    /** 商品不存在 */
    public final static int CODE_ERROR_SKU_EMPTY = 10003;
    /** 支付失败 */
    public final static int CODE_ERROR_PAY = 10004;
    /** 消耗商品失败 */
    public final static int CODE_ERROR_CONSUME = 10005;
    /** 未开启的服务开关 */
    public final static int CODE_ERROR_PAGE_STATE = 10006;
    /** 未初始化 */
    public final static int CODE_ERROR_INIT_FAIL = 10007;
    /** 频繁点击拦截 */
    public final static int CODE_ERROR_M_CLICK = 10008;
    /** 没登陆 */
    public final static int CODE_ERROR_NO_LOGIN = 10009;

    /**
     * Ignores any message passed to the constructor and picks a fixed text by code, so two
     * exceptions with the same code always read the same. A code outside the listed constants,
     * such as 20000, falls through to the generic payment-error text. A new code needs both a
     * constant and a case here; otherwise it shows that generic text.
     */
    @Override
    public String getMessage() {
        String tmpMessage;
        switch (mErrorCode) {
            case CODE_ERROR_PAY_CONNECT:
                tmpMessage = "连接到google play 失败！";
                break;
            case CODE_ERROR_QUERY_SKU:
                tmpMessage = "查询google商品失败!";
                break;
            case CODE_ERROR_SKU_EMPTY:
                tmpMessage = "商品不存在！";
                break;
            case CODE_ERROR_PAY:
                tmpMessage = "支付失败！";
                break;
            case CODE_ERROR_CONSUME:
                tmpMessage = "消费google失败！";
                break;
            case CODE_ERROR_PAGE_STATE:
                tmpMessage = "服务开关未开启！";
                break;
            case CODE_ERROR_INIT_FAIL:
                tmpMessage = "初始化未完成";
                break;
            case CODE_ERROR_M_CLICK:
                tmpMessage = "频繁点击拦截";
                break;
            case CODE_ERROR_NO_LOGIN:
                tmpMessage = "当前登录信息为空，检测是否异常退出！";
                break;
            default:
                tmpMessage = "支付异常";
                break;
        }
        return tmpMessage;
    }
}
