/*
 * Groups a read count, page count, id, link, name, time and image, all as strings. The fields are
 * package-private, so classes in cn.dralevik.domain can reach them directly as well as through the
 * accessors. The counts stay text, so callers parse them before any arithmetic.
 */
package cn.dralevik.domain;

public class ContactInfo {
    String readCount;
    String pageCount;
    String id;
    String link;
    String name;
    String time;
    String image;

    public String getReadCount() {
		return readCount;
	}

    public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

    public String getPageCount() {
		return pageCount;
	}

    public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

    public String getLink() {
		return link;
	}

    public void setId(String id) {
		this.id = id;
	}

    public String getName() {
		return name;
	}

    public void setLink(String link) {
		this.link = link;
	}

    public String getTime() {
		return time;
	}

    public void setName(String name) {
		this.name = name;
	}

    public String getImage() {
		return image;
	}

    public void setTime(String time) {
		this.time = time;
	}

    public void setImage(String image) {
		this.image = image;
	}        

}
