/*
 * Holds the account and device fields that a user-related request carries on top of the session
 * data inherited from SessionInfo. Callers fill it through the setters and read it back through
 * the getters, and no method checks, trims or transforms any value. Every field except visitor
 * starts out null or 0 until its setter is called, so a request that skips a setter carries that
 * empty default.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class UserInfoRequest extends SessionInfo {
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances unreadable by this class.
	 */
	private static final long serialVersionUID = -7865934065943564818L;
	/**
	 * Starts at 101 for every new instance, not at int's 0; only setVisitor changes it.
	 */
	private int visitor = 101; // 游客标识
	private String areaCode; // 国家code
	private String phone;		//手机号
	private String loginId;		//用户名
	private String loginPwd;	//密码
	/**
	 * Kept separate from phone, so the two can hold different numbers in the same request.
	 */
	private String bindMobileNo;	//手机号
	private String bindEmail;		//邮箱
	private String gameVersion;		//游戏版本
	private String sdkVersion;		//SDK版本
	private String devicemodel;	//设备型号
	private String thirdpartyNo;		//第三方SDK编号
	private String thirdpartyRemark;     //第三方SDK备注
	private String gamersRole ; 		//游戏角色
	private String gamersGrade;  		//游戏角色等级
	private String guid ;
	private String ip;				//IP地址
	private String systemversion;	//系统版本
	/**
	 * An int, so a request that never calls setTypeId reports 0 rather than null.
	 */
	private int typeId;
	private String message;
	/**
	 * These three flags are typed as String, not boolean, so whatever text the caller sets,
	 * including null, passes through as given.
	 */
	private String isMessage;
	private String isCall;
	private String isLightsensing;
	private String userType;
	/**
	 * Held next to loginPwd so one request can carry both the current and the replacement
	 * password.
	 */
	private String newLoginPwd;
	/**
	 * Both values are stored and returned unchanged, like every other field here.
	 */
	private String ymPwd;
	private String ywPwd;

	public String getAreaCode() {
		return areaCode;
	}

	public String getBindEmail() {
		return bindEmail;
	}

	public String getBindMobileNo() {
		return bindMobileNo;
	}

	public String getDevicemodel() {
		return devicemodel;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public String getGamersGrade() {
		return gamersGrade;
	}

	public String getGamersRole() {
		return gamersRole;
	}

	public String getGuid() {
		return guid;
	}

	public String getIp() {
		return ip;
	}

	public String getIsCall() {
		return isCall;
	}

	public String getIsLightsensing() {
		return isLightsensing;
	}

	public String getIsMessage() {
		return isMessage;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getMessage() {
		return message;
	}

	public String getNewLoginPwd() {
		return newLoginPwd;
	}

	public String getPhone() {
		return phone;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getSystemversion() {
		return systemversion;
	}

	public String getThirdpartyNo() {
		return thirdpartyNo;
	}

	public String getThirdpartyRemark() {
		return thirdpartyRemark;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getUserType() {
		return userType;
	}

	public int getVisitor() {
		return visitor;
	}

	public String getYmPwd() {
		return ymPwd;
	}

	public String getYwPwd() {
		return ywPwd;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}

	public void setBindMobileNo(String bindMobileNo) {
		this.bindMobileNo = bindMobileNo;
	}

	public void setDevicemodel(String devicemodel) {
		this.devicemodel = devicemodel;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public void setGamersGrade(String gamersGrade) {
		this.gamersGrade = gamersGrade;
	}

	public void setGamersRole(String gamersRole) {
		this.gamersRole = gamersRole;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsCall(String isCall) {
		this.isCall = isCall;
	}

	public void setIsLightsensing(String isLightsensing) {
		this.isLightsensing = isLightsensing;
	}

	public void setIsMessage(String isMessage) {
		this.isMessage = isMessage;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNewLoginPwd(String newLoginPwd) {
		this.newLoginPwd = newLoginPwd;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSystemversion(String systemversion) {
		this.systemversion = systemversion;
	}

	public void setThirdpartyNo(String thirdpartyNo) {
		this.thirdpartyNo = thirdpartyNo;
	}

	public void setThirdpartyRemark(String thirdpartyRemark) {
		this.thirdpartyRemark = thirdpartyRemark;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Overwrites the 101 default; skip this call and getVisitor keeps returning 101.
	 */
	public void setVisitor(int visitor) {
		this.visitor = visitor;
	}

	public void setYmPwd(String ymPwd) {
		this.ymPwd = ymPwd;
	}

	public void setYwPwd(String ywPwd) {
		this.ywPwd = ywPwd;
	}
}
