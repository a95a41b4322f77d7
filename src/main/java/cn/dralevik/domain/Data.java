/*
 * Response holder carrying only a return number and a message, both strings that stay null until
 * set.
 */
package cn.dralevik.domain;

public class Data {

	private String returnNo;
	private String msg;
	public String getMsg() {
		return msg;
	}
	public String getReturnNo() {
		return returnNo;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}
	
	
}
