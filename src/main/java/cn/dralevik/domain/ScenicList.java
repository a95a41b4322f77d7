/*
 * Response wrapper for scenic lists, holding a count, a status and a TCount string, plus the
 * items.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

public class ScenicList {
	private String count;
	private String status;
	private String TCount;
	/**
	 * Starts empty, and setResult replaces it by reference. Neither count nor TCount is tied to
	 * the list size.
	 */
	private List<ScenicItem> result = new ArrayList<ScenicItem>();

	public String getCount() {
		return this.count;
	}

	public List<ScenicItem> getResult() {
		return this.result;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTCount() {
		return this.TCount;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setResult(List<ScenicItem> result) {
		this.result = result;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Writes the TCount field, which is separate from count despite the lower-case parameter.
	 */
	public void setTCount(String tcount) {
		this.TCount = tcount;
	}
}
