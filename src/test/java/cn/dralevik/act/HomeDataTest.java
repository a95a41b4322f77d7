/*
 * Checks the home screen against the server started in server(). It covers the theme gallery and
 * its dots, a missing server, theme taps, cache times and the update offer. home() launches and
 * waits for the gallery's adapter, because the themes arrive from a background load. Update tests
 * publish a version on the server and unpublish it in finally, so later tests see no update.
 */
package cn.dralevik.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.HomeRoutes;
import backend.TourServer;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.act.voice.VoiceActivity;
import cn.dralevik.domain.Theme;
import cn.talrolor.state.AppState;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's data from the back end: themes, cache times, updates. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	static HomeActivity home() {
		final HomeActivity home = (HomeActivity) Launcher.launch();
		Launcher.settle(() -> home.gallery.getAdapter() != null);
		return home;
	}

	@Test
	public void galleryShowsTheServersThemesWithDotsFollowingTheSelection() {
		final HomeActivity home = home();
		assertEquals(3, home.themes.size());
		assertEquals("不到长城非好汉", home.themes.get(0).getTheamName());
		final ImageView picture = (ImageView) home.gallery.getSelectedView().findViewById(R.id.imagees);
		// the server's picture (a 120×80 placeholder), not the app's default one
		Launcher.settle(() -> picture.getBackground() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getBackground()).getBitmap().getWidth() == 120);
		// Selecting item 1 should move the focused dot to index 1. settle with an always-true
		// condition runs pending main-looper work once and returns.
		home.gallery.setSelection(1);
		Launcher.settle(() -> true);
		assertEquals(R.drawable.ic_dot_normal, shadowOf(home.dots[0].getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_dot_focused, shadowOf(home.dots[1].getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_dot_normal, shadowOf(home.dots[2].getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withNoAnswerFromTheServerHomeSaysNetError() throws Exception {
		// Sets the proxy port to one freed by closing a just-opened socket, so nothing listens
		// there and connections fail. The old value is restored in finally.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			final String netError = Launcher.launch().getString(R.string.neterror);
			Launcher.settle(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * Clicks the selected view but reports the given position and id, so the click acts on that
	 * theme whatever is selected.
	 */
	static void tapTheme(HomeActivity home, int position) {
		View item = home.gallery.getSelectedView();
		home.gallery.performItemClick(item, position, position);
	}

	@Test
	public void aThemeWithAWebPageOpensItAndItsBackButtonClosesIt() {
		HomeActivity home = home();
		Theme theme = home.themes.get(0);
		tapTheme(home, 0);
		WebViewActivity page = (WebViewActivity) Launcher.start(shadowOf(home).getNextStartedActivity());
		assertEquals("八达岭长城", ((TextView) page.findViewById(R.id.nav_title_tv)).getText().toString());
		assertEquals(theme.getWebUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		Launcher.tap(page, "返回");
		assertTrue(page.isFinishing());
	}

	@Test
	public void aThemeWithASpotOpensTheVoiceGuideOnThatSpot() {
		HomeActivity home = home();
		tapTheme(home, 1);
		Intent voice = shadowOf(home).getNextStartedActivity();
		assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
		// Starting the voice screen must first store the spot's id, name and voice URL in
		// AppState.
		assertEquals("101", AppState.spotId);
		assertEquals("关城", AppState.spotName);
		assertEquals("http://android.voice.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=101&voiceTypeId=1",
				AppState.voiceInfoUrl);
	}

	@Test
	public void atStartTheServersCacheTimesBecomeTheExpiryTimes() {
		Launcher.launch();
		// The server sends cache times in seconds and the app keeps them in milliseconds, so 86400
		// s becomes 86,400,000 ms. The raw spot value is stored in userStore under listScenicXML.
		Launcher.settle(() -> AppState.spotCacheExpiry == 86400 * 1000L);
		assertEquals("86400", AppState.userStore.getValue("listScenicXML"));
		assertEquals(604800 * 1000L, AppState.scenicCacheExpiry);
		assertEquals(1728000 * 1000L, AppState.mapCacheExpiry);
		assertEquals(43200 * 1000L, AppState.offlineCacheExpiry);
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedAndDownloadedForInstall() throws Exception {
		// Published version code 2 must beat the installed code, or no dialog would appear and the
		// wait below would fail.
		HomeRoutes.publish(2, "2.0");
		try {
			final HomeActivity home = (HomeActivity) Launcher.launch();
			Launcher.settle(() -> home.updateDialog != null);
			Dialog dialog = home.updateDialog;
			assertEquals("软件版本更新，是否重新下载？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
			dialog.findViewById(R.id.dialog_ok).performClick();
			// The download runs on a thread, so this waits for the install intent. peek leaves
			// that intent for getNextStartedActivity.
			Launcher.settle(() -> shadowOf(home).peekNextStartedActivity() != null);
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(install.getData().getPath());
			// The APK must be written under AppState.cacheDir and match the server's file byte for
			// byte.
			assertTrue(apk.getPath().startsWith(AppState.cacheDir));
			assertArrayEquals(Files.readAllBytes(TourServer.dataFile("apk/scenic-guide.apk").toPath()),
					Files.readAllBytes(apk.toPath()));
			assertTrue(!dialog.isShowing());
		} finally {
			HomeRoutes.unpublish();
		}
	}

	@Test
	public void theUpdateDialogsCancelClosesItAndTheSameVersionAsksNothing() {
		HomeRoutes.publish(2, "2.0");
		final HomeActivity home = (HomeActivity) Launcher.launch();
		try {
			// unpublish in finally restores the server even if the dialog never appears.
			Launcher.settle(() -> home.updateDialog != null);
		} finally {
			HomeRoutes.unpublish();
		}
		home.updateDialog.findViewById(R.id.dialog_cancel).performClick();
		assertTrue(!home.updateDialog.isShowing());
		// Cancel must start nothing, neither a download nor an install.
		assertNull(shadowOf(home).getNextStartedActivity());

		HomeActivity again = (HomeActivity) Launcher.launch();
		// run() is called directly on the test thread, after the newer version has been withdrawn.
		// With equal codes the check sends nothing, so updateDialog stays null.
		new UpdateCheckTask(again).run();
		Launcher.settle(() -> true);
		assertNull(again.updateDialog);
	}
}
