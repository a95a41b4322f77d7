/*
 * Holds one ticket order's details as strings: quantity, total, tour and valid dates, bonus, a
 * name, id card and phone, a second T-prefixed name, phone and id card, payment type, take-as and
 * exchange. It is built empty or through a fourteen-argument constructor. The fields have
 * capitalized names, so most assignments need no this. qualifier.
 */
package cn.dralevik.domain;

public class TicketOrderDetailInfo {

    private String Num;
    /**
     * Total is text and nothing ties it to Num, so parse both before comparing or computing with
     * them.
     */
    private String Total;
    private String TourTime;
    private String ValDate;
    private String Bonus;
    private String Name;
    private String IDCard;
    private String Phone;
    private String TName;
    private String TPhone;
    private String TIDCard;
    private String PayType;
    private String TakeAs;
    private String Exchange;

    public TicketOrderDetailInfo() {
    }

    /**
     * All fourteen parameters are Strings in field order, so swapped arguments compile silently;
     * passing the phone before the name, for example, would store the phone number as Name.
     */
    public TicketOrderDetailInfo(String num, String total, String tourTime, String valDate, String bonus, String name, String IDCard, String phone, String TName, String TPhone, String TIDCard, String payType, String takeAs, String exchange) {
        Num = num;
        Total = total;
        TourTime = tourTime;
        ValDate = valDate;
        Bonus = bonus;
        Name = name;
        // The IDCard, TName, TPhone and TIDCard parameters share their fields' names, which is why
        // these four assignments use this.; without it the parameter would be assigned to itself
        // and the field would stay null.
        this.IDCard = IDCard;
        Phone = phone;
        this.TName = TName;
        this.TPhone = TPhone;
        this.TIDCard = TIDCard;
        PayType = payType;
        TakeAs = takeAs;
        Exchange = exchange;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getExchange() {
        return Exchange;
    }

    public String getIDCard() {
        return IDCard;
    }

    public String getName() {
        return Name;
    }

    public String getNum() {
        return Num;
    }

    public String getPayType() {
        return PayType;
    }

    public String getPhone() {
        return Phone;
    }

    public String getTIDCard() {
        return TIDCard;
    }

    public String getTName() {
        return TName;
    }

    public String getTPhone() {
        return TPhone;
    }

    public String getTakeAs() {
        return TakeAs;
    }

    public String getTotal() {
        return Total;
    }

    public String getTourTime() {
        return TourTime;
    }

    public String getValDate() {
        return ValDate;
    }

    public void setBonus(String bonus) {
        Bonus = bonus;
    }

    public void setExchange(String exchange) {
        Exchange = exchange;
    }

    /**
     * Same shadowing as in the constructor: the parameter carries the field's name, so this. is
     * what reaches the field.
     */
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNum(String num) {
        Num = num;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setTIDCard(String TIDCard) {
        this.TIDCard = TIDCard;
    }

    public void setTName(String TName) {
        this.TName = TName;
    }

    public void setTPhone(String TPhone) {
        this.TPhone = TPhone;
    }

    public void setTakeAs(String takeAs) {
        TakeAs = takeAs;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public void setTourTime(String tourTime) {
        TourTime = tourTime;
    }

    public void setValDate(String valDate) {
        ValDate = valDate;
    }
}
