/*
 * Holds one pushed item: address, full content, picture, short content, title, id and time. Each
 * is a string with plain getters and setters.
 */
package cn.dralevik.domain;

public class HotPushListitem {

	String Address;
	String Content;
	String Picture;
	/**
	 * The accessors keep the ShorContent spelling, so renaming the field also changes the getter
	 * and setter names that callers use.
	 */
	String ShorContent;
	String Title;
	String newId;
	/**
	 * Time is stored as raw text, and no format is enforced here.
	 */
	String time;
	
	public String getAddress() {
		return Address;
	}
	public String getContent() {
		return Content;
	}
	public String getNewId() {
		return newId;
	}
	public String getPicture() {
		return Picture;
	}
	public String getShorContent() {
		return ShorContent;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return Title;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setNewId(String newId) {
		this.newId = newId;
	}
	public void setPicture(String picture) {
		Picture = picture;
	}
	public void setShorContent(String shorContent) {
		ShorContent = shorContent;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	
}
