/*
 * Describes a section with a name, date range, location, organizer, phone, website, description,
 * image and a list of TravelerInfo items. Only the name and the items can be read back in this
 * class; the other fields have setters but no getters here.
 */
package cn.dralevik.domain;

import java.util.List;

public class SectionInfo {
    /**
     * sectionName is package-private while the rest are private, so same-package code may read or
     * assign it directly.
     */
    String sectionName;
    /**
     * Start and end dates are free text; nothing here checks their format or that the start comes
     * first.
     */
    private String startDate;
    private String endDate;
    private String location;   // 举办地点
    private String organizer;  // 主办单位
    private String phone;      // 联系电话
    private String website;    // 官网链接
    private String description; // 详细说明
    private String imageUrl;   // 封面图或插图
    private List<TravelerInfo> items;

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	/**
	 * Stores the caller's list reference, not a copy, and getItems returns that same list, so
	 * edits made through either side are shared.
	 */
	public void setItems(List<TravelerInfo> items) {
		this.items = items;
	}

	public List<TravelerInfo> getItems() {
		return items;
	}


    public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

    public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

    public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

    public void setLocation(String location) {
		this.location = location;
	}

    public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

    public void setPhone(String phone) {
		this.phone = phone;
	}

    public void setWebsite(String website) {
		this.website = website;
	}

    public void setDescription(String description) {
		this.description = description;
	}        

}
