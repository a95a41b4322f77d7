/*
 * Carries the user fields from a login result on top of Data: name, ids, user name, email, face
 * image, login time, token, sex, nickname, phone, real name, identity number, age group and
 * verification flags. Each field is initialised at declaration, so a getter returns a non-null
 * string until a setter stores null. Email is read through getUserEmail but written through
 * setEmail.
 */
package cn.dralevik.domain;

/**
 * 登录返回的用户信息
 */
public class UserProfile extends Data {
    private String name = "";                 // 姓名（默认空字符串）
    private String userId = "";               // 用户ID（默认空字符串）
    private String userName = "";             // 用户名（默认空字符串）
    private String email = "";                // 电子邮箱（默认空字符串）
    private String userFace = "";             // 头像（默认空字符串）
    private String lastLoginTime = "";        // 上次登录时间（默认空字符串）
    private String userToken = "";            // 登录令牌（默认空字符串）
    private String userSex = "";              // 性别（默认空字符串）
    private String userNick = "";             // 昵称（默认空字符串）
    private String userPhone = "";            // 手机号（默认空字符串）
    private String trueName = "";             // 真实姓名（默认空字符串）
    private String idNumber = "";             // 身份证号（默认空字符串）
    private String ageGroup = "";             // 年龄段（默认空字符串）
    /**
     * The verification flags are text rather than booleans, so compare them as strings; their
     * initial value is not a false value of any kind.
     */
    private String isCheckPhone = "";         // 手机是否验证（默认空字符串）
    private String isCheckEmail = "";         // 邮箱是否验证（默认空字符串）
    
    public String getUserId() {
        return userId;
    }
    
    /**
     * Setters store whatever is passed, null included, replacing the initial value, after which
     * the matching getter returns null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Reads the email field; the matching setter is setEmail, not setUserEmail.
     */
    public String getUserEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public String getUserFace() {
        return userFace;
    }
    
    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }
    
    public String getUserToken() {
        return userToken;
    }
    
    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
    
    public String getUserSex() {
        return userSex;
    }
    
    /**
     * The token is replaced outright; no other field changes when it is set.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
    
    public String getUserNick() {
        return userNick;
    }
    
    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
    
    public String getUserPhone() {
        return userPhone;
    }
    
    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
    
    public String getTrueName() {
        return trueName;
    }
    
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
    
    public String getIdNumber() {
        return idNumber;
    }
    
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
    
    public String getAgeGroup() {
        return ageGroup;
    }
    
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
    
    public String getIsCheckPhone() {
        return isCheckPhone;
    }
    
    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }
    
    public String getIsCheckEmail() {
        return isCheckEmail;
    }
    
    public void setIsCheckPhone(String isCheckPhone) {
        this.isCheckPhone = isCheckPhone;
    }
    
    public void setIsCheckEmail(String isCheckEmail) {
        this.isCheckEmail = isCheckEmail;
    }
}
