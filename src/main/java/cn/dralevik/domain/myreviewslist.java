/*
 * Wraps a review query result: a message, a record count, a return code and a list of
 * myreviewslistdome entries. The list starts empty rather than null, but setResult can replace it
 * with any list, null included.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class myreviewslist {
	String msg;    //查询是否成功
	/**
	 * The count is text, so compare it with result.size() only after parsing.
	 */
	String record;    //你点评的总数量
	List<myreviewslistdome> result = new ArrayList<myreviewslistdome>();
	String returnNo;
	public String getMsg() {
		return msg;
	}
	public String getRecord() {
		return record;
	}
	public List<myreviewslistdome> getResult() {
		return result;
	}
	public String getReturnNo() {
		return returnNo;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public void setResult(List<myreviewslistdome> result) {
		this.result = result;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}

	
}
