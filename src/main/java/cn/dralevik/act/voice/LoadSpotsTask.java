/*
 * Runnable that runs StaticMapActivity.loadSpots on whichever thread executes it.
 */
package cn.dralevik.act.voice;

class LoadSpotsTask implements Runnable {
	final StaticMapActivity activity ;
	LoadSpotsTask(StaticMapActivity staticMapActivity)
	{
		activity = staticMapActivity;
	}
	@Override
	public void run() {
		activity.loadSpots();
	}
}
