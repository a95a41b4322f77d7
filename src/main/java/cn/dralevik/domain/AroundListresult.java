/*
 * Holds one nearby place entry, with plain getters and setters over string fields and no
 * validation. Every field, including the distance and the coordinates, is kept as text, so callers
 * must parse numbers themselves. Each field stays null until its setter runs.
 */
package cn.dralevik.domain;

public class AroundListresult {

	String Address;
	String CityCode;
	String dist;//与景区距离
	/**
	 * Latitude and longitude are separate strings, and nothing checks that both are present or
	 * numeric.
	 */
	String GoogleLat;
	String GoogleLon;
	/**
	 * The id is text too, so comparisons are by string equality unless the caller converts it.
	 */
	String HotelId;
	String ImgUrl;
	String IntroEditor;
	String Name;
	String Phone;

	
	public String getAddress() {
		return Address;
	}
	public String getCityCode() {
		return CityCode;
	}
	public String getDist() {
		return dist;
	}
	public String getGoogleLat() {
		return GoogleLat;
	}
	public String getGoogleLon() {
		return GoogleLon;
	}
	public String getHotelId() {
		return HotelId;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public String getIntroEditor() {
		return IntroEditor;
	}
	public String getName() {
		return Name;
	}
	public String getPhone() {
		return Phone;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public void setDist(String dist) {
		this.dist = dist;
	}
	public void setGoogleLat(String googleLat) {
		GoogleLat = googleLat;
	}
	public void setGoogleLon(String googleLon) {
		GoogleLon = googleLon;
	}
	public void setHotelId(String hotelId) {
		HotelId = hotelId;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public void setIntroEditor(String introEditor) {
		IntroEditor = introEditor;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}

	
	
}
