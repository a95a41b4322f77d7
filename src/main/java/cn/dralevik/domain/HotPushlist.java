/*
 * Response wrapper for pushed items, with a message, a return number, a record string and the list
 * of entries.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class HotPushlist {

    String msg;
    /**
     * Starts empty rather than null; setResult swaps in the given list by reference.
     */
    List<HotPushListitem> result =new ArrayList<HotPushListitem>();
    String returnNo;
    String record;
	public String getMsg() {
		return msg;
	}
	public String getRecord() {
		return record;
	}
	public List<HotPushListitem> getResult() {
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
	public void setResult(List<HotPushListitem> result) {
		this.result = result;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}
	
	

}
