/*
 * Wraps a nearby-places response: status, total count and message as strings, plus the result
 * entries.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class Aroundlist {

	String status;
	String tCount;
	String msg;
	/**
	 * Starts as an empty list, so getResult is non-null until setResult is given null.
	 */
	List<AroundListresult>result =new ArrayList<AroundListresult>();
	
	public String getMsg() {
		return msg;
	}
	public List<AroundListresult> getResult() {
		return result;
	}
	public String getStatus() {
		return status;
	}
	public String gettCount() {
		return tCount;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(List<AroundListresult> result) {
		this.result = result;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void settCount(String tCount) {
		this.tCount = tCount;
	}
	
	
}
