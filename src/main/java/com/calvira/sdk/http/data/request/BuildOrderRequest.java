/*
 * Holds one purchase order as string fields with plain getters and setters: amounts, the game's
 * order number, role and server details, account fields, pay status, and the server and Google
 * order numbers. A new instance starts with a placeholder Google order id, the Google pay type and
 * isUploadFinish 0 (report not finished), so callers fill in only the game-facing values. Nothing
 * is validated or converted: each setter stores its argument as given, and several fields have
 * only a setter.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.BaseEntity;
import com.calvira.sdk.entity.PayType;

/**
 * An order: the body of the order requests and a row of the local order table (BuildOrderDao), so
 * field names are JSON keys and column names alike. Until the pay screen has a Google order, an
 * order is a Google order whose googleOrderId is the placeholder that BuildOrderDao leaves out of
 * the resend.
 */
public class BuildOrderRequest extends BaseEntity {
    /**
     * The serialization version is fixed at 1; changing it makes Java serialization reject objects
     * written with the old value.
     */
    private static final long serialVersionUID = 1L;
    //充值金额
    private String amount;
    //充值金额（美元）
    private String rechargeDollarPrice;
    //充值RMB
    private String amountRmb;
    //游戏方订单号
    private String companyOrderNo;
    //游戏角色
    private String gamersRole;
    //游戏角色id
    private String gamersRoleId;
    //游戏角色等级
    private String grade;
    //商品名称
    private String productName;
    //游戏服务器编号
    private String serverNum;
    //游戏服务器名字
    private String serverName;
    /**
     * The game's own server id and name are stored beside serverNum and serverName, and nothing
     * here links or checks the two pairs.
     */
    private String companyServerId;
    private String companyServerName;
    //游戏商品ID（google商品ID）
    private String resourceId;
    //透传参数
    private String extra;
    /**
     * Account identity of the buyer: userNo and loginName have getters and setters, while loginId
     * and companyGamePid have only setters.
     */
    private String userNo;
    private String loginName;
    private String loginId;
    private String companyGamePid;
    //100 已支付，101 未支付
    private String payStatus;
    /**
     * The sandbox flag is kept as a string and is write-only in this class, like payStatus and
     * amountRmb.
     */
    private String isSandBox;
    //SDK服务器订单号
    private String orderNo;
    //google订单号
    private String googleOrderId = "xj12345678";
    //支付方式，PayType.getPayType()
    private String payType = PayType.GOOGLE.getPayType();
    //0 上报未完成
    private int isUploadFinish;

    /**
     * Amounts are strings, so no rounding, parsing or currency conversion happens here; amount,
     * rechargeDollarPrice and amountRmb are independent, and nothing keeps them consistent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRechargeDollarPrice() {
        return rechargeDollarPrice;
    }

    public void setRechargeDollarPrice(String rechargeDollarPrice) {
        this.rechargeDollarPrice = rechargeDollarPrice;
    }

    public void setAmountRmb(String amountRmb) {
        this.amountRmb = amountRmb;
    }

    public String getCompanyOrderNo() {
        return companyOrderNo;
    }

    public void setCompanyOrderNo(String companyOrderNo) {
        this.companyOrderNo = companyOrderNo;
    }

    public String getGamersRole() {
        return gamersRole;
    }

    public void setGamersRole(String gamersRole) {
        this.gamersRole = gamersRole;
    }

    public void setGamersRoleId(String gamersRoleId) {
        this.gamersRoleId = gamersRoleId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCompanyServerId() {
        return companyServerId;
    }

    public void setCompanyServerId(String companyServerId) {
        this.companyServerId = companyServerId;
    }

    public void setCompanyServerName(String companyServerName) {
        this.companyServerName = companyServerName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setCompanyGamePid(String companyGamePid) {
        this.companyGamePid = companyGamePid;
    }

    /**
     * Status codes are strings: "100" means paid and "101" unpaid; any other value is stored as
     * given.
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setIsSandBox(String isSandBox) {
        this.isSandBox = isSandBox;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the placeholder from the field initializer until setGoogleOrderId runs, so a fresh
     * order never returns null here.
     */
    public String getGoogleOrderId() {
        return googleOrderId;
    }

    /**
     * Stores any value, including null, so once this is called with null, getGoogleOrderId returns
     * null.
     */
    public void setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }

    /**
     * Defaults to PayType.GOOGLE.getPayType() for a new order, which matches the placeholder
     * Google order id.
     */
    public String getPayType() {
        return payType;
    }

    /**
     * The value is meant to come from PayType.getPayType(); any other string is stored unchecked.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }
}
