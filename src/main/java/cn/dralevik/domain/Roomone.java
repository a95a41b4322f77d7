/*
 * Top-level room response: message, status, room type count and the room types, each of which
 * holds its own rate plans.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class Roomone {

	String msg;
	String status;
	String RoomTypeCount;
	/**
	 * Initialised empty, so iteration is safe before setResult runs; RoomTypeCount is not tied to
	 * its size.
	 */
	List<RoomTwo> result=new ArrayList<RoomTwo>();	

	public String getMsg() {
		return msg;
	}
	public List<RoomTwo> getResult() {
		return result;
	}
	public String getRoomTypeCount() {
		return RoomTypeCount;
	}
	public String getStatus() {
		return status;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(List<RoomTwo> result) {
		this.result = result;
	}
	public void setRoomTypeCount(String roomTypeCount) {
		RoomTypeCount = roomTypeCount;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	
}
