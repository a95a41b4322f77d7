/*
 * Carries one card's data as strings: image address, spot id and name, title, address, phone,
 * category and coordinates. Longitude and latitude stay text, so a caller that needs numbers must
 * parse them and handle null or blank values. The object is created empty and filled field by
 * field through the setters.
 */
package cn.dralevik.domain;

/**
 * 卡片数据结构
 * 星图上的景点：编号、名称、图片、标题、地址、电话、分类以及经纬度。
 */
public class ProductItem {
	/**
	 * 卡片主图 URL
	 */
    private String imageUrl;

    /**
     * 景点编号（spId）
     */
    private String spotId;

    /**
     * 景点名称（spName）
     */
    private String spotName;

    /**
     * 标题（Title）
     */
    private String title;

    /**
     * 地址（Address）
     */
    private String address;

    /**
     * 电话（Tel）
     */
    private String tel;

    /**
     * 卡片分类
     */
    private String category;



    /**
     * 经度（lon）
     */
    private String lon;
    
    /**
     * 纬度（lat）
     */
    private String lat;

    
    /**
     * This is the only constructor, so every field starts null until its setter runs.
     */
    public ProductItem() {}

    
    /**
     * Returns the text unparsed; Double.parseDouble on it throws NullPointerException if it was
     * never set and NumberFormatException if it is not numeric.
     */
    public String getLon() {
		return lon;
	}

    public void setLon(String lon) {
		this.lon = lon;
	}
    
    /**
     * Same as the longitude: raw text, so parse it and guard against null before use.
     */
    public String getLat() {
		return lat;
	}

    public void setLat(String lat) {
		this.lat = lat;
	}
    
    public String getTitle() {
		return title;
	}

    public void setTitle(String title) {
		this.title = title;
	}
    
    public String getCategory() {
		return category;
	}

    public void setAddress(String address) {
		this.address= address;
	}

    public String getSpotId() {
        return spotId;
    }

    public void setTel(String tel) {
		this.tel = tel;
	}
    
    public String getImageUrl() {
        return imageUrl;
    }

    
    public void setCategory(String category) {
		this.category = category;
	}

    public String getSpotName() {
        return spotName;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }
}
