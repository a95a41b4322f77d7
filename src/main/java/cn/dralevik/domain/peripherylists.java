/*
 * Holds one page of a listing response: page number, page size, record and page counts, status,
 * status text and a list of peripherycompanyList entries. It extends java.util.Date, so each
 * instance also carries a timestamp, set to its creation time by Date's no-argument constructor,
 * which runs implicitly.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class peripherylists extends Date {
	String Page;
	String PageSize;//每页最多显示条数
	/**
	 * With RecCount "45" and PageSize "10", a matching RecPage would be "5", but nothing here
	 * computes or checks it.
	 */
	String RecCount;//最多多少条
	String RecPage;//共多少页
	String Status;//是否成功
	String StatusInfo;//返回信息
	/**
	 * Starts as an empty list; setCompanyList swaps in the caller's list reference, which may be
	 * null.
	 */
	List<peripherycompanyList> CompanyList = new ArrayList<peripherycompanyList>();
	
	public List<peripherycompanyList> getCompanyList() {
		return CompanyList;
	}
	public String getPage() {
		return Page;
	}
	public String getPageSize() {
		return PageSize;
	}
	public String getRecCount() {
		return RecCount;
	}
	public String getRecPage() {
		return RecPage;
	}
	public String getStatus() {
		return Status;
	}
	public String getStatusInfo() {
		return StatusInfo;
	}
	public void setCompanyList(List<peripherycompanyList> companyList) {
		CompanyList = companyList;
	}
	public void setPage(String page) {
		Page = page;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public void setRecCount(String recCount) {
		RecCount = recCount;
	}
	public void setRecPage(String recPage) {
		RecPage = recPage;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public void setStatusInfo(String statusInfo) {
		StatusInfo = statusInfo;
	}
	
	
}
