/*
 * Waits three seconds, or less if interrupted, then kills the current process by its own pid.
 */
package cn.dralevik.app;

class CrashFollowUpThread extends Thread {

	final CrashHandler crashHandler;

	CrashFollowUpThread(CrashHandler crashHandler){
		super();
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		try {
			// 等"异常退出"提示显示后再结束进程
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
