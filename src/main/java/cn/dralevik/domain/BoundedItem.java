/*
 * Describes an item by title, subtitle, code and image address, plus a rectangle given by left,
 * top, right and bottom floats. It is either built whole through the eight-argument constructor or
 * created empty and filled field by field through the setters.
 */
package cn.dralevik.domain;

public class BoundedItem {
	    private String title;
	    private String subtitle;
	    private String code;
	    private String imageUrl;
	    private float left;
	    private float top;
	    /**
	     * Right and bottom can be assigned only in the eight-argument constructor; the setters
	     * here cover left and top.
	     */
	    private float right;
	    private float bottom;

	    
	    /**
	     * Leaves every string null and every edge at 0f until a setter runs.
	     */
	    public BoundedItem() {}

	    /**
	     * Arguments follow the field order, and the four edges are stored as given, with no check
	     * that left lies below right or top below bottom.
	     */
	    public BoundedItem(String title, String subtitle, String code, String imageUrl,
	                       float left, float top, float right, float bottom) {
	        this.title = title;
	        this.subtitle = subtitle;
	        this.code = code;
	        this.imageUrl = imageUrl;
	        this.left = left;
	        this.top = top;
	        this.right = right;
	        this.bottom = bottom;
	    }

	    public String getTitle() {
	        return title;
	    }

	    public void setLeft(float left) {
			this.left = left;
		}

	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public String getSubtitle() {
	        return subtitle;
	    }

	    public void setTop(float top) {
			this.top = top;
		}

	    public void setSubtitle(String subtitle) {
	        this.subtitle = subtitle;
	    }

	    public String getCode() {
	        return code;
	    }

	    public void setCode(String code) {
	        this.code = code;
	    }

	    public String getImageUrl() {
	        return imageUrl;
	    }

	    public void setImageUrl(String imageUrl) {
	        this.imageUrl = imageUrl;
	    }

	    public float getLeft() {
	        return left;
	    }

	    public float getTop() {
	        return top;
	    }

	    
	    
}
