/*
 * Describes a place with title, address, spot name, image address, tag and code strings, plus
 * latitude, longitude, rating and score floats. It is either built whole through the ten-argument
 * constructor or created empty and filled through the setters. Rating and score are assigned only
 * by that constructor.
 */
package cn.dralevik.domain;

public class PlaceInfo {
    private String title;
    private String address;
    private String spotName;
    private String imageUrl;
    private String code;
    private String tag;
    /**
     * Coordinates are single-precision floats, so they keep roughly seven significant digits; a
     * longitude between 64 and 128 is held only in steps of 2^-17, about 0.0000076 degrees.
     */
    private float latitude;
    private float longitude;
    private float rating;
    private float score;

    /**
     * Leaves the strings null and the floats at 0f, so a place never given coordinates reports 0,
     * 0.
     */
    public PlaceInfo() {
    }

    /**
     * Parameter order puts the four floats right after imageUrl and then tag before code, unlike
     * the field order; since neighbouring parameters share a type, a swapped pair compiles without
     * complaint.
     */
    public PlaceInfo(String title, String address, String spotName, String imageUrl,
                     float latitude, float longitude, float rating, float score,
                     String tag, String code) {
        this.title = title;
        this.address = address;
        this.spotName = spotName;
        this.imageUrl = imageUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rating = rating;
        this.score = score;
        this.tag = tag;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCode() {
        return code;
    }



    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

}
