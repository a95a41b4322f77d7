package cn.dralevik.domain;

/**
 * 联系人实体类，包含联系人的基本信息和其他附加信息
 */
public class UserProfile extends Data {
    private String name = "";        // 姓名（默认空字符串）
    private String nickname = "";    // 昵称（默认空字符串）
    private String mobile = "";      // 手机号（默认空字符串）
    private String email = "";       // 电子邮箱（默认空字符串）
    private String gender = "";      // 性别（默认空字符串）
    private String birthday = "";    // 出生日期（默认空字符串）
    private String country = "";     // 国家（默认空字符串）
    private String province = "";    // 省份（默认空字符串）
    private String city = "";        // 城市（默认空字符串）
    private String district = "";    // 区县（默认空字符串）
    private String zipCode = "";     // 邮政编码（默认空字符串）
    private String occupation = "";  // 职业（默认空字符串）
    private String company = "";     // 公司（默认空字符串）
    private String position = "";    // 职位（默认空字符串）
    private String memo = "";        // 备注（默认空字符串）
    
    public String getUserId() {
        return nickname;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public String getUserName() {
        return mobile;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public String getUserEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public String getUserFace() {
        return gender;
    }
    
    public void setGender(String gender) {
        this.gender = gender;
    }
    
    public String getUserToken() {
        return country;
    }
    
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    
    public String getUserSex() {
        return province;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    public String getUserNick() {
        return city;
    }
    
    public void setProvince(String province) {
        this.province = province;
    }
    
    public String getUserPhone() {
        return district;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public String getTrueName() {
        return zipCode;
    }
    
    public void setDistrict(String district) {
        this.district = district;
    }
    
    public String getIdNumber() {
        return occupation;
    }
    
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
    
    public String getAgeGroup() {
        return company;
    }
    
    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
    
    public String getIsCheckPhone() {
        return position;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public String getIsCheckEmail() {
        return memo;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }
}
