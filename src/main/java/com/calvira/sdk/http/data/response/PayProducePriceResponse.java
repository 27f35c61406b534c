/*
 * Describes one priced resource with an original price and two further amount, currency and symbol
 * sets, plus delete and audit fields. It extends BaseResponse itself and is also nested as the
 * data payload of ResourceResponse. Accessors store and return values exactly as given, and
 * toString is the only method that combines fields.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.BaseResponse;

import java.util.Date;

public class PayProducePriceResponse extends BaseResponse {
    private String pid;
    private String resourceId;
    private String resourceName;
    private String grade;
    /**
     * Amounts are kept as String, so this class does no parsing, arithmetic or rounding on them.
     */
    private String originalOrderMoney;
    private String originalCurrency;
    private String originalCurrencySymbol;
    /**
     * Each numbered amount lines up with the currency and symbol of the same suffix.
     */
    private String orderMoney1;
    private String currency1;
    private String currencySymbol1;
    private String orderMoney2;
    private String currency2;
    private String currencySymbol2;
    private String remarks;
    private String deleteStatus;
    /**
     * The getters return this same Date reference, so changing a returned Date changes this
     * object.
     */
    private Date deleteTime;
    private String modifier;
    private Date modifyTime;
    private String creater;

    /**
     * Explicit no-argument constructor that leaves every field null.
     */
    public PayProducePriceResponse() {
    }

    public String getCreater() {
        return this.creater;
    }

    public String getCurrency1() {
        return this.currency1;
    }

    public String getCurrency2() {
        return this.currency2;
    }

    public String getCurrencySymbol1() {
        return this.currencySymbol1;
    }

    public String getCurrencySymbol2() {
        return this.currencySymbol2;
    }

    public String getDeleteStatus() {
        return this.deleteStatus;
    }

    public Date getDeleteTime() {
        return this.deleteTime;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getModifier() {
        return this.modifier;
    }

    public Date getModifyTime() {
        return this.modifyTime;
    }

    public String getOrderMoney1() {
        return this.orderMoney1;
    }

    public String getOrderMoney2() {
        return this.orderMoney2;
    }

    public String getOriginalCurrency() {
        return this.originalCurrency;
    }

    public String getOriginalCurrencySymbol() {
        return this.originalCurrencySymbol;
    }

    public String getOriginalOrderMoney() {
        return this.originalOrderMoney;
    }

    public String getPid() {
        return this.pid;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public void setCurrencySymbol1(String currencySymbol1) {
        this.currencySymbol1 = currencySymbol1;
    }

    public void setCurrencySymbol2(String currencySymbol2) {
        this.currencySymbol2 = currencySymbol2;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setDeleteTime(Date deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderMoney1(String orderMoney1) {
        this.orderMoney1 = orderMoney1;
    }

    public void setOrderMoney2(String orderMoney2) {
        this.orderMoney2 = orderMoney2;
    }

    public void setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
    }

    public void setOriginalCurrencySymbol(String originalCurrencySymbol) {
        this.originalCurrencySymbol = originalCurrencySymbol;
    }

    public void setOriginalOrderMoney(String originalOrderMoney) {
        this.originalOrderMoney = originalOrderMoney;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Builds one line listing all fields in declaration order, quoting String fields in single
     * quotes and leaving the two Date fields unquoted. Null fields print as the word null through
     * string concatenation, so with pid "A" and no deleteTime the output contains pid='A' and
     * deleteTime=null, while a set Date prints through its own toString.
     */
    public String toString() {
        return "PayProducePriceResponse{pid=\'" + this.pid + '\'' + ", resourceId=\'" + this.resourceId + '\'' + ", resourceName=\'" + this.resourceName + '\'' + ", grade=\'" + this.grade + '\'' + ", originalOrderMoney=\'" + this.originalOrderMoney + '\'' + ", originalCurrency=\'" + this.originalCurrency + '\'' + ", originalCurrencySymbol=\'" + this.originalCurrencySymbol + '\'' + ", orderMoney1=\'" + this.orderMoney1 + '\'' + ", currency1=\'" + this.currency1 + '\'' + ", currencySymbol1=\'" + this.currencySymbol1 + '\'' + ", orderMoney2=\'" + this.orderMoney2 + '\'' + ", currency2=\'" + this.currency2 + '\'' + ", currencySymbol2=\'" + this.currencySymbol2 + '\'' + ", remarks=\'" + this.remarks + '\'' + ", deleteStatus=\'" + this.deleteStatus + '\'' + ", deleteTime=" + this.deleteTime + ", modifier=\'" + this.modifier + '\'' + ", modifyTime=" + this.modifyTime + ", creater=\'" + this.creater + '\'' + '}';
    }
}
