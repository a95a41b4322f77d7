/*
 * Keeps four lists of ReservationInfo, one per order bucket, each created empty when the object is
 * built, so a getter returns null only if same-package code reassigns the field. The getters hand
 * back the live lists, so a caller fills or clears a bucket by changing the returned list. Nothing
 * here keeps the buckets in step, so an order added to one bucket must be added to allOrders
 * separately.
 */
package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：全部、已支付、取消、未支付
 */
public class HomeContentGroups {

    /**
     * 全部订单
     */
    List<ReservationInfo> allOrders = new ArrayList<ReservationInfo>();

    /**
     * 已支付的订单
     */
    List<ReservationInfo> paidOrders = new ArrayList<ReservationInfo>();

    /**
     * 已取消的订单
     */
    List<ReservationInfo> cancelledOrders = new ArrayList<ReservationInfo>();

    /**
     * 未支付的订单
     */
    List<ReservationInfo> unpaidOrders = new ArrayList<ReservationInfo>();

    /**
     * 获取全部订单
     */
    public List<ReservationInfo> getAllOrders() {
        return allOrders;
    }

    /**
     * 获取已支付的订单
     */
    public List<ReservationInfo> getPaidOrders() {
        return paidOrders;
    }

    /**
     * 获取已取消的订单
     */
    public List<ReservationInfo> getCancelledOrders() {
        return cancelledOrders;
    }

    /**
     * 获取未支付的订单
     */
    public List<ReservationInfo> getUnpaidOrders() {
        return unpaidOrders;
    }
}
