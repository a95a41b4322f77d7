/*
 * Describes a product entry: start and end times, count, name, original and sale prices, on-site
 * payment, bonus, product id, payment type, pickup address and exchange name. Every field is a
 * String with a getter and setter. The two time fields and the count are package-private and the
 * rest private, so same-package code can reach those three directly.
 */
package cn.dralevik.domain;

public class TravelerInfo {
	/**
	 * Start and end times are free text; nothing here checks that the end follows the start.
	 */
	String startTime;
    String endTime;
    String count;
	private String productName;
	/**
	 * Both prices are text, for example originalPrice "120" and salePrice "98"; the discount of 22
	 * only appears after each is parsed to a number.
	 */
	private String originalPrice;
	private String salePrice;
	/**
	 * The on-site payment value is stored as a string like every other field, so any amount or
	 * flag meaning has to be parsed by the caller.
	 */
	private String onSitePay;
	private String bonus;
	private String productId;
	private String payType;
	private String takeTicketAddress;
	private String exchangeName;

    public String getCount() {
		return count;
	}

    public void setCount(String count) {
		this.count = count;
	}

    public String getStartTime() {
		return startTime;
	}

    public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

    public String getEndTime() {
		return endTime;
	}

    public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

    public String getPayType() {
		return payType;
	}

    public void setPayType(String payType) {
		this.payType = payType;
	}

    public String getTakeTicketAddress() {
		return takeTicketAddress;
	}

    public void setTakeTicketAddress(String takeTicketAddress) {
		this.takeTicketAddress = takeTicketAddress;
	}

    public String getExchangeName() {
		return exchangeName;
	}

    public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

    public String getProductName() {
		return productName;
	}

    public void setProductName(String productName) {
		this.productName = productName;
	}

    public String getOriginalPrice() {
		return originalPrice;
	}

    public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

    public String getSalePrice() {
		return salePrice;
	}

    public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

    public String getOnSitePay() {
		return onSitePay;
	}

    public void setOnSitePay(String onSitePay) {
		this.onSitePay = onSitePay;
	}

    public String getBonus() {
		return bonus;
	}

    public void setBonus(String bonus) {
		this.bonus = bonus;
	}

    public String getProductId() {
		return productId;
	}

    public void setProductId(String productId) {
		this.productId = productId;
	}
}
