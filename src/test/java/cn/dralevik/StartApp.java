/*
 * Starts the app through Launcher and waits until the home gallery's selected item has a
 * background picture. It then prints the visible view tree and saves a PNG of the screen. server
 * runs once before the class so the app's requests get answers.
 */
package cn.dralevik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does (README: the start command), prints what the home
 * screen shows and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Test
	public void start() throws Exception {
		Activity home = Launcher.launch();
		final AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.gallery);
		// Waiting on the picture, not just the activity, makes the dump and the PNG include the
		// loaded theme image. settle fails after ten seconds.
		Launcher.settle(() -> gallery.getSelectedView() != null
				&& gallery.getSelectedView().findViewById(R.id.imagees).getBackground() != null);
		View root = home.getWindow().getDecorView();
		System.out.println("== " + home.getClass().getName());
		print(root, "");
		// The class's NATIVE graphics mode is what makes draw render real pixels into this bitmap.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: " + png.getAbsolutePath());
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only app resource ids, whose top byte is 0x7f (for example 0x7f0a0012), are printed by
		// name. Other ids, including generated ones, print no name.
		String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : "";
		// A view with text prints its text. Other views print only if they have a named id, but
		// children of any visible group are still visited.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
		} else if (!id.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
