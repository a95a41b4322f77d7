/*
 * Booking submit reply with status, message and order id as strings, readable only through
 * getters.
 */
package cn.dralevik.domain;

public class Aroundfillsubmit {

	String status;//0为预订成功
	String msg;//返回信息
	String orderId;//订单号

	public String getMsg() {
		return msg;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getStatus() {
		return status;
	}

}
