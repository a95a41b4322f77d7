/*
 * Follows the path from the illustrated map's "导览线路" button to the line list, picks a line, opens
 * that line's map and taps a marker's bubble to reach the voice screen. It reuses the
 * StaticMapActivityTest helpers to open the map and check markers. The expected markers and
 * playlist come from filtering the back end's spots.json by the chosen line id, so the test
 * follows the data file rather than fixed names. The test checks what the voice screen receives
 * through the static AppState and SpotImageCache fields.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.domain.OptionItem;
import cn.talrolor.state.AppState;
import cn.talrolor.state.SpotImageCache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseLineActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Test
	public void linesFromTheServerOpenTheirMapWhoseBubbleOpensTheVoiceScreenWithTheLine() {
		Activity staticMap = StaticMapActivityTest.illustratedMap().activity;
		Launcher.tap(staticMap, "导览线路");
		// The tap only records an intent under Robolectric, so the line list is started from the
		// intent the map asked for.
		Activity choose = Launcher.start(shadowOf(staticMap).getNextStartedActivity());
		ListView list = (ListView) choose.findViewById(R.id.lv_line);
		// The rows arrive after the list is created, so counting them earlier would see none.
		Launcher.settle(() -> list.getChildCount() > 0);
		// “全部景点”(0) 不是线路
		assertEquals(2, list.getChildCount());
		assertEquals("南线：关城—长城博物馆", ((TextView) list.getChildAt(1).findViewById(R.id.item_name)).getText());
		// Clicks the second row, passing 1 as both position and id; that row is expected to start
		// the line map with lineid "2".
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent line = shadowOf(choose).getNextStartedActivity();
		assertEquals("2", line.getStringExtra("lineid"));

		List<JsonObject> spots = new ArrayList<JsonObject>();
		for (JsonElement spot : StaticMapActivityTest.spots()) {
			// JsonPrimitive equality compares a string with a string, so this matches only spots
			// whose "lines" array holds the id as the string "2", not the number 2.
			if (spot.getAsJsonObject().getAsJsonArray("lines").contains(new JsonPrimitive("2"))) {
				spots.add(spot.getAsJsonObject());
			}
		}
		// The line map is started from the captured intent, so no button is given; its children
		// are the picture, one marker per spot of the line, and the bubble, hence spots.size() +
		// 2.
		StaticMapActivityTest.ViewGroupAt at = StaticMapActivityTest.openMap(choose, null, line, R.id.lineMapFL,
				spots.size() + 2);
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < spots.size(); i++) {
			// Child 0 is the picture, so the i-th spot's marker is child i + 1.
			StaticMapActivityTest.assertMarkerAt(at.view, i + 1, spots.get(i).get("XCoord").getAsInt(),
					spots.get(i).get("YCoord").getAsInt());
			// 图标上画的序号
			assertEquals(String.valueOf(i + 1), SpotImageCache.spots.get(i).getImageUrl());
			expected.add(spots.get(i).get("spId").getAsString() + " " + spots.get(i).get("spName").getAsString());
		}
		// Child 2 is the marker of the second spot on the line, which is why spots.get(1) is
		// expected in the bubble and in AppState below.
		at.view.getChildAt(2).performClick();
		View bubble = at.view.getChildAt(at.view.getChildCount() - 1);
		StaticMapActivityTest.assertWholeName(bubble, spots.get(1).get("spName").getAsString());
		bubble.performClick();
		Intent voice = shadowOf(at.activity).getNextStartedActivity();
		assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
		// "lineMap" marks the entry from a line, while the illustrated map starts the voice screen
		// with no entrance extra.
		assertEquals("lineMap", voice.getStringExtra("entrance"));
		assertEquals(spots.get(1).get("spId").getAsString(), AppState.spotId);
		assertEquals(spots.get(1).get("path").getAsString(), AppState.spotPicUrl);
		assertEquals("http://android.travel-audio.example/am/unCheckPlayer.aspx?scenicId=10593&spotId="
				+ AppState.spotId + "&voiceTypeId=1", AppState.voiceInfoUrl);
		List<String> playlist = new ArrayList<String>();
		// The playlist must hold just the line's spots, in the same order and "spId spName" form
		// as expected.
		for (OptionItem spot : SpotImageCache.nearbySpots) {
			playlist.add(spot.getCode() + " " + spot.getLabel());
		}
		assertEquals(expected, playlist);
	}
}
