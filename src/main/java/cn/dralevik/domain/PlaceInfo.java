package cn.dralevik.domain;

public class PlaceInfo {
    private String title;
    private String address;
    private String city;
    private String region;
    private String code;
    private String tag;
    private float latitude;
    private float longitude;
    private float rating;
    private float score;

    public PlaceInfo() {
    }

    public PlaceInfo(String title, String address, String city, String region,
                     float latitude, float longitude, float rating, float score,
                     String tag, String code) {
        this.title = title;
        this.address = address;
        this.city = city;
        this.region = region;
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

    public String getRegion() {
        return region;
    }

    

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

}
