/*
 * Carries the target of a verification-code request, either phone with area code or email, plus a
 * channel, a code and a type, on top of the inherited session data.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class VerifyCodeRequest extends SessionInfo{
	private String areaCode; // 国家code
	private String phone;
	private String bindEmail;//邮箱
	private String smsCodeStatus;//短信渠道
	/**
	 * Public with no getter or setter, so callers read and write it directly.
	 */
	public String code; //验证码 
	/**
	 * Left unset, it stays 0.
	 */
	private int typeId;//验证类型
	public String getAreaCode() {
		return areaCode;
	}
	public String getBindEmail() {
		return bindEmail;
	}
	public String getPhone() {
		return phone;
	}
	public String getSmsCodeStatus() {
		return smsCodeStatus;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSmsCodeStatus(String smsCodeStatus) {
		this.smsCodeStatus = smsCodeStatus;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	
}
