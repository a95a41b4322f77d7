package cn.dralevik.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表分组数据结构
 */
public class HomeContentGroups {

    /**
     * 为你推荐列表
     */
    List<ReservationInfo> recommendList = new ArrayList<ReservationInfo>();

    /**
     * 本周热门列表
     */
    List<ReservationInfo> hotList = new ArrayList<ReservationInfo>();

    /**
     * 新鲜上市列表
     */
    List<ReservationInfo> newList = new ArrayList<ReservationInfo>();

    /**
     * 周边好去处列表
     */
    List<ReservationInfo> nearbyList = new ArrayList<ReservationInfo>();

    /**
     * 获取“为你推荐”列表
     */
    public List<ReservationInfo> getRecommendList() {
        return recommendList;
    }

    /**
     * 获取“本周热门”列表
     */
    public List<ReservationInfo> getHotList() {
        return hotList;
    }

    /**
     * 获取“新鲜上市”列表
     */
    public List<ReservationInfo> getNewList() {
        return newList;
    }

    /**
     * 获取“周边好去处”列表
     */
    public List<ReservationInfo> getNearbyList() {
        return nearbyList;
    }
}
