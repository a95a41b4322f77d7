/*
 * Tests the article list screens: "民俗文化" and "游记攻略" from the scenic detail and "景区特产" from home.
 * Each list shows its button's label as heading and exactly its own titles, and a tap opens an
 * article with heading, name, date, body and picture. A second test checks that an article without
 * a picture hides the picture. articles and open each wait for loaded data before returning.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SActiveActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Taps the button that opens an article list and waits for the list. */
	static ListView articles(Activity from, String button, String... titles) {
		Launcher.tap(from, button);
		// Each call taps and consumes the next started intent, so several lists can be opened one
		// after another from the same screen.
		Activity list = Launcher.start(shadowOf(from).getNextStartedActivity());
		ListView listView = (ListView) list.findViewById(R.id.scenichuodonglist);
		Launcher.settle(() -> listView.getAdapter() != null);
		assertEquals(button, ScenicDetailActivityTest.text(list, R.id.title));
		// The count must equal the titles given, so a list showing articles of another kind fails
		// here.
		assertEquals(titles.length, listView.getAdapter().getCount());
		for (String title : titles) {
			// Each title must be shown by some view in the list; the title is the failure message.
			assertNotNull(title, Launcher.find(listView, title));
		}
		return listView;
	}

	/** Taps an article and waits for its text. */
	static Activity open(ListView list, int position) {
		// The position is passed as both position and id.
		list.performItemClick(list.getChildAt(position), position, position);
		Activity content = Launcher.start(shadowOf((Activity) list.getContext()).getNextStartedActivity());
		// The body text stays empty until the article has loaded.
		Launcher.settle(() -> !ScenicDetailActivityTest.text(content, R.id.info).isEmpty());
		return content;
	}

	@Test
	public void eachArticleListShowsItsOwnArticlesAndATapOpensOne() {
		Activity detail = ScenicDetailActivityTest.scenicDetail();
		articles(detail, "民俗文化", "延庆的正月十五灯会", "长城脚下的民俗村", "戍边将士的传说");
		ListView notes = articles(detail, "游记攻略", "一日游：北线登好汉坡", "避开人流的南线攻略");
		Activity home = Launcher.launch();
		articles(home, "景区特产", "延庆火勺", "八达岭红果", "长城砖拓片");

		// Opens the first "游记攻略" article from the list kept earlier.
		Activity article = open(notes, 0);
		assertEquals("游记攻略", ScenicDetailActivityTest.text(article, R.id.title));
		assertEquals("一日游：北线登好汉坡", ScenicDetailActivityTest.text(article, R.id.name));
		assertEquals("2013-05-06", ScenicDetailActivityTest.text(article, R.id.time));
		// Two paragraphs, each indented with two full-width spaces, separated by a newline.
		assertEquals("　　早上从关城入口进入，沿北线登上北八楼，下午乘缆车下山。\n　　建议穿防滑的运动鞋。",
				ScenicDetailActivityTest.text(article, R.id.info));
		ImageView image = (ImageView) article.findViewById(R.id.image);
		// The picture arrives after the text, so wait for a drawable before checking it is shown.
		Launcher.settle(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, image.getVisibility());
	}

	@Test
	public void anArticleWithoutAPictureHidesThePicture() {
		Activity detail = ScenicDetailActivityTest.scenicDetail();
		ListView culture = articles(detail, "民俗文化", "延庆的正月十五灯会", "长城脚下的民俗村", "戍边将士的传说");
		// The third "民俗文化" article has no picture; its image view must end up GONE.
		Activity article = open(culture, 2);
		assertEquals("戍边将士的传说", ScenicDetailActivityTest.text(article, R.id.name));
		Launcher.settle(() -> article.findViewById(R.id.image).getVisibility() == View.GONE);
	}
}
