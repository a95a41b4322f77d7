package cn.dralevik.domain;

public class ReservationInfo {

    private String orderNo;        // 订单号
    
    private String roomType;       // 房型
    private String bedType;        // 床型
    private String checkIn;        // 入住日期
    private String checkOut;       // 离店日期
    private String guestName;      // 姓名
    private String guestPhone;     // 手机号
    private String price;          // 价格
    private String currency;       // 币种
    private String status;         // 预约状态
    private String payMethod;      // 支付方式
    private String remark;         // 备注信息
    private String createTime;     // 创建时间
    private String updateTime;     // 更新时间
    

    public String getOrderNo() {
		return orderNo;
	}

    public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

    public String getUpdateTime() {
		return updateTime;
	}

    public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

    public String getCheckIn() {
		return checkIn;
	}

    public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

    public String getCheckOut() {
		return checkOut;
	}

    public void setBedType(String bedType) {
		this.bedType = bedType;
	}

    public String getGuestName() {
		return guestName;
	}

    public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

    public String getPrice() {
		return price;
	}

    public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}

    public String getCurrency() {
		return currency;
	}

    public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

    public String getStatus() {
		return status;
	}

    public void setGuestPhone(String guestPhone) {
		this.guestPhone = guestPhone;
	}

    public String getRemark() {
		return remark;
	}

    public void setPrice(String price) {
		this.price = price;
	}

    public void setCurrency(String currency) {
		this.currency = currency;
	}

    public void setStatus(String status) {
		this.status = status;
	}

    public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

    public void setRemark(String remark) {
		this.remark = remark;
	}

    public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
}
