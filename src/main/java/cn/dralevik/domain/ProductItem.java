package cn.dralevik.domain;

/**
 * 卡片数据结构
 * 支持配置图片、标题、副标题、价格、原价以及分类等信息。
 */
public class ProductItem {
	/**
	 * 卡片主图 URL
	 */
    private String imageUrl;

    /**
     * 卡片标题
     */
    private String title;

    /**
     * 卡片副标题
     */
    private String subtitle;

    /**
     * 卡片价格
     */
    private String price;

    /**
     * 卡片原价
     */
    private String oldPrice;

    /**
     * 价格单位
     */
    private String unit;

    /**
     * 卡片分类
     */
    private String category;



    /**
     * 活动日期
     */
    private String date;
    
    /**
     * 活动状态
     */
    private String status;

    
    public ProductItem() {}

    
    public String getDate() {
		return date;
	}

    public void setDate(String date) {
		this.date = date;
	}
    
    public String getStatus() {
		return status;
	}

    public void setStatus(String status) {
		this.status = status;
	}
    
    public String getPrice() {
		return price;
	}

    public void setPrice(String newPrice) {
		this.price = newPrice;
	}
    
    public String getCategory() {
		return category;
	}

    public void setOldPrice(String oldprice) {
		this.oldPrice= oldprice;
	}

    public String getTitle() {
        return title;
    }

    public void setUnit(String unit) {
		this.unit = unit;
	}
    
    public String getImageUrl() {
        return imageUrl;
    }

    
    public void setCategory(String category) {
		this.category = category;
	}

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
