/*
 * Runnable that runs StaticMapActivity.loadMapImage on whichever thread executes it.
 */
package cn.dralevik.act.voice;

class MapImageLoadTask implements Runnable{
	final StaticMapActivity activity ;
	MapImageLoadTask(StaticMapActivity staticMapActivity)
	{
		activity = staticMapActivity;
	}
	@Override
	public void run() {
		activity.loadMapImage();
	}
}
