/*
 * Holds a login response: a status code and message, a session id and token, and the user's
 * profile fields, such as names, contact details, face image, sex, age group, identity number and
 * verification flags. Every field is a package-private String with a plain getter and setter, so
 * same-package code can also touch the fields directly. Nothing converts the flag or time fields,
 * so callers parse them as needed.
 */
package cn.dralevik.domain;

public class ThirdLoin {
	String ageGroup;	// 年龄组
	String email;	// 邮箱
	/**
	 * Its accessors keep the lowercase i and capital D of the field name: getiDNumber and
	 * setiDNumber.
	 */
	String iDNumber;	// 返回的身份证
	/**
	 * The verification flags are strings, not booleans, so test them by comparing text; each is
	 * null until set.
	 */
	String isCheckEmail;	// 是否已经验证邮箱
	String isCheckPhone;	// 是否已经验证手机
	/**
	 * The login time is kept as text; no date parsing happens in this class.
	 */
	String lastlogintime;	// 上次登录时间
	String msg;	// 返回提示信息
	String sessionId;	// SessionID
	String status;	// 返回结果代码
	String trueName;	// 用户真实名字
	String uid;	// 用户ID
	String userToken;	// 用户ＴＯＫＥＮ
	String userface;	// 用户头像
	/**
	 * username, usernick and trueName are three separate fields, so setting one leaves the other
	 * two unchanged.
	 */
	String username;	// 用户名
	String usernick;	// 用户昵称
	String userphone;	// 用户手机号
	String usersex;	// 用户性别
	
	
	public String getAgeGroup() {
		return ageGroup;
	}
	public String getEmail() {
		return email;
	}
	public String getIsCheckEmail() {
		return isCheckEmail;
	}
	public String getIsCheckPhone() {
		return isCheckPhone;
	}
	public String getLastlogintime() {
		return lastlogintime;
	}
	public String getMsg() {
		return msg;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getStatus() {
		return status;
	}
	public String getTrueName() {
		return trueName;
	}
	public String getUid() {
		return uid;
	}
	public String getUserToken() {
		return userToken;
	}
	public String getUserface() {
		return userface;
	}
	public String getUsername() {
		return username;
	}
	public String getUsernick() {
		return usernick;
	}
	public String getUserphone() {
		return userphone;
	}
	public String getUsersex() {
		return usersex;
	}
	public String getiDNumber() {
		return iDNumber;
	}
	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIsCheckEmail(String isCheckEmail) {
		this.isCheckEmail = isCheckEmail;
	}
	public void setIsCheckPhone(String isCheckPhone) {
		this.isCheckPhone = isCheckPhone;
	}
	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
	public void setUserface(String userface) {
		this.userface = userface;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUsernick(String usernick) {
		this.usernick = usernick;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
	public void setUsersex(String usersex) {
		this.usersex = usersex;
	}
	public void setiDNumber(String iDNumber) {
		this.iDNumber = iDNumber;
	}
	
	
	
	
}
