/*
 * Robolectric tests of the user centre opened from Home: login, registration by text-message code,
 * password change, forgotten password, avatar upload from the camera or the gallery, logout and
 * the about dialog. Helpers open screens from the intent the previous screen started, type into
 * fields, read the latest toast, and read the login state the app saves in the denglu preferences.
 * get fetches a server address directly, so tests can register users with the same requests the
 * register screen makes and can confirm what the server stored. Tests that change a password or an
 * avatar do so on a fresh account made by newUser, and the rest use the sample account.
 */
package cn.dralevik.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.CentreRoutes;
import backend.Placeholder;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's jobs, from Home's 个人中心 button; the sample account is in stubs/data/users.json. */
@RunWith(RobolectricTestRunner.class)
public class CentreActivityTest {

	/**
	 * The sample account's phone, password and nickname, as the server stub answers for them.
	 */
	static final String PHONE = "13800000000", PASSWORD = "123456", NICK = "长城游客";

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/**
	 * Taps Home's 个人中心 button and returns the centre screen it starts.
	 */
	static Activity centre() {
		Activity home = Launcher.launch();
		Launcher.tap(home, "个人中心");
		return next(home);
	}

	/**
	 * Starts the activity that the given screen started most recently.
	 */
	static Activity next(Activity from) {
		return Launcher.start(shadowOf(from).getNextStartedActivity());
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Reads the app's saved login state, which is null when the key was never written.
	 */
	static String pref(String key) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("denglu",
				Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	static String get(String url) throws Exception {
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token.
		try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
			return body.useDelimiter("\\A").next();
		}
	}

	/** A phone that no test used before. */
	static String newPhone() {
		// 139 followed by eight zero-padded random digits; a draw of 42 gives 13900000042.
		return String.format("139%08d", new Random().nextInt(100000000));
	}

	/** A user registered at the server by text message, as the register screen does; the password is the code. */
	static String newUser() throws Exception {
		// Asks the server to send a code, then registers with that code as the password, read back
		// from the stub's record.
		String phone = newPhone();
		get("http://media.tour-data.example/voice/sendUserCode.aspx?uid=0&phone=" + phone);
		get("http://media.tour-data.example/voice/userRegion.aspx?action=1&phone=" + phone + "&pwd="
				+ CentreRoutes.lastCode(phone));
		return phone;
	}

	static ImageView loadedAvatar(Activity centre) {
		ImageView avatar = (ImageView) centre.findViewById(R.id.touxiang_im);
		// Waits until the avatar image has a drawable.
		Launcher.settle(() -> avatar.getDrawable() != null);
		return avatar;
	}

	@Test
	public void centreShowsLoginAndRegisterThenTheUsersNicknameAndAvatar() {
		Activity centre = centre();
		// When logged out, the centre offers both login and register and hides the username.
		assertNotNull(Launcher.find(centre.getWindow().getDecorView(), "登录"));
		assertNotNull(Launcher.find(centre.getWindow().getDecorView(), "注册"));
		assertEquals(View.GONE, centre.findViewById(R.id.username_tv).getVisibility());

		Launcher.login(PHONE, PASSWORD);
		// A fresh centre screen reads the state saved by the login.
		centre = centre();
		assertNull(Launcher.find(centre.getWindow().getDecorView(), "登录"));
		assertEquals(NICK, text(centre.getWindow().getDecorView(), R.id.username_tv));
		// the server's picture (a placeholder while the user has none), not the app's own afterlogin
		assertEquals(80, ((BitmapDrawable) loadedAvatar(centre).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void loginSavesTheUserAndTheCentreShowsTheNickname() {
		Activity centre = centre();
		Launcher.tap(centre, "登录");
		Activity login = next(centre);
		type(login, R.id.phonenum_et, PHONE);
		type(login, R.id.password_et, PASSWORD);
		Launcher.tap(login, "登录");
		// Login finishes its screen on success.
		Launcher.settle(login::isFinishing);
		assertEquals(login.getString(R.string.loginsuccess), toast());
		assertEquals("success", pref("dengluflag"));
		// The user id the server stub gives the sample account.
		assertEquals("1001", pref("userid"));
		assertEquals(NICK, pref("usernick"));

		((CentreActivity) centre).onStart(); // 登录界面关闭，回到用户中心
		// After the restart the nickname is read from the saved preference.
		assertEquals(NICK, text(centre.getWindow().getDecorView(), R.id.username_tv));
		loadedAvatar(centre);
	}

	@Test
	public void loginRefusesEmptyFieldsAndClearsAWrongPassword() {
		Activity centre = centre();
		Launcher.tap(centre, "登录");
		Activity login = next(centre);
		// Both fields empty, and then only the phone filled, give the same prompt.
		Launcher.tap(login, "登录");
		assertEquals(login.getString(R.string.login_input_userInfo), toast());
		ShadowToast.reset();
		type(login, R.id.phonenum_et, PHONE);
		Launcher.tap(login, "登录");
		assertEquals(login.getString(R.string.login_input_userInfo), toast());

		type(login, R.id.password_et, "654321");
		Launcher.tap(login, "登录");
		Launcher.settle(() -> login.getString(R.string.usernameorpassworderror).equals(toast()));
		// A wrong password is cleared from its field, and the login screen stays open without
		// saving any login state.
		assertEquals("", text(login.getWindow().getDecorView(), R.id.password_et));
		assertFalse(login.isFinishing());
		assertNull(pref("dengluflag"));
	}

	@Test
	public void registerANewPhoneWithTheCodeItIsSentAndTheSuccessScreenLogsIn() {
		String phone = newPhone();
		Activity centre = centre();
		Launcher.tap(centre, "注册");
		Activity register = next(centre);
		type(register, R.id.phone_et, phone);
		Launcher.tap(register, "获取短信密码");
		// The sending prompt is shown at once, and the code field appears.
		assertTrue(ShadowToast.showedToast(register.getString(R.string.reg_prompt_psw_sending)));
		assertEquals(View.VISIBLE, register.findViewById(R.id.password_layout).getVisibility());
		// The retry text ends in a countdown matched by 1[12][0-9], so 110 to 129 seconds.
		assertTrue(text(register.getWindow().getDecorView(), R.id.again_but)
				.matches(register.getString(R.string.reg_retry_get_phone_psw) + "1[12][0-9]秒"));
		// The server's confirmation arrives later as a toast of its own.
		Launcher.settle(() -> ShadowToast.showedToast("验证号码已发送,请注意接收!"));

		// The code is read from the server stub's record for this phone.
		type(register, R.id.password_et, CentreRoutes.lastCode(phone));
		Launcher.tap(register, "提交注册");
		Launcher.settle(register::isFinishing);
		assertEquals(register.getString(R.string.reg_success), toast());
		Activity success = next(register);
		assertEquals(SuccesfulRegistrationActivity.class, success.getClass());
		// The success screen logs the new user in, saving the flag and the phone as username.
		Launcher.settle(() -> "success".equals(pref("dengluflag")));
		assertEquals(phone, pref("username"));
	}

	@Test
	public void registerShowsTheAgreementAndRefusesABadPhoneNoAgreementARegisteredPhoneAndAWrongCode() {
		Activity centre = centre();
		Launcher.tap(centre, "注册");
		Activity register = next(centre);
		Launcher.tap(register, "我已阅读并同意《注册协议》");
		Dialog agreement = ShadowDialog.getLatestDialog();
		// The agreement dialog's text mentions registration, and back_blank closes it.
		assertTrue(text(agreement.getWindow().getDecorView(), R.id.content_tv).contains("注册"));
		agreement.findViewById(R.id.back_blank).performClick();
		assertFalse(agreement.isShowing());

		// A seven-digit phone is refused before any request.
		type(register, R.id.phone_et, "1380000");
		Launcher.tap(register, "获取短信密码");
		assertEquals(register.getString(R.string.common_input_prompt_phoneNum), toast());
		type(register, R.id.phone_et, newPhone());
		// The agreement box starts out checked; this click unchecks it, and the later click checks
		// it again.
		register.findViewById(R.id.isAgreeRegAgreement_cb).performClick();
		Launcher.tap(register, "获取短信密码");
		assertEquals(register.getString(R.string.reg_please_read_agreement), toast());

		register.findViewById(R.id.isAgreeRegAgreement_cb).performClick();
		type(register, R.id.phone_et, PHONE);
		Launcher.tap(register, "获取短信密码");
		// The sample phone is already registered.
		Launcher.settle(() -> ShadowToast.showedToast("该手机号码已注册,请用该手机号登陆!"));
		type(register, R.id.password_et, "000000");
		Launcher.tap(register, "提交注册");
		// A wrong code fails, and no success screen starts.
		Launcher.settle(() -> register.getString(R.string.reg_fail).equals(toast()));
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void changePasswordWithTheRightOldOneChangesItOnTheServer() throws Exception {
		// A fresh user whose current password is the register code.
		String phone = newUser(), code = CentreRoutes.lastCode(phone);
		Launcher.login(phone, code);
		Activity centre = centre();
		Launcher.tap(centre, "修改密码");
		Activity change = next(centre);
		type(change, R.id.oldpassword_et, code);
		type(change, R.id.newpassword_et, "wall&20+24"); // a password may hold & and +
		type(change, R.id.confirmnewpassword_et, "wall&20+24");
		Launcher.tap(change, "保存");
		Launcher.settle(change::isFinishing);
		assertEquals("修改密码成功", toast());
		assertEquals("wall&20+24", pref("password"));
		String login = "http://api.travel.example/voice/userLogin.aspx?userName=" + phone + "&password=";
		// The new password reaches the server intact: & and + are sent percent-encoded as %26 and
		// %2B, returnNo 0 accepts the new password, and the old code now gets returnNo 1.
		assertTrue(get(login + "wall%2620%2B24").contains("\"returnNo\":\"0\""));
		assertTrue(get(login + code).contains("\"returnNo\":\"1\""));

		centre.findViewById(R.id.zhuxiao_but).performClick(); // 退出，再用新密码登录
		// Confirms the logout in its dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		Launcher.login(phone, "wall&20+24");
		assertEquals("success", pref("dengluflag"));
	}

	@Test
	public void changePasswordChecksTheInputAndShowsTheServersRefusal() {
		Launcher.login(PHONE, PASSWORD);
		Activity centre = centre();
		Launcher.tap(centre, "修改密码");
		Activity change = next(centre);
		// The checks run in this order: an empty old password, a new password shorter than 4
		// characters, a confirmation that differs, then the server's verdict on the old password.
		Launcher.tap(change, "保存");
		assertEquals("请输入旧密码", toast());
		type(change, R.id.oldpassword_et, "999999");
		type(change, R.id.newpassword_et, "abc");
		Launcher.tap(change, "保存");
		assertEquals("请输入4--16位新密码", toast());
		type(change, R.id.newpassword_et, "abcd");
		type(change, R.id.confirmnewpassword_et, "abce");
		Launcher.tap(change, "保存");
		assertEquals("请输入相同的新密码", toast());
		type(change, R.id.confirmnewpassword_et, "abcd");
		Launcher.tap(change, "保存");
		Launcher.settle(() -> "旧密码错误".equals(toast()));
		assertFalse(change.isFinishing());
		// The saved password stays the sample one after the refusal.
		assertEquals(PASSWORD, pref("password"));
	}

	@Test
	public void forgotPasswordOpensTheServersPageForThatUser() throws Exception {
		Activity centre = centre();
		Launcher.tap(centre, "登录");
		Activity login = next(centre);
		type(login, R.id.phonenum_et, PHONE);
		Launcher.tap(login, "忘记密码");
		Activity forgot = next(login);
		// The forgot-password page is the web view's last loaded address, with the phone typed on
		// the login screen as its name parameter.
		String url = shadowOf((WebView) forgot.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("http://portal.example/usercenter/findpwd/Default.aspx?name=" + PHONE, url);
		// Fetched directly, the page names that user.
		assertTrue(get(url).contains("用户：" + PHONE));
	}

	@Test
	public void avatarFromTheCameraIsUploadedAndShown() throws Exception {
		String phone = newUser();
		Launcher.login(phone, CentreRoutes.lastCode(phone));
		Activity centre = centre();
		ImageView avatar = loadedAvatar(centre);
		avatar.performClick();
		Launcher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
		// The camera is requested for a result with the image-capture action.
		Intent camera = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera's answer is a 40×30 bitmap in the data extra.
		shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Launcher.settle(() -> "头像上传成功".equals(toast()));
		// The centre shows that very bitmap at once, before any reload.
		assertSame(photo, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
		// the centre shows the picture that the server now holds for this user
		assertEquals(40, ((BitmapDrawable) loadedAvatar(centre()).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void avatarFromTheGalleryIsUploaded() throws Exception {
		String phone = newUser();
		Launcher.login(phone, CentreRoutes.lastCode(phone));
		Activity centre = centre();
		loadedAvatar(centre).performClick();
		Launcher.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
		Intent gallery = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// a gallery of today answers the picture's address, not a cropped bitmap
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// The content resolver serves a 50×50 PNG at the picture's address, so the app has to read
		// the image from the URI.
		shadowOf(centre.getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(Placeholder.png(50, 50, picture.toString())));
		shadowOf(centre).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
		Launcher.settle(() -> "头像上传成功".equals(toast()));
		// A new centre loads the uploaded picture back from the server.
		assertEquals(50, ((BitmapDrawable) loadedAvatar(centre()).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void logoutAsksThenClearsTheUserAndLoggedOutItSaysSo() {
		Launcher.login(PHONE, PASSWORD);
		Activity centre = centre();
		loadedAvatar(centre);
		centre.findViewById(R.id.zhuxiao_but).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("用户退出", text(dialog.getWindow().getDecorView(), R.id.dialog_msg));
		// Cancel keeps the user logged in.
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("success", pref("dengluflag"));

		centre.findViewById(R.id.zhuxiao_but).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals("用户已成功退出", toast());
		assertTrue(centre.isFinishing());
		// Confirming overwrites the state rather than removing it: the flag becomes "false" and
		// the user id becomes empty.
		assertEquals("false", pref("dengluflag"));
		assertEquals("", pref("userid"));

		centre = centre();
		assertNotNull(Launcher.find(centre.getWindow().getDecorView(), "登录"));
		// When logged out, logout and password change answer only with toasts and start nothing.
		centre.findViewById(R.id.zhuxiao_but).performClick();
		assertEquals("您还没有登录！", toast());
		Launcher.tap(centre, "修改密码");
		assertEquals("您还没有登录", toast());
		assertNull(shadowOf(centre).getNextStartedActivity());
	}

	@Test
	public void aboutOpensAndItsButtonClosesIt() {
		Activity centre = centre();
		Launcher.tap(centre, "关于我们");
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The about dialog closes through its 确定 button.
		Launcher.find(about.getWindow().getDecorView(), "确定").performClick();
		assertFalse(about.isShowing());
	}
}
