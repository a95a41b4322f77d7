package cn.dralevik.act.voice;

class LineMapShowRunnable implements Runnable {
	
	final LineMapActivity activity;


	LineMapShowRunnable(LineMapActivity activtiy) {
		this.activity = activtiy;
	}

	public void run() {
		activity.loadMapImage();
	}
}
