/*
 * Ticketing details for a spot: whether it can be ordered, a message, a date range, a price and a
 * must-pay price, plus a ticket type id. The six-argument constructor fills every field except the
 * ticket type id, which only its setter sets. The no-argument constructor leaves every field null.
 */
package cn.dralevik.domain;

public class SpotTicketingInfo {
	private String Msg;
	private String MustPrice;
	private String CanBeOrdered;
	private String DateStart;
	private String DateEnd;
	private String Price;
	private String GetTicketTypeId;

	public SpotTicketingInfo() {
	}
	/**
	 * The argument order differs from the field order, with canBeOrdered first, msg second and
	 * mustPrice last, so positional calls must follow this list.
	 */
	public SpotTicketingInfo(String canBeOrdered, String msg, String dateStart,
			String dateEnd, String price, String mustPrice) {
		CanBeOrdered = canBeOrdered;
		Msg = msg;
		DateStart = dateStart;
		DateEnd = dateEnd;
		Price = price;
		MustPrice = mustPrice;
	}
	public String getCanBeOrdered() {
		return CanBeOrdered;
	}

	public String getDateEnd() {
		return DateEnd;
	}

	public String getDateStart() {
		return DateStart;
	}

	public String getGetTicketTypeId() {
		return GetTicketTypeId;
	}
	public String getMsg() {
		return Msg;
	}

	public String getMustPrice() {
		return MustPrice;
	}

	public String getPrice() {
		return Price;
	}

	public void setCanBeOrdered(String canBeOrdered) {
		CanBeOrdered = canBeOrdered;
	}

	public void setDateEnd(String dateEnd) {
		DateEnd = dateEnd;
	}

	public void setDateStart(String dateStart) {
		DateStart = dateStart;
	}

	public void setGetTicketTypeId(String getTicketTypeId) {
		GetTicketTypeId = getTicketTypeId;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setMustPrice(String mustPrice) {
		MustPrice = mustPrice;
	}

	public void setPrice(String price) {
		Price = price;
	}
}
