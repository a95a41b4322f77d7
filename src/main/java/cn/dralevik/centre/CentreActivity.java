/*
 * Runs the user centre screen. onCreate picks where the avatar file goes, reads the nickname and
 * user id from AppState.userStore, then builds the views and click handling. onStart shows one of
 * two layouts: a logged-out one with the login and register buttons, or a logged-in one that shows
 * the nickname and starts a background user-info load. Avatar changes go from the bottom dialog to
 * the camera (request 10) or the gallery picker (request 20), then into onActivityResult. That
 * method saves the bitmap to avatarFile and starts an upload thread. Most actions that need a
 * session first check that the stored "dengluflag" value equals "success".
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.calrevia.view.DialogHelper;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.act.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CentreActivity extends Activity implements View.OnClickListener {
	// 返回按钮
	private ImageView backHomeButton;
	// 用户图像
	ImageView avatarView;
	private TextView usernameView;
	private ImageView logoutButton;
	private Button changePasswordButton;
	private Button aboutButton;
	private Button recommendButton;

	private LinearLayout centreLayout;
	private Button loginButton;
	private Button registerButton;

	/**
	 * avatarBitmap holds the image returned by the camera or gallery, and avatarFile is the fixed
	 * file it is written to before upload; onCreate sets avatarFile once.
	 */
	Bitmap avatarBitmap;
	private File avatarDir;
	File avatarFile;

	Dialog logoutDialog;
	private Dialog avatarDialog;
	ProgressDialog progressDialog;
	AlertDialog aboutDialog;

	private String nickname;
	private boolean loggedIn;
	String avatarUrl;
	String uploadResult;
	String uploadPath;

	boolean networkAvailable;

	/**
	 * Created in onCreate before the views exist; onActivityResult posts message -1 to it when no
	 * image was obtained or when saving or starting the upload throws.
	 */
	Handler handler;

	private void initHandler() {
		handler = new AvatarHandler(this);
	}

	private void bindListeners() {
		backHomeButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		changePasswordButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		usernameView.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		// The order button is not kept in a field; its click reaches onClick and is matched by its
		// id.
		findViewById(R.id.myorder_but).setOnClickListener(this); // 我的订单
	}

	private void initViews() {
		backHomeButton = (ImageView) findViewById(R.id.backhome_but);
		logoutButton = (ImageView) findViewById(R.id.zhuxiao_but);
		changePasswordButton = (Button) findViewById(R.id.changepassword_but);
		aboutButton = (Button) findViewById(R.id.about_but);
		recommendButton = (Button) findViewById(R.id.tuijianyingyong_but);
		// 登录注册按钮
		loginButton = (Button) findViewById(R.id.changepassword_denglu);
		registerButton = (Button) findViewById(R.id.changepassword_zhuce);

		// The login and register buttons get their own listener classes with this activity,
		// because onClick has no case for their ids.
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		
		avatarView = (ImageView) findViewById(R.id.touxiang_im);
		usernameView = (TextView) findViewById(R.id.username_tv);
		// nickname is read in onCreate before initViews runs, so the name is set at once; onStart
		// reads it again when logged in.
		usernameView.setText(nickname);

		centreLayout = (LinearLayout) findViewById(R.id.centre_layout);
	}

	/**
	 * 显示注销界面
	 */
	private void showLogoutDialog() {

		// Only a stored flag of exactly "success" counts as logged in; a null value also takes the
		// toast branch, because the constant is on the left of equals.
		if ("success".equals(AppState.userStore.getValue("dengluflag"))) {
			logoutDialog = DialogHelper.showOkCancelDialog(CentreActivity.this,
					"用户退出", new LogoutDialogDismissListener(CentreActivity.this),
					new LogoutClickListener(CentreActivity.this));
		} else {
			ToastUtils.showToast(CentreActivity.this, "您还没有登录！");
		}
	}

	/**
	 * 清除登录用户数据
	 */
	final void clearLoginData() {
		// Resets both the activity flag and the shared AppState flag, then overwrites each stored
		// profile field with an empty string; isAutoLogin is rewritten only when it is currently
		// "true".
		loggedIn = false;
		AppState.loggedIn = false;
		AppState.userStore.save("dengluflag", "false"); // 注销标识设为false
		if ("true".equals(AppState.userStore.getValue("isAutoLogin")))
			AppState.userStore.save("isAutoLogin", "false");
		AppState.userStore.save("keepLoginState", "false");
		AppState.userId = "";
		AppState.clearUserPhotoPath();
		AppState.userStore.save("username", "");
		AppState.userStore.save("password", "");
		AppState.userStore.save("userface", "");
		AppState.userStore.save("usernick", "");
		AppState.userStore.save("usersex", "");
		AppState.userStore.save("userphone", "");
		AppState.userStore.save("useremail", "");
		AppState.userStore.save("userid", "");
		AppState.userStore.save("usertoken", "");
		AppState.userStore.save("TrueName", "");
		AppState.userStore.save("IDNumber", "");
		AppState.userStore.save("AgeGroup", "");
		AppState.userStore.save("isCheckPhone", "");
		AppState.userStore.save("isCheckEmail", "");
	}

	private void showAvatarDialog() {

		// The dialog is kept in avatarDialog because each setuptouxiang* method below dismisses
		// it; its window is docked to the bottom of the screen.
		avatarDialog = new Dialog(this, R.style.Mdialog);
		View view = getLayoutInflater().inflate(R.layout.setuptouxiang, null);
		avatarDialog.setContentView(view);
		Window dialogWindow = avatarDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		avatarDialog.show();
	}

	final void syncUserInfo() { // 开线程加载用户信息

		// The loading dialog is shown on the caller's thread, then UserFaceLoadTask runs on a new
		// thread with this activity; onStart calls this on every start while logged in.
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new Thread(new UserFaceLoadTask(this)).start();


	}

	public Intent createPickImageIntent() { // 建意图跳转到手机的图片选择界面
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// These extras ask the picker for a 1:1 crop scaled to 80 by 80 pixels and returned inline
		// as "data"; onActivityResult reads the content URI instead when no inline bitmap comes
		// back.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * Writes the bitmap as PNG into file, replacing its contents; PNG is lossless, so the quality
	 * value 70 has no effect. Exceptions from opening or compressing are caught here and not
	 * rethrown.
	 */
	protected void saveBitmap(Bitmap bitmap, File file) {

		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 70, output)) {
				output.flush();
				output.close();
			}
		} catch (Exception e) {
		} finally {
			try {
				output.close();
			} catch (Exception e) {
			}
		}
	}

	protected void takePhoto() { // 调摄像头
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 10 sends the camera result to the first case in onActivityResult, which
		// reads the bitmap from the "data" extra.
		startActivityForResult(intent, 10);
	}

	public void uploadAvatar() { // 上传头像

		// Nothing is uploaded while avatarFile is null; otherwise AvatarUploadTask runs on a new
		// thread with this activity.
		if (avatarFile != null) {
			new Thread(new AvatarUploadTask(this)).start();
		}
	}

	// 回调监听
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Cancelled or failed results skip everything below, so no message is posted and nothing
		// is saved.
		if (resultCode == RESULT_OK) { // 如果处理成功
			switch (requestCode) {
			case 10: // 拍照处理

				// A missing extras bundle, or a "data" value that is not a Bitmap, throws here and
				// becomes a null bitmap, which the check below then reports.
				try {
					super.onActivityResult(requestCode, resultCode, data);
					avatarBitmap = (Bitmap) (data.getExtras().get("data"));
				} catch (Exception e) {
					avatarBitmap = null;
				}
				break;

			case 20: // 相册处理
				avatarBitmap = (Bitmap) data.getParcelableExtra("data");
				if (avatarBitmap == null) { // 新版相册不裁剪，只返回图片地址
					try {
						// This decodes the image behind the returned content URI; any failure,
						// including a null URI, leaves avatarBitmap null.
						InputStream in = getContentResolver().openInputStream(data.getData());
						avatarBitmap = BitmapFactory.decodeStream(in);
						in.close();
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
			if (avatarBitmap == null) { // 没有得到图片：提示失败，不上传旧的或空的头像文件
				handler.sendEmptyMessage(-1);
				return;
			}
			// Example: a camera result with a bitmap is written to avatarFile, then uploadAvatar
			// starts the upload thread; the handler gets -1 only if one of these two calls throws.
			try {
				saveBitmap(avatarBitmap, avatarFile);
				uploadAvatar(); // 上传头像
			} catch (Exception e) {
			
				handler.sendEmptyMessage(-1);
			}
		}
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		// One listener serves every view bound in bindListeners; an id with no case, such as the
		// username view's, falls to default and does nothing.
		switch (v.getId()) {

		// 返回按钮,重新回到主页面状态
		case R.id.backhome_but:
			intent = new Intent(CentreActivity.this, HomeActivity.class);
			startActivity(intent);
			// finish runs after HomeActivity starts, so the centre screen does not stay on the
			// back stack.
			finish();
			break;

		// 更改密码按钮
		case R.id.changepassword_but:
			// This uses the same login test as showLogoutDialog, but it shows its message through
			// a long Toast instead of ToastUtils.
			if ("success".equals(AppState.userStore.getValue("dengluflag"))) {
				intent = new Intent(CentreActivity.this,
						ChangePasswordActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(CentreActivity.this, "您还没有登录", Toast.LENGTH_LONG)
						.show();
			}
			break;

		// 关于我们
		case R.id.about_but:
			// The returned dialog is kept in aboutDialog, and its dismiss listener receives this
			// activity.
			aboutDialog = DialogHelper.showAboutDialog(CentreActivity.this,
					new AboutDialogDismissListener(CentreActivity.this));
			break;

		// 注销逻辑
		case R.id.zhuxiao_but:
			showLogoutDialog();
			break;

		case R.id.touxiang_im:

			showAvatarDialog();

			break;

		// 推荐应用
		case R.id.tuijianyingyong_but:
			intent = new Intent(CentreActivity.this, TuijianyingyongActivity.class);
			startActivity(intent);
			break;

		// 我的订单
		case R.id.myorder_but:
			if ("success".equals(AppState.userStore.getValue("dengluflag"))) {
				intent = new Intent(CentreActivity.this, MyOrderListActivity.class);
				startActivity(intent);
			} else {
				ToastUtils.showToast(CentreActivity.this, "您还没有登录！");
			}
			break;

		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycentre_layout);

		// Example: with the SD card mounted, the avatar goes to appDataDir/UseCamera/users.jpg;
		// otherwise it goes to users.jpg in the app cache directory.
		if (AppState.sdCardMounted) { //判断SD卡
			this.avatarDir = new File(AppState.appDataDir // /UseCamera目录不存在就自动创建新的
					+ "/UseCamera/");
			this.avatarDir.mkdirs();
		} else { // 没有SD卡时放在应用的缓存目录
			this.avatarDir = getCacheDir();
		}
		this.avatarFile = new File(this.avatarDir, "users.jpg");

		// The path is stored in AppState; clearLoginData resets it through clearUserPhotoPath.
		AppState.userPhotoPath = avatarFile.getAbsolutePath(); // 获取用户头像路径


		nickname = AppState.userStore.getValue("usernick"); // 获取昵称
		AppState.userId = AppState.userStore.getValue("userid"); // 获取用户id

		// The order matters: the handler and nickname must exist before initViews, and
		// bindListeners needs the views that initViews looks up.
		initHandler();
		initViews();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();

		try {
			// If getValue returns null, this line throws, and the catch below shows the logged-out
			// layout, so a missing flag counts as not logged in.
			if (!AppState.userStore.getValue("dengluflag").equals("success")) { //未登录

				// 显示登录按钮和注册按钮
				usernameView.setVisibility(View.GONE);
				centreLayout.setVisibility(View.VISIBLE);
				avatarView.setBackgroundResource(R.drawable.beforelogin);
			} else {
					centreLayout.setVisibility(View.GONE);
					usernameView.setVisibility(View.VISIBLE);
					nickname = AppState.userStore.getValue("usernick");
					usernameView.setText(nickname);


					// This runs on every start while logged in, so each return to this screen
					// reloads the user info.
					syncUserInfo();
			}

		} catch (Exception e1) {

			usernameView.setVisibility(View.GONE);
			centreLayout.setVisibility(View.VISIBLE);
			avatarView.setBackgroundResource(R.drawable.beforelogin);
		}
	}

	// 拍照
	public void setuptouxiangpaizhao(View v) {
		// The camera starts first, then the picker dialog closes; avatarDialog must already have
		// been created by showAvatarDialog.
		takePhoto();
		avatarDialog.dismiss();
	}

	// 取消
	public void setuptouxiangquxiao(View v) {
		avatarDialog.dismiss();
	}

	// 相册
	public void setuptouxiangxiangce(View v) {
		// Request code 20 sends the gallery result to the second case of onActivityResult.
		startActivityForResult(createPickImageIntent(), 20);
		avatarDialog.dismiss();
	}
}
