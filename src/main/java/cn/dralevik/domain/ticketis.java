/*
 * Holds one scenic spot's ticket details (price notes, a picture URL, a message and a status)
 * through setters and getters. TicketLoadTask gets one from JsonApiParser and shows its picture
 * and price notes.
 */
package cn.dralevik.domain;

public class ticketis {
	String PriceNotes;
	
	String PicUrl;
	
	String msg;
	
	String status;

	public String getMsg() {
		return msg;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public String getPriceNotes() {
		return PriceNotes;
	}

	public String getStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public void setPriceNotes(String priceNotes) {
		PriceNotes = priceNotes;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
