/*
 * Robolectric tests of the audio guide screen, reached from Home through the guide's detail screen
 * by voiceScreen. The helpers work on the one player kept in AppState.mediaPlayer. press clicks a
 * control and hands Launcher.settle the condition that the player has started, and assertPlaying
 * compares the player's data source and state. choose picks a playlist row through the popup,
 * opening the popup first when none is showing. The tests cover playback, seeking, moving between
 * spots, recovery after a player error or release, starting from a Home theme, and saving a
 * favourite when online, offline or logged out.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.centre.LoginActivity;
import cn.talrolor.state.AppState;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

	/**
	 * Data source expected when the area's own introduction plays, as opposed to a spot's web
	 * address; assertPlaying compares it through DataSource rather than as a plain string.
	 */
	static final String INTRO_AUDIO = "android.resource://cn.dralevik/2131034134";

	@BeforeClass
	public static void server() {
		// Starts the shared test server once for the class, before any test opens a screen that
		// talks to it.
		Launcher.server();
	}

	/** The playlist left open would be laid out again while the next test creates its app. */
	@After
	public void closePlaylist() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A test that never opened the playlist leaves no popup, so null is skipped.
		if (popup != null) {
			popup.dismiss();
		}
	}

	/** Home → 语音导游 → 收听语音导游: the voice screen once its playlist is there. */
	static Activity voiceScreen() {
		Activity home = Launcher.launch();
		Launcher.tap(home, "语音导游");
		Activity detail = Launcher.start(shadowOf(home).getNextStartedActivity());
		// The detail's listen button is tapped only once it is enabled.
		Launcher.settle(() -> detail.findViewById(R.id.listenBtn).isEnabled());
		Launcher.tap(detail, "收听语音导游");
		Activity voice = Launcher.start(shadowOf(detail).getNextStartedActivity());
		// The screen counts as ready once the name reads the area's name and the scenic text is no
		// longer empty.
		Launcher.settle(() -> "八达岭长城".equals(text(voice, R.id.name)) && !text(voice, R.id.scenicinfo).isEmpty());
		return voice;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Suits only controls that start playback: a click that pauses would never reach STARTED, so
	 * such clicks are made directly instead.
	 */
	static void press(Activity voice, int button) {
		voice.findViewById(button).performClick();
		Launcher.settle(() -> player().getState() == ShadowMediaPlayer.State.STARTED);
	}

	/**
	 * AppState.mediaPlayer can be null after the player is released, so where that can happen
	 * callers wait for a player before calling this.
	 */
	static ShadowMediaPlayer player() {
		return shadowOf(AppState.mediaPlayer);
	}

	/**
	 * Holds until the player's data source equals the given one, converted as Robolectric converts
	 * it, and the player is in STARTED.
	 */
	static void assertPlaying(String source) {
		Launcher.settle(() -> DataSource.toDataSource(source).equals(player().getDataSource())
				&& player().getState() == ShadowMediaPlayer.State.STARTED);
	}

	/**
	 * Simulates a finger drag at height 10: down at fromX, a move to toX half a second later, and
	 * up another half second later, all stamped from one uptime reading.
	 */
	static void drag(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	/**
	 * Reuses the popup if it is still open from an earlier choice; otherwise the list control
	 * opens a new one.
	 */
	static void choose(Activity voice, int position) {
		PopupWindow popup = shadowOf(voice.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			voice.findViewById(R.id.play_control_list).performClick();
			popup = shadowOf(voice.getApplication()).getLatestPopupWindow();
		}
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list_lv);
		// The item click passes no row view and uses the position as the id.
		list.performItemClick(null, position, position);
		// An always-true condition: nothing specific is awaited here, and callers wait for their
		// own result afterwards.
		Launcher.settle(() -> true);
	}

	@Test
	public void theAudioGuidePlaysTheAreaThenEachSpotWithItsPictureAndText() {
		Activity voice = voiceScreen();
		assertEquals("八达岭长城", text(voice, R.id.title));
		// The area's text begins each paragraph with two tab characters.
		assertEquals("\t\t八达岭长城位于北京市延庆区，是明长城中保存最好、最具代表性的一段。\n\t\t城墙依山势而建，关城、敌楼与烽火台错落相望。",
				text(voice, R.id.scenicinfo));
		press(voice, R.id.controlbtn);
		assertPlaying(INTRO_AUDIO);
		// A plain click rather than press, because this click pauses and press would wait for
		// STARTED.
		voice.findViewById(R.id.controlbtn).performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
		press(voice, R.id.controlbtn);
		SeekBar seekBar = (SeekBar) voice.findViewById(R.id.seekbar);
		// Dragging to half the bar's width should seek to about 30000 ms; the check below allows
		// 2000 ms either way.
		drag(seekBar, 0, seekBar.getWidth() / 2);
		Launcher.settle(() -> Math.abs(AppState.mediaPlayer.getCurrentPosition() - 30000) < 2000);

		ImageView picture = (ImageView) voice.findViewById(R.id.voicebg);
		// Kept to tell when the picture changes to the spot's own.
		Drawable areaPicture = picture.getDrawable();
		// Next from the area moves to the first spot, 关城, whose audio address carries spotId=101.
		press(voice, R.id.play_control_next);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　关城是八达岭长城的门户")
				&& picture.getDrawable() != areaPicture);
		assertEquals("关城", text(voice, R.id.title));
		assertEquals("关城", text(voice, R.id.name));
		assertPlaying("http://audio.guide.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=101&voiceTypeId=1");

		// Playlist row 3 is the spot 好汉坡, with spotId=103.
		choose(voice, 3);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　“不到长城非好汉”"));
		assertEquals("好汉坡", text(voice, R.id.name));
		assertPlaying("http://android.tour.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=103&voiceTypeId=1");
	}

	@Test
	public void whenPlayingFailsOrTheMapReleasedThePlayerThePlayButtonPlaysAgain() {
		Activity voice = voiceScreen();
		press(voice, R.id.controlbtn);
		assertPlaying(INTRO_AUDIO);
		// An IO error from the player should end in the app's network-error toast.
		player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(voice.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		press(voice, R.id.controlbtn);
		assertPlaying(INTRO_AUDIO);
		Launcher.tap(voice, "地图"); // releases the player; the user comes back and taps play
		// A plain click, because the player is null until this click makes a new one and press
		// would query it too soon.
		voice.findViewById(R.id.controlbtn).performClick();
		Launcher.settle(() -> AppState.mediaPlayer != null);
		assertPlaying(INTRO_AUDIO);
	}

	@Test
	public void aHomeThemeWithASpotOpensTheVoiceScreenOnThatSpotAndPlaysIt() {
		Activity home = Launcher.launch();
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.gallery);
		Launcher.settle(() -> gallery.getAdapter() != null);
		// Gallery row 1 is a theme tied to the spot 关城, so the voice screen opens on that spot
		// rather than on the area.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Activity voice = Launcher.start(shadowOf(home).getNextStartedActivity());
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　关城是八达岭长城的门户"));
		assertEquals("关城", text(voice, R.id.title));
		press(voice, R.id.controlbtn);
		assertPlaying("http://android.voice.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=101&voiceTypeId=1");
	}

	@Test
	public void aLoggedInUserSavesTheSpotAsFavouriteOnceAndIsToldWhenItFails() throws Exception {
		Activity voice = voiceScreen();
		Launcher.login("13800000000", "123456");
		// Earlier toasts are cleared so that the wait below is for the answer to this tap only.
		ShadowToast.reset();
		Launcher.tap(voice, "收藏");
		Launcher.settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A second save of the same spot is answered as already saved.
		Launcher.tap(voice, "收藏");
		Launcher.settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您已经收藏过了", ShadowToast.getTextOfLatestToast());
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 takes a free port, and leaving the try closes it, so the proxy points at
		// a port that refuses connections.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			ShadowToast.reset();
			Launcher.tap(voice, "收藏");
			Launcher.settle(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
			// The waiting dialog is gone after the failure.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restores the proxy port so later tests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void favouriteSendsALoggedOutUserToLoginAndOfflineSaysSo() {
		Activity voice = voiceScreen();
		// When logged out, the tap opens the login screen and shows no toast.
		Launcher.tap(voice, "收藏");
		assertEquals(LoginActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowToast.getTextOfLatestToast());
		Launcher.login("13800000000", "123456");
		ConnectivityManager connectivity = (ConnectivityManager) voice.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Launcher.tap(voice, "收藏");
		// Checked right after the tap with no settle, so the offline answer is expected at once.
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theListsEndsAreSaidAndGoingBackToTheAreaPlaysItsIntroAgain() {
		Activity voice = voiceScreen();
		// Previous on the area, the list's first entry, only shows a toast.
		voice.findViewById(R.id.play_control_previous).performClick();
		assertEquals("已经到了列表的第一条景点语音", ShadowToast.getTextOfLatestToast());
		// Row 6 is the last spot, spotId=106, so next from it only shows the last-entry toast.
		choose(voice, 6);
		assertPlaying("http://android.tour.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=106&voiceTypeId=1");
		voice.findViewById(R.id.play_control_next).performClick();
		assertEquals("已经到了列表的最后一条景点语音", ShadowToast.getTextOfLatestToast());
		choose(voice, 1);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　关城是"));
		// Previous from the first spot goes back to the area and plays its introduction again.
		press(voice, R.id.play_control_previous);
		assertPlaying(INTRO_AUDIO);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　八达岭长城位于"));
		assertEquals("八达岭长城", text(voice, R.id.title));
		choose(voice, 3);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　“不到长城非好汉”"));
		// Previous from 好汉坡 on row 3 lands on row 2, 北四楼, with spotId=102.
		press(voice, R.id.play_control_previous);
		Launcher.settle(() -> text(voice, R.id.scenicinfo).startsWith("　　北四楼"));
		assertPlaying("http://audio.guide.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=102&voiceTypeId=1");
	}
}
