/*
 * Holds one review: user name and picture, scenic name, id, star level, time and content, all
 * package-private strings with getters and setters. ReviewAuthor overrides the user name and
 * picture accessors, so on that subclass these methods bypass the fields declared here.
 */
package cn.dralevik.domain;

public class myreviewslistdome {

    String userName;
    String scName;
    String Id;
    String StarLeve;
    String time;
    String content;
    String userPic;

 public String getContent() {
  return content;
 }
 public String getId() {
  return Id;
 }
 public String getScName() {
  return scName;
 }
 /**
  * The star level is text, for example "4"; parse it before averaging or comparing.
  */
 public String getStarLeve() {
  return StarLeve;
 }
 public String getTime() {
  return time;
 }
 public String getUserName() {
  return userName;
 }
 public String getUserPic() {
  return userPic;
 }
 public void setContent(String content) {
  this.content = content;
 }
 public void setId(String id) {
  Id = id;
 }
 public void setScName(String scName) {
  this.scName = scName;
 }
 public void setStarLeve(String starLeve) {
  StarLeve = starLeve;
 }
 public void setTime(String time) {
  this.time = time;
 }
 public void setUserName(String userName) {
  this.userName = userName;
 }
 public void setUserPic(String userPic) {
  this.userPic = userPic;
 }
    
    
}
