/*
 * Pairs a result and a message for a payment outcome. They are set through the two-argument
 * constructor or the setters, and the no-argument constructor leaves both null.
 */
package cn.dralevik.domain;

public class PayResultInfo {
	private String Result;
	private String Msg;

	public PayResultInfo() {
	}

	public PayResultInfo(String Result, String Msg) {
		this.Result = Result;
		this.Msg = Msg;
	}

	public String getMsg() {
		return Msg;
	}

	public String getResult() {
		return Result;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	public void setResult(String Result) {
		this.Result = Result;
	}
}
