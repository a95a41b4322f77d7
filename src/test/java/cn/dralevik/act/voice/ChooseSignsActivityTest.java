/*
 * Tests the map-sign chooser: which categories show a tick, toggling each row, the "反选" invert
 * button, and that the choice survives "返回" and a fresh start of the chooser. It also checks that
 * the satellite map shows a bubble only for points of the chosen categories. A second test checks
 * that unticking "语音景点" leaves the illustrated map with no markers. ROWS gives the labels in
 * screen order, and ticked reads the tick of each row, so results come back in that order whatever
 * order the rows were clicked in.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseSignsActivityTest {

	/**
	 * The 21 labels in list order, with "语音景点" last; Arrays.copyOf(ROWS, 20) is therefore every
	 * label except it.
	 */
	static final String[] ROWS = { "餐馆", "特色小吃", "快餐", "咖啡休闲", "其他餐饮", "星级酒店", "农家乐", "其他住宿", "寺庙道观",
			"交通站点", "停车场", "加油站", "游客服务", "治安点", "医务室", "卫生间", "其他配套设施", "江河湖泊", "其他景点", "表演场所", "语音景点" };

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** A row of the list: its label's line, which holds the tick. */
	static ViewGroup row(Activity signs, String label) {
		// Finds the view showing the label somewhere in the window and takes its parent as the
		// row; ticked expects the tick as the row's last child.
		return (ViewGroup) Launcher.find(signs.getWindow().getDecorView(), label).getParent();
	}

	/** The rows that show their tick. */
	static List<String> ticked(Activity signs) {
		List<String> ticked = new ArrayList<String>();
		for (String label : ROWS) {
			ViewGroup row = row(signs, label);
			if (row.getChildAt(row.getChildCount() - 1).getVisibility() == View.VISIBLE) {
				ticked.add(label);
			}
		}
		return ticked;
	}

	@Test
	public void signsToggleInvertAreKeptAndTheSatelliteMapShowsExactlyThem() {
		Activity staticMap = StaticMapActivityTest.illustratedMap().activity;
		Launcher.tap(staticMap, "地图标识");
		Intent signsIntent = shadowOf(staticMap).getNextStartedActivity();
		Activity signs = Launcher.start(signsIntent);
		// On a first start only "语音景点" is ticked.
		assertEquals(Arrays.asList("语音景点"), ticked(signs));
		for (String label : ROWS) {
			// Clicking every row toggles each one: the 20 unticked rows become ticked and "语音景点"
			// becomes unticked.
			row(signs, label).performClick();
		}
		assertEquals(Arrays.asList(Arrays.copyOf(ROWS, 20)), ticked(signs));
		// Inverting the 20 ticked rows leaves only "语音景点" again.
		Launcher.tap(signs, "反选");
		assertEquals(Arrays.asList("语音景点"), ticked(signs));
		for (String label : new String[] { "特色小吃", "其他住宿", "其他配套设施", "卫生间", "语音景点" }) {
			// Four rows are ticked and "语音景点" is toggled off; chosen lists them in ROWS order,
			// with "卫生间" before "其他配套设施".
			row(signs, label).performClick();
		}
		List<String> chosen = Arrays.asList("特色小吃", "其他住宿", "卫生间", "其他配套设施");
		assertEquals(chosen, ticked(signs));
		Launcher.tap(signs, "返回");
		// Starting the chooser again from the same intent must show the same ticks, so the choice
		// is kept outside the activity.
		assertEquals(chosen, ticked(Launcher.start(signsIntent)));

		StarMapActivity star = StarMapActivityTest.openStarMap(staticMap);
		// 先点未选类别的点（不出气泡），再点选中类别的点（气泡显示名称）
		Object[][] pois = { { null, 40.354988, 116.014120 }, { null, 40.362410, 116.010580 },
				{ null, 40.354120, 116.016210 }, { null, 40.352650, 116.017820 }, { null, 40.351200, 116.019000 },
				{ "八达岭小吃街", 40.353300, 116.015400 }, { "游客中心卫生间", 40.353900, 116.013300 },
				{ "八达岭青年旅舍", 40.356800, 116.020500 }, { "游客中心寄存处", 40.352200, 116.012400 } };
		for (Object[] poi : pois) {
			// Each row holds the expected bubble name (null for no bubble) and the point's
			// latitude and longitude; e.g. tapping at 40.353300, 116.015400 must show "八达岭小吃街".
			assertEquals(poi[0], StarMapActivityTest.tapAt(star, (Double) poi[1], (Double) poi[2]));
		}
	}

	@Test
	public void illustratedMapWithoutTheVoiceSignShowsTheMapWithoutMarkers() {
		Activity staticMap = StaticMapActivityTest.illustratedMap().activity;
		Launcher.tap(staticMap, "地图标识");
		// Unticks "语音景点", leaving nothing ticked on the chooser's default state.
		row(Launcher.start(shadowOf(staticMap).getNextStartedActivity()), "语音景点").performClick();
		// 只剩地图和（隐藏的）气泡
		StaticMapActivityTest.openMap(Launcher.launch(), "导览地图", null, R.id.staticMapFL, 2);
	}
}
