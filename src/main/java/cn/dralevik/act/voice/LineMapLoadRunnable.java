package cn.dralevik.act.voice;

class LineMapLoadRunnable implements Runnable {
	
	final LineMapActivity activity;


	LineMapLoadRunnable(LineMapActivity activtiy) {
		this.activity = activtiy;
	}

	public void run() {
		activity.loadLines();
	}
}
