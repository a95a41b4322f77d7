package cn.dralevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TourServer;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of a start: what a phone's launcher and Android do with the app. */
public class Launcher {

	/** Starts the back-end stand-in before the app is created (call it from @BeforeClass). */
	public static void server() {
		// A content handler factory can be set only once per JVM. A second call throws Error,
		// which is ignored so every test class can call this.
		try {
			// as on Android, which has no content handler for pictures, URL.getContent() of a picture is its stream
			URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			} : null);
		} catch (Error alreadySet) {
		}
		try {
			TourServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, then the activity that it starts (Home). */
	public static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity splash = start(main);
		// The splash activity must start another activity during setup, or getNextStartedActivity
		// returns null.
		return start(shadowOf(splash).getNextStartedActivity());
	}

	/** Logs in as a user does: Home, 个人中心, 登录, types the phone and password, taps 登录; the app stays logged in. */
	public static void login(String phone, String password) {
		Activity home = launch();
		tap(home, "个人中心");
		Activity centre = start(shadowOf(home).getNextStartedActivity());
		tap(centre, "登录");
		Activity login = start(shadowOf(centre).getNextStartedActivity());
		((TextView) login.findViewById(R.id.phonenum_et)).setText(phone);
		((TextView) login.findViewById(R.id.password_et)).setText(password);
		tap(login, "登录");
		// Waits until the login activity finishes, within the ten seconds that settle allows.
		settle(login::isFinishing);
	}

	/** Starts the activity that an intent names, as Android would. */
	public static Activity start(Intent intent) {
		mediaPlayer();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() runs create, start, post-create, resume and visible before the activity is
			// returned.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The device's media player plays whatever source the app sets: one minute of sound for each (Robolectric's
	 * MediaPlayer needs a MediaInfo per source, and resets them after each test, so it is set at each start).
	 */
	static void mediaPlayer() {
		// Each source lasts 60000 ms, one minute, with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** The visible view that shows this text, as a user finds it on the screen. */
	public static View find(View root, String text) {
		// Hidden subtrees are skipped, so nothing under an invisible parent is found. The search
		// is depth-first and the first match wins.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only an exact match of the whole text counts.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the view that shows this text. */
	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
		}
		view.performClick();
		// Runs what the click posted to the main looper; background threads are not waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's background threads finish their work and runs what they post to the main looper. */
	public static void settle(Condition done) {
		// Polls every 20 ms for up to 10 seconds. The main looper is idled each time so messages
		// from worker threads run.
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.met()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("the app did not finish its work in time");
	}

	public interface Condition {
		boolean met();
	}
}
