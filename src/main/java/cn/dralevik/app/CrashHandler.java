/*
 * Crash handler, shared as a lazily created singleton, that gathers the declared fields of
 * android.os.Build, the app version name and the stack trace into one report, writes it to
 * Log/log.txt under AppState.appDataDir, prints it, and then starts two follow-up threads.
 */
package cn.dralevik.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.talrolor.state.AppState;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * Needed before any crash: the handler reads package info through it and ExitNoticeThread
	 * shows its toast with it.
	 */
	public void setContext(Context context){
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		try {

			StringBuffer sb = new StringBuffer();
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				// get(null) reads a static field's value; a null value throws here and the outer
				// catch skips writing the file.
				String value = field.get(null).toString();
				sb.append(name);
				sb.append("=");
				sb.append(value);
				sb.append("\n");
			}
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			sb.append(pInfo.versionName);
			sb.append("\n");
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			printWriter.flush();
			printWriter.close();
			sb.append(writer.toString());

			new File(AppState.appDataDir + "/Log/").mkdirs();
			// FileWriter replaces the file, so log.txt holds only the latest report.
			FileWriter fw = new FileWriter(new File(AppState.appDataDir
					+ "/Log/log.txt"));
			try {
			fw.write(sb.toString());
			System.out.println(sb);
			} finally {
			fw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These start even when building or writing the report failed.
		new ExitNoticeThread(this).start();
		new CrashFollowUpThread(this).start();
	}

}
