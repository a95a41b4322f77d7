/*
 * Tests the scenic detail screen opened by home's "语音导游". Loaded from the server, it shows the
 * area's fields with their label prefixes, enabled buttons and a closed loading dialog. With no
 * active network it toasts an error, leaves the fields empty and "位置" toasts "暂无相关信息".
 * scenicDetail and text are shared with the other tests here.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScenicDetailActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Home → 语音导游, once the area's details are shown. */
	static Activity scenicDetail() {
		Activity home = Launcher.launch();
		Launcher.tap(home, "语音导游");
		Activity detail = Launcher.start(shadowOf(home).getNextStartedActivity());
		// The area picture being set is the sign used that the screen has loaded.
		Launcher.settle(() -> ((ImageView) detail.findViewById(R.id.scenicpic)).getDrawable() != null);
		return detail;
	}

	/**
	 * Reads a TextView's text as a String; the id must belong to a TextView or the cast throws.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void scenicDetailShowsTheAreaFromTheServer() {
		Activity detail = scenicDetail();
		assertEquals("八达岭长城", text(detail, R.id.nav_title));
		assertEquals("已有12860人收听", text(detail, R.id.scenicnumpop));
		assertEquals("景区等级：AAAAA", text(detail, R.id.scenicgrade));
		assertEquals("景区类型：历史古迹", text(detail, R.id.scenictype));
		assertEquals("最佳季节：春季、秋季", text(detail, R.id.scenicbestseason));
		assertEquals("　　八达岭长城位于北京市延庆区，是明长城中保存最好、最具代表性的一段。\n　　城墙依山势而建，关城、敌楼与烽火台错落相望。",
				text(detail, R.id.scenic_detail_intro));
		assertTrue(detail.findViewById(R.id.listenBtn).isEnabled());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.nav_mapBtn).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.top_ticket_lay).getVisibility());
		// getLatestDialog is the last dialog shown, so a loading dialog must have been shown and
		// closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutNetworkScenicDetailSaysSoAndLoadsNothing() {
		Activity home = Launcher.launch();
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the connectivity manager reports no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Launcher.tap(home, "语音导游");
		Activity detail = Launcher.start(shadowOf(home).getNextStartedActivity());
		assertEquals("网络异常，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The grade field is empty, without even its "景区等级：" prefix, so nothing was filled in.
		assertEquals("", text(detail, R.id.scenicgrade));
		Launcher.tap(detail, "位置");
		assertEquals("暂无相关信息", ShadowToast.getTextOfLatestToast());
	}
}
