/*
 * Thread that shows an abnormal-exit toast using CrashHandler's context.
 */
package cn.dralevik.app;

import android.os.Looper;

import cn.calrevia.view.ToastUtils;

class ExitNoticeThread extends Thread {

	final CrashHandler crashHandler;
	
	ExitNoticeThread(CrashHandler crashHandler){
		super();
		this.crashHandler = crashHandler;
	}
	
	@Override
	public void run() {
		// Preparing and looping a Looper lets this background thread show a toast.
		Looper.prepare();
		ToastUtils.show(crashHandler.context, "异常退出");
		Looper.loop();
	}

}
