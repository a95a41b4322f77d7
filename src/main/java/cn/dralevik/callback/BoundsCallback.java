/*
 * Callback that receives a rectangle as left, top, right and bottom.
 */
package cn.dralevik.callback;

public interface BoundsCallback {
    public void onBounds(int left, int top, int right, int bottom);
}
