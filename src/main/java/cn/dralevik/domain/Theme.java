/*
 * Holds one theme entry linking a scenic area and a spot: scenic id and name, theme id and name,
 * content, time, image and web URLs, and spot id, name and image. All are strings with plain
 * accessors. The scenic and theme fields are private, while the spot fields are package-private,
 * so same-package code can read or change the spot fields directly.
 */
package cn.dralevik.domain;

public class Theme {

	private String scenicId;
	private String scenicName;
	/**
	 * The theme fields and their accessors use the spelling theam, so getTheamId and getTheamName
	 * are the names callers see.
	 */
	private String theamId;
	private String theamName;
	private String content;
	private String time;
	private String imgUrl;
	private String webUrl;
	String spotId;
	String spotName;
	/**
	 * SpotImg is capitalised, unlike spotId and spotName, but getSpotImg and setSpotImg reach it
	 * just like the others.
	 */
	String SpotImg;
	
	public String getContent() {
		return this.content;
	}
	public String getImgUrl() {
		return this.imgUrl;
	}
    public String getScenicId(){
   	 return this.scenicId;
   }
   public String getScenicName(){
   	 return this.scenicName;
   }
   
    public String getSpotId(){
   	 return this.spotId;
   }
   public String getSpotImg(){
   	 return this.SpotImg;
   }
   public String getSpotName(){
   	 return this.spotName;
   }
	public String getTheamId() {
		return this.theamId;
	}
	
	public String getTheamName(){
		return this.theamName;
	}
	public String getTime() {
		return this.time;
	}
	public String getWebUrl() {
		return this.webUrl;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
    public void setScenicId(String scenicId) {
    	 this.scenicId = scenicId;
    }
    public void setScenicName(String scenicName) {
   	 this.scenicName = scenicName;
   }
    public void setSpotId(String spotId) {
   	 this.spotId = spotId;
   }
    public void setSpotImg(String spotImg) {
   	 this.SpotImg = spotImg;
   }	public void setSpotName(String spotName) {
   	 this.spotName = spotName;
   }
	public void setTheamId(String theamId) {
		this.theamId = theamId;
	}
	
	public void setTheamName(String theamName){
		this.theamName = theamName;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	
}
