/*
 * Checks the home screen reached from the launcher. The first test checks the title and that each
 * of the six buttons, found by its visible label, starts the matching activity. The 景区特产 button
 * must also pass cid 16 and its title as extras. The second test presses back, checks the exit
 * dialog's text, and checks that cancel closes the dialog while home stays open.
 */
package cn.dralevik.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.act.jinqutechan.STeChanActivity;
import cn.dralevik.act.voice.ScenicDetailActivity;
import cn.dralevik.act.voice.StaticMapActivity;
import cn.dralevik.around.PeripheryActivity;
import cn.dralevik.centre.CentreActivity;
import cn.dralevik.ticket.TicketIsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Test
	public void launcherReachesHomeWhoseButtonsOpenTheirScreens() {
		Activity home = Launcher.launch();
		assertEquals(HomeActivity.class, home.getClass());
		assertEquals("八达岭长城", ((TextView) home.findViewById(R.id.hometitletv)).getText().toString());
		Object[][] buttons = { { "语音导游", ScenicDetailActivity.class }, { "导览地图", StaticMapActivity.class },
				{ "门票预订", TicketIsActivity.class }, { "周边酒店", PeripheryActivity.class },
				{ "景区特产", STeChanActivity.class }, { "个人中心", CentreActivity.class } };
		// getNextStartedActivity removes the intent it returns, so each button's check sees only
		// the start caused by its own tap.
		for (Object[] button : buttons) {
			Launcher.tap(home, (String) button[0]);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
			if (button[1] == STeChanActivity.class) {
				assertEquals(16, started.getIntExtra("cid", 0));
				assertEquals("景区特产", started.getStringExtra("title"));
			}
		}
	}

	@Test
	public void backKeyAsksToExitAndCancelKeepsHome() {
		Activity home = Launcher.launch();
		// A key-down alone has to raise the dialog that the next line reads.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定退出应用？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}
}
