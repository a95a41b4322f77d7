/*
 * Holds the result of placing a ticket order: a success flag and message, order id, product name,
 * total and payment type, all as strings. It is built empty or through a six-argument constructor.
 */
package cn.dralevik.domain;

public class TicketYuOrderInfo {
    private String Msg;
    private String OID;
    /**
     * The success flag is a string, not a boolean, so callers have to compare its text.
     */
    private String OrderOK;
    private String PayType;
    private String ProductName;
    private String Total;

    public TicketYuOrderInfo() {
    }

    /**
     * Parameter order is orderOK, msg, OID, productName, total, payType, which differs from the
     * field order; all are Strings, so a swapped pair compiles without complaint.
     */
    public TicketYuOrderInfo(String orderOK, String msg, String OID, String productName, String total, String payType) {
        OrderOK = orderOK;
        Msg = msg;
        // The OID parameter shares the field's name, so this. is needed here; a bare assignment
        // would leave the field null.
        this.OID = OID;
        ProductName = productName;
        Total = total;
        PayType = payType;
    }

    public String getMsg() {
        return Msg;
    }

    public String getOID() {
        return OID;
    }

    public String getOrderOK() {
        return OrderOK;
    }

    public String getPayType() {
        return PayType;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getTotal() {
        return Total;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public void setOrderOK(String orderOK) {
        OrderOK = orderOK;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
