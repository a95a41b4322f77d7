/*
 * One rate plan under a room: amount, guarantee flag, rate plan id and name, status, start and end
 * times, arrival time, and room id, name and price. All values are strings with plain getters and
 * setters and no parsing or checks. Prices and times must therefore be converted by the caller,
 * and each field stays null until its setter runs.
 */
package cn.dralevik.domain;

public class RoomThree {

	String Amount;
	/**
	 * The accessors keep the IsGuaranted spelling as getIsGuaranted and setIsGuaranted.
	 */
	String IsGuaranted;
	String ratePlanId;
	String ratePlanName;
	String rateStatus;
	String endTime;
	String ReachTime;
	/**
	 * Room id and name are stored again on each rate plan, and nothing here keeps them equal to
	 * the enclosing room type's values.
	 */
	String roomId;
	String roomName;
	String roomPrice;
	String startTime;
	public String getAmount() {
		return Amount;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getIsGuaranted() {
		return IsGuaranted;
	}
	public String getRatePlanId() {
		return ratePlanId;
	}
	public String getRatePlanName() {
		return ratePlanName;
	}
	public String getRateStatus() {
		return rateStatus;
	}
	public String getReachTime() {
		return ReachTime;
	}
	public String getRoomId() {
		return roomId;
	}
	public String getRoomName() {
		return roomName;
	}
	public String getRoomPrice() {
		return roomPrice;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIsGuaranted(String isGuaranted) {
		IsGuaranted = isGuaranted;
	}
	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}
	public void setRatePlanName(String ratePlanName) {
		this.ratePlanName = ratePlanName;
	}
	public void setRateStatus(String rateStatus) {
		this.rateStatus = rateStatus;
	}
	public void setReachTime(String reachTime) {
		ReachTime = reachTime;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	

	
	
}
