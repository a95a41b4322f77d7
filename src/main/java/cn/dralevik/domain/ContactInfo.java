package cn.dralevik.domain;

public class ContactInfo {
    String name;
    String address;
    String phone;
    String email;
    String website;
    String fax;
    String note;

    public String getName() {
		return name;
	}

    public void setName(String name) {
		this.name = name;
	}

    public String getAddress() {
		return address;
	}

    public void setAddress(String address) {
		this.address = address;
	}

    public String getEmail() {
		return email;
	}

    public void setPhone(String phone) {
		this.phone = phone;
	}

    public String getWebsite() {
		return website;
	}

    public void setEmail(String email) {
		this.email = email;
	}

    public String getFax() {
		return fax;
	}

    public void setWebsite(String website) {
		this.website = website;
	}

    public String getNote() {
		return note;
	}

    public void setFax(String fax) {
		this.fax = fax;
	}

    public void setNote(String note) {
		this.note = note;
	}        

}
