package cn.dralevik.domain;

import java.util.List;

public class ScenicDetail {
	
	// ✅ 基本信息
    private String code;
    private String name;
    private String address;
    private String city;
    private String openTime;
    private String image;
    private int count;
    private String summary;
    private String ticketPrice;
    private String phone;

    // ✅ 状态标记
    private boolean free;
    private boolean hot;

    // ✅ 扩展信息
    private String tags;
    private String lat;
    private String lng;
    private String level;
    private String rank;
    private String zone;
    private String grade;
    private List<ReviewAuthor> pictures;

    // ✅ 结构化信息
    private String url;
    private String notice;
    private String intro;




    // 💡 构造方法
    public ScenicDetail() {}

    // ✅ Getter & Setter
    public String getAddress() {
		return address;
	}
    public void setCount(int count) {
		this.count = count;
	}

    public void setName(String name) {
		this.name = name;
	}

    public void setPictures(List<ReviewAuthor> pictures) {
		this.pictures = pictures;
	}

    public void setFree(boolean free) {
		this.free = free;
	}

    public String getCity() {
		return city;
	}

    public void setAddress(String address) {
		this.address = address;
	}

    public void setHot(boolean hot) {
		this.hot = hot;
	}

    public String getPhone() {
		return phone;
	}

    public void setCity(String city) {
		this.city = city;
	}

    public String getIntro() {
		return intro;
	}

    public void setPhone(String phone) {
		this.phone = phone;
	}


    public String getOpenTime() {
		return openTime;
	}

    public void setIntro(String intro) {
		this.intro = intro;
	}

    public String getSummary() {
		return summary;
	}

    public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

    public String getNotice() {
		return notice;
	}
    
    public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

    public void setImage(String image) {
		this.image = image;
	}

    public boolean isFree() {
		return free;
	}

    public void setGrade(String grade) {
		this.grade = grade;
	}

    public boolean isHot() {
		return hot;
	}

    public String getCode() {
		return code;
	}

    public void setTags(String tags) {
		this.tags = tags;
	}

    public void setLat(String lat) {
		this.lat = lat;
	}

    public void setLng(String lng) {
		this.lng = lng;
	}

    public void setLevel(String level) {
		this.level = level;
	}

    public void setRank(String rank) {
		this.rank = rank;
	}

    public void setZone(String zone) {
		this.zone = zone;
	}

    public void setUrl(String url) {
		this.url = url;
	}

    public void setSummary(String summary) {
		this.summary = summary;
	}

    public void setNotice(String notice) {
		this.notice = notice;
	}

    public void setCode(String code) {
		this.code = code;
	}

}
