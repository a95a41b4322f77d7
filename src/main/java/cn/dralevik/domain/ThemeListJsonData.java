/*
 * Wraps a list of Theme results together with a message, status and count string, each with a
 * getter and setter. The count's accessors keep the field's casing as gettCount and settCount. The
 * result list is null until setResult runs, so check it before iterating.
 */
package cn.dralevik.domain;

import java.util.List;

public class ThemeListJsonData {
	  private String msg;
	  private List<Theme> result;
	  private String status;
	  private String tCount;
	public String getMsg() {
		return msg;
	}
	public List<Theme> getResult() {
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
	public void setResult(List<Theme> result) {
		this.result = result;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void settCount(String tCount) {
		this.tCount = tCount;
	}


}
