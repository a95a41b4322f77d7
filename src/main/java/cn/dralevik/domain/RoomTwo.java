/*
 * One room type with its id, its name, a rate count string and its list of rate plans.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class RoomTwo {

	String RateCount;
	String roomId;
	String roomName;
	/**
	 * Starts empty. RateCount is a separate string, and nothing keeps it equal to rateList.size().
	 */
	List<RoomThree>rateList=new ArrayList<RoomThree>();	

	
	public String getRateCount() {
		return RateCount;
	}
	public List<RoomThree> getRateList() {
		return rateList;
	}
	public String getRoomId() {
		return roomId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRateCount(String rateCount) {
		RateCount = rateCount;
	}
	public void setRateList(List<RoomThree> rateList) {
		this.rateList = rateList;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	
	
}
