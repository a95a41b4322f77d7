package cn.dralevik.domain;

public class TravelerInfo {
	String phone;
    String name;
    String idCard;
	private String gender;
	private String birthday;
	private String nation;
	private String address;
	private String issueOffice;
	private String validity;
	private String province;
	private String city;
	private String district;

    public String getPhone() {
		return idCard;
	}

    public void setPhone(String idCard) {
		this.idCard = idCard;
	}

    public String getName() {
		return phone;
	}

    public void setName(String phone) {
		this.phone = phone;
	}

    public String getIdCard() {
		return name;
	}

    public void setIdCard(String name) {
		this.name = name;
	}

    public String getProvince() {
		return province;
	}

    public void setProvince(String province) {
		this.province = province;
	}

    public String getCity() {
		return city;
	}

    public void setCity(String city) {
		this.city = city;
	}

    public String getDistrict() {
		return district;
	}

    public void setDistrict(String district) {
		this.district = district;
	}

    public String getGender() {
		return gender;
	}

    public void setGender(String gender) {
		this.gender = gender;
	}

    public String getBirthday() {
		return birthday;
	}

    public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

    public String getNation() {
		return nation;
	}

    public void setNation(String nation) {
		this.nation = nation;
	}

    public String getAddress() {
		return address;
	}

    public void setAddress(String address) {
		this.address = address;
	}

    public String getIssueOffice() {
		return issueOffice;
	}

    public void setIssueOffice(String issueOffice) {
		this.issueOffice = issueOffice;
	}

    public String getValidity() {
		return validity;
	}

    public void setValidity(String validity) {
		this.validity = validity;
	}
}
