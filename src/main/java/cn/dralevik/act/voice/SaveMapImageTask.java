package cn.dralevik.act.voice;

class SaveMapImageTask implements Runnable{
	final StaticMapActivity activity ;
	SaveMapImageTask(StaticMapActivity staticMapActivity)
	{
		activity = staticMapActivity;
	}
	@Override
	public void run() {
		activity.saveMapImage();
	}
}
