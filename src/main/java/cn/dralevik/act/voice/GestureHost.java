package cn.dralevik.act.voice;

/**
 * 手势监听的宿主（标记接口）
 */
interface GestureHost {
}
