/*
 * Response wrapper for recommended scenic entries, holding a return number, a message and a list
 * of items.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class GuessLikelist {

	String returnNo;
	String msg;
	/**
	 * Initialised empty so callers can iterate before any result is set; setResult replaces the
	 * list by reference.
	 */
	List<GuessLikelistItem>result=new ArrayList<GuessLikelistItem>();
	
	
	public String getMsg() {
		return msg;
	}
	public List<GuessLikelistItem> getResult() {
		return result;
	}
	public String getReturnNo() {
		return returnNo;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(List<GuessLikelistItem> result) {
		this.result = result;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}
	
	
}
