/*
 * Response wrapper for favourite entries, with a message, a record and a return number.
 */
package cn.dralevik.domain;

import java.util.List;

public class Myfavostvies {

	/**
	 * Unlike the other list wrappers, this list has no initial value, so getList returns null
	 * until setList is called.
	 */
	List<MyFavostvieslist>list;
	String msg;
	String record;
	String returnNo;
	
	
	public List<MyFavostvieslist> getList() {
		return list;
	}
	public String getMsg() {
		return msg;
	}
	public String getRecord() {
		return record;
	}
	public String getReturnNo() {
		return returnNo;
	}
	public void setList(List<MyFavostvieslist> list) {
		this.list = list;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}

	
}
