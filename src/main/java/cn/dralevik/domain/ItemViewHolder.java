/*
 * Holds one list row's image view and two text views in public fields, null until assigned.
 */
package cn.dralevik.domain;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项 ViewHolder
 */
public class ItemViewHolder {

    public ImageView iconView;     // 图标/图片
    public TextView titleView;     // 标题
    public TextView subtitleView;  // 副标题
}
