/*
 * Robolectric tests for the user centre's recommended apps screen against the stub server.
 * recommendedApps opens the screen from the centre, apps waits for the list and creates its rows,
 * and ask taps a row and returns the download question. Dialog buttons are pressed with
 * MyOrderListActivityTest.tap, which also runs any work posted to the main looper. One test
 * downloads an app and checks that the install intent points to a file with the same bytes as the
 * server's apk. The other test declines a download, then downloads an app the server cannot
 * supply.
 */
package cn.dralevik.centre;

import static cn.dralevik.centre.CentreActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.TourServer;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's 推荐应用: the apps of stubs/data/apps.json, downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class TuijianyingyongActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	static ListView apps(Activity apps) {
		ListView list = (ListView) apps.findViewById(R.id.tuijianyy_lv);
		// The adapter is set only after the app list arrives, and populateItems then creates the
		// rows so that getChildAt returns them.
		Launcher.settle(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	static TuijianyingyongActivity recommendedApps() {
		Activity centre = CentreActivityTest.centre();
		Launcher.tap(centre, "推荐应用");
		return (TuijianyingyongActivity) CentreActivityTest.next(centre);
	}

	/** Taps an app: the dialog asking whether to download it. */
	static Dialog ask(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		// The dialog has to be shown synchronously by the click, because the latest dialog is
		// taken right away.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否下载该应用？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
		return dialog;
	}

	@Test
	public void recommendedAppsAreListedAndOneIsDownloadedAndInstalled() throws Exception {
		TuijianyingyongActivity apps = recommendedApps();
		ListView list = apps(apps);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("长城导览地图", text(row, R.id.tuijianyyname_tv));
		assertEquals("2.1M", text(row, R.id.tuijianyysize_tv));
		TextView downloads = (TextView) row.findViewById(R.id.downloadcount_tv);
		assertEquals("已有1260人下载", downloads.getText().toString());
		Spanned count = (Spanned) downloads.getText();
		// The colour span starts at index 2, right after "已有", so the highlighting begins at the
		// download count.
		assertEquals(2, count.getSpanStart(count.getSpans(0, count.length(), ForegroundColorSpan.class)[0]));
		ImageView icon = (ImageView) row.findViewById(R.id.tuijianyy_iv);
		// the server's placeholder icon, loaded away from the screen's thread
		Launcher.settle(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 120);

		MyOrderListActivityTest.tap(ask(list, 0), R.id.dialog_ok);
		// Peeking leaves the pending intent in place, so getNextStartedActivity below still
		// returns it.
		Launcher.settle(() -> shadowOf(apps).peekNextStartedActivity() != null);
		assertFalse(apps.progressDialog.isShowing());
		Intent install = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data URI path is the downloaded file, and its bytes must equal the apk that
		// TourServer serves.
		File apk = new File(install.getData().getPath());
		assertEquals("greatwall-map.apk", apk.getName());
		assertArrayEquals(Files.readAllBytes(TourServer.dataFile("apk/greatwall-map.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void cancelDownloadsNothingAndAnAppTheServerDoesNotHoldFailsToDownload() {
		TuijianyingyongActivity apps = recommendedApps();
		ListView list = apps(apps);
		Dialog dialog = ask(list, 1);
		MyOrderListActivityTest.tap(dialog, R.id.dialog_cancel);
		assertFalse(dialog.isShowing());
		// Declining leaves progressDialog null, so the dialog is only created once a download
		// starts.
		assertNull(apps.progressDialog);

		assertEquals("京郊天气", text(list.getChildAt(2), R.id.tuijianyyname_tv));
		MyOrderListActivityTest.tap(ask(list, 2), R.id.dialog_ok);
		// Only a failed download shows this toast; the progress dialog is dismissed and no install
		// is started.
		Launcher.settle(() -> "下载失败，请重试!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(apps.progressDialog.isShowing());
		assertNull(shadowOf(apps).getNextStartedActivity());
	}
}
