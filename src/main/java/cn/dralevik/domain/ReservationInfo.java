/*
 * Holds one order's details, all as strings: times, room and bed type, ids, status, product,
 * phone, price, total, payment method, quantity and display text. Every field starts null and is
 * written through its setter. Getters exist for order time, status, the status display text, order
 * id, product name, order number, price, total and quantity. Because price, total and num are
 * text, any sum or product needs them parsed first.
 */
package cn.dralevik.domain;

public class ReservationInfo {

    private String orderTime;      // 下单时间
    
    private String roomType;       // 房型
    private String bedType;        // 床型
    private String orderId;        // 订单编号
    /**
     * The raw status and the displayed status text are separate fields set by separate setters, so
     * changing one leaves the other as it was.
     */
    private String state;          // 订单状态
    private String productName;    // 产品名称
    private String guestPhone;     // 手机号
    private String orderNum;       // 订单号
    /**
     * Price, total and quantity are independent strings; nothing here checks that total equals
     * price times num, so price "200" with num "2" may still carry any total.
     */
    private String price;          // 单价
    private String total;          // 订单总额
    private String payMethod;      // 支付方式
    private String num;            // 数量
    private String createTime;     // 创建时间
    private String stateText;      // 订单状态（列表中显示）
    

    public String getOrderTime() {
		return orderTime;
	}

    public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

    public String getStateText() {
		return stateText;
	}

    public void setStateText(String stateText) {
		this.stateText = stateText;
	}

    public String getOrderId() {
		return orderId;
	}

    public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

    public String getState() {
		return state;
	}

    public void setBedType(String bedType) {
		this.bedType = bedType;
	}

    public String getProductName() {
		return productName;
	}

    public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

    public String getOrderNum() {
		return orderNum;
	}

    public void setState(String state) {
		this.state = state;
	}

    public String getPrice() {
		return price;
	}

    public void setProductName(String productName) {
		this.productName = productName;
	}

    public String getTotal() {
		return total;
	}

    public void setGuestPhone(String guestPhone) {
		this.guestPhone = guestPhone;
	}

    public String getNum() {
		return num;
	}

    public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

    public void setPrice(String price) {
		this.price = price;
	}

    public void setTotal(String total) {
		this.total = total;
	}

    public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

    public void setNum(String num) {
		this.num = num;
	}

    public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
}
