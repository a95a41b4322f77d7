package cn.dralevik.callback;

public interface BoundsCallback {
    public void onBounds(int boltom, int top, int left, int right);
}
