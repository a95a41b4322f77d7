/*
 * One recommended entry with its level, picture URL, id, name and short text. All are strings with
 * plain accessors and stay null until set.
 */
package cn.dralevik.domain;

public class GuessLikelistItem {

	/**
	 * Level is text, so ordering by it is by string unless the caller parses it.
	 */
	String level;
	String picUrl;
	String scId;
	String scName;
	String shotContent;
	
	
	public String getLevel() {
		return level;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getScId() {
		return scId;
	}
	public String getScName() {
		return scName;
	}
	public String getShotContent() {
		return shotContent;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setScId(String scId) {
		this.scId = scId;
	}
	public void setScName(String scName) {
		this.scName = scName;
	}
	public void setShotContent(String shotContent) {
		this.shotContent = shotContent;
	}
	
	
}
