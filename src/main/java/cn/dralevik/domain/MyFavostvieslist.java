/*
 * One saved favourite entry holding several ids, a picture URL, a time and a title. All are
 * strings with plain getters and setters.
 */
package cn.dralevik.domain;

public class MyFavostvieslist {

	String ctId;
	String dtId;
	/**
	 * The field is package-private, so code in the same package can read PicUrl directly without
	 * going through getPicUrl.
	 */
	String PicUrl;
	String scId;
	String time;
	String title;
	public String getCtId() {
		return ctId;
	}
	public String getDtId() {
		return dtId;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public String getScId() {
		return scId;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public void setCtId(String ctId) {
		this.ctId = ctId;
	}
	public void setDtId(String dtId) {
		this.dtId = dtId;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public void setScId(String scId) {
		this.scId = scId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
