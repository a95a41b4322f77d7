/*
 * Holds one scenic spot's details: name, picture, level, intro, area, place-level ids and names,
 * coordinates, season, counts, voice and ticket flags, and a list of ReviewAuthor comments. It is
 * created empty and filled through the setters. Getters cover the picture, level, type, season,
 * intro, coordinates, listen count and the two flags.
 */
package cn.dralevik.domain;

import java.util.List;

public class ScenicDetail {
	
	// 基本信息
    private String listenCount;
    private String name;
    private String picUrl;
    private String level;
    private String intro;
    private String area;
    /**
     * scenicId is the only int field; areaId, cityId and the other place ids are strings, so
     * compare those with equals rather than ==.
     */
    private int scenicId;
    /**
     * Longitude and latitude are text and sit apart in the field list; parse them before any
     * distance math and expect null if they were never set.
     */
    private String lon;
    private String areaId;
    private String scenicType;

    // 状态标记
    private boolean hasVoice;
    /**
     * Like hasVoice, this boolean defaults to false, so a detail whose flags were never set
     * reports no voice and no ticket.
     */
    private boolean hasTicket;

    // 扩展信息
    private String province;
    private String cityId;
    private String city;
    private String countryId;
    private String country;
    private String avgStarLevel;
    private String provinceId;
    /**
     * setComments stores the caller's list reference, so later changes to that list show through
     * here; the field stays null until setComments runs.
     */
    private List<ReviewAuthor> comments;

    // 结构化信息
    private String messageCount;
    private String lat;
    private String season;




    // 构造方法
    public ScenicDetail() {}

    // Getter & Setter
    public String getPicUrl() {
		return picUrl;
	}
    public void setScenicId(int scenicId) {
		this.scenicId = scenicId;
	}

    public void setName(String name) {
		this.name = name;
	}

    public void setComments(List<ReviewAuthor> comments) {
		this.comments = comments;
	}

    public void setHasVoice(boolean hasVoice) {
		this.hasVoice = hasVoice;
	}

    public String getLevel() {
		return level;
	}

    public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

    public void setHasTicket(boolean hasTicket) {
		this.hasTicket = hasTicket;
	}

    public String getScenicType() {
		return scenicType;
	}

    public void setLevel(String level) {
		this.level = level;
	}

    public String getSeason() {
		return season;
	}

    public void setScenicType(String scenicType) {
		this.scenicType = scenicType;
	}


    public String getIntro() {
		return intro;
	}

    public void setSeason(String season) {
		this.season = season;
	}

    public String getLon() {
		return lon;
	}

    public void setIntro(String intro) {
		this.intro = intro;
	}

    public String getLat() {
		return lat;
	}
    
    public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

    public void setArea(String area) {
		this.area = area;
	}

    /**
     * Returns the flag as last set, or false by default.
     */
    public boolean hasVoice() {
		return hasVoice;
	}

    public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

    public boolean hasTicket() {
		return hasTicket;
	}

    public String getListenCount() {
		return listenCount;
	}

    public void setProvince(String province) {
		this.province = province;
	}

    public void setCityId(String cityId) {
		this.cityId = cityId;
	}

    public void setCity(String city) {
		this.city = city;
	}

    public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

    public void setCountry(String country) {
		this.country = country;
	}

    public void setAvgStarLevel(String avgStarLevel) {
		this.avgStarLevel = avgStarLevel;
	}

    public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

    public void setLon(String lon) {
		this.lon = lon;
	}

    public void setLat(String lat) {
		this.lat = lat;
	}

    public void setListenCount(String listenCount) {
		this.listenCount = listenCount;
	}

}
