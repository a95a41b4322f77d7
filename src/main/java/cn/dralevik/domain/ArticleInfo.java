/*
 * Holds a total count, name, image address and id, all as strings that start null and are filled
 * through the setters; the URL and total count are the fields with getters.
 */
package cn.dralevik.domain;

public class ArticleInfo {
    /**
     * The count is stored as text, so a caller must parse it and handle null or non-numeric values
     * before doing arithmetic.
     */
    private String totalCount;
    private String name;      // 图片名称
    private String url;       // 图片地址
    private String id;
    
    public String getUrl() {
		return url;
	}

    public void setId(String id) {
		this.id = id;
	}


    public String getTotalCount() {
        return totalCount;
    }
    
    public void setName(String name) {
        this.name = name;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
