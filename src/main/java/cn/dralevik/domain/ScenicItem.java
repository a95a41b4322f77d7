/*
 * Describes one scenic spot in a list. It carries an id, picture path, count, name, level,
 * description, first letter, type, voice and ticket flags, coordinates, two further counts and a
 * recommend value. Every field starts as an empty string except count, which starts as "0", so
 * getters return non-null values until a setter is given null. Several accessors differ from their
 * fields: getGrade reads Level, getId ScenicId, getInfo ScMes, getName ScenicName, getPicPath
 * ScenicPic and getType scenicType.
 */
package cn.dralevik.domain;

public class ScenicItem {
	private String ScenicId = "";
	private String ScenicPic = "";
	/**
	 * Defaults to "0" rather than empty, so Integer.parseInt on a fresh item returns 0 instead of
	 * throwing.
	 */
	private String count = "0";
	private String ScenicName = "";
	private String Level = "";
	private String ScMes = "";
	private String firstLetter = "";
	private String scenicType = "";
	private String isVoice = "";
	private String isPiao = "";
	/**
	 * Coordinates default to empty strings, and Double.parseDouble throws on empty text, so check
	 * before parsing.
	 */
	private String lon = "";
	private String lat = "";
	private String lsCount = "";
	private String ticketCount = "";
	private String recommend = "";
	
	public String getCount() {
		return this.count;
	}

	public String getFirstLetter() {
		return this.firstLetter;
	}

	public String getGrade() {
		return this.Level;
	}

	public String getId() {
		return this.ScenicId;
	}

	public String getInfo() {
		return this.ScMes;
	}

	public String getIsPiao() {
		return this.isPiao;
	}

	public String getIsVoice() {
		return this.isVoice;
	}

	public String getLat() {
		return this.lat;
	}

	public String getLon() {
		return this.lon;
	}

	public String getLsCount() {
		return this.lsCount;
	}

	public String getName() {
		return this.ScenicName;
	}

	public String getPicPath() {
		return this.ScenicPic;
	}

	public String getRecommend() {
		return this.recommend;
	}

	public String getTicketCount() {
		return this.ticketCount;
	}

	public String getType() {
		return this.scenicType;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setGrade(String grade) {
		this.Level = grade;
	}

	public void setId(String id) {
		this.ScenicId = id;
	}

	public void setInfo(String info) {
		this.ScMes = info;
	}

	public void setIsPiao(String isPiao) {
		this.isPiao = isPiao;
	}

	public void setIsVoice(String isVoice) {
		this.isVoice = isVoice;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setLsCount(String lsCount) {
		this.lsCount = lsCount;
	}

	public void setName(String name) {
		this.ScenicName = name;
	}

	public void setPicPath(String picPath) {
		this.ScenicPic = picPath;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setType(String type) {
		this.scenicType = type;
	}
}
