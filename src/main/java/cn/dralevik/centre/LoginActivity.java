/*
 * Logs a user in, either from the text fields or from the account stored in AppState.userStore,
 * and toggles the stored auto-login flag. login picks the source: the stored username and password
 * are used when auto-login is on, or when an earlier login succeeded and keepLoginState is on.
 * Otherwise the fields are read and checked for empty values. Both paths end in startLogin, which
 * needs a network, then shows a loading dialog and runs LoginTask on a new thread with this
 * activity. The username, password and handler fields are package-visible for that task.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.domain.UserProfile;
import cn.dralevik.loader.NetworkUtils;

import java.io.File;

public class LoginActivity extends Activity implements View.OnClickListener {
	protected ProgressDialog progressDialog;
	String cachedUserId;
	String loginUrl;

	private Intent intent;

	/**
	 * 文件所在的路径
	 */
	private File cacheFile = null;
	
	/**
	 * 自动登录标识
	 */
	private String autoLoginState = "true";
	
	/**
	 * 自动登录标签
	 */
	private ImageView autoLoginButton;
	
	/**
	 * 自动登录界面背景
	 */
	private RelativeLayout autoLoginLayout;
	
	/**
	 * 用户名输入框
	 */
	private EditText phoneEdit;
	/**
	 * 密码输入框
	 */
	EditText passwordEdit;

	boolean networkAvailable;
	/**
	 * 用户名
	 */
	String username;
	/**
	 * 用户密码
	 */
	String password;

	private boolean reLogin;

	private Button registerButton;
	private Button loginButton;
	private Button findPasswordButton;
	private Button backButton;

	UserProfile userInfo;

	Handler handler; 

	/**
	 * 初始化handler类
	 */
	private void initHandler() {
		handler = new LoginHandler(this);
	}

	/**
	 * 初始化监听事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		autoLoginButton.setOnClickListener(this);
		autoLoginLayout.setOnClickListener(this);

		findPasswordButton.setOnClickListener(this);

	}

	/**
	 * user/pass initialization from cache
	 */
	private void initViews() {
		// autoLoginState comes from the store and may be null; onClick treats null the same as
		// "false".
		autoLoginState = AppState.userStore.getValue("isAutoLogin");//获取自动登录标识标识
		username = AppState.userStore.getValue("loginUsername"); //获取cache中上一个登录的用户名，用于登录放入手机号码输入框
		phoneEdit = (EditText) findViewById(R.id.phonenum_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);

		backButton = (Button) findViewById(R.id.back_login);
		loginButton = (Button) findViewById(R.id.login_but);

		registerButton = (Button) findViewById(R.id.register_but);
		findPasswordButton = (Button) findViewById(R.id.findpassword_but);

		autoLoginButton = (ImageView) findViewById(R.id.autologin_but);
		autoLoginLayout = (RelativeLayout) findViewById(R.id.autologin_layout);

		// Prefills the phone field with the last username that loginWithInput saved, if there is
		// one.
		if (username != null)
			phoneEdit.setText(username);

	}

	/**
	 * 执行手动登录,既账号密码登录
	 */
	private void loginWithInput() {
		// 从输入框中取得用户名
		username = phoneEdit.getText().toString().trim();
		// 从输入框中取得用户密码
		password = passwordEdit.getText().toString().trim();

		// The username is saved as loginUsername before the password is checked, so it is kept
		// even when the password is empty.
		if ("".equals(username)) {
			ToastUtils.showToast(this, R.string.login_input_userInfo);
			return;
		} else {
			// 将用户输入的用户名保存
			AppState.userStore.save("loginUsername", username);
		}

		if ("".equals(password)) {
			ToastUtils.showToast(this, R.string.login_input_userInfo);
			return;
		}

		startLogin();
	}

	/**
	 * 执行自动登录
	 */
	private void loginWithSavedAccount() {
		AppState.userId = AppState.userStore.getValue("userid");
		username = AppState.userStore.getValue("username");
		password = AppState.userStore.getValue("password");

		// If either stored value is empty, the method stops here without contacting the network.
		if ("".equals(username) || "".equals(password)) {
			Toast.makeText(LoginActivity.this, "", Toast.LENGTH_SHORT).show();
			return;
		}

		startLogin();
	}

	/**
	 * 启动登录主任务
	 */
	private void startLogin() {

		// Without a network, auto-login is switched off, so the next press reads the text fields
		// unless the keepLoginState path applies.
		networkAvailable = NetworkUtils.isNetworkAvailable(this);

		if (networkAvailable) { //网络可用时
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new LoginTask(this)).start();
		} else {
			ToastUtils.showToast(this, R.string.network);
			clearAutoLogin(); //清除自动登录
		}

	}

	/**
	 * 清除自动登录标识,就是将自动登录标识修改为false
	 */
	final void clearAutoLogin() {
		if ("true".equals(AppState.userStore.getValue("isAutoLogin"))) {
			AppState.userStore.save("isAutoLogin", "false");
		}
	}

	/**
	 * 实现各种情况的登录
	 */
	public void login(boolean reLogin) {

		// The value is kept in a field; the login button passes the current value back in, so only
		// an outside call to login changes it.
		this.reLogin = reLogin;

		if ("true".equals(AppState.userStore.getValue("isAutoLogin"))) {
			loginWithSavedAccount();

		} else {
			if (!"success".equals(AppState.userStore.getValue("dengluflag"))) {

				loginWithInput();
			} else {
				// 判断是否点击记住密码按钮
				if ("true".equals(AppState.userStore.getValue("keepLoginState"))) {
					loginWithSavedAccount();

				} else {
					loginWithInput();
				}

			}

		}
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_login:
			finish();
			break;

		case R.id.autologin_but:
		case R.id.autologin_layout:
			// Toggles the flag both in memory and in the store and swaps the icon; null counts as
			// off, so the first tap turns auto-login on.
			if ("false".equals(autoLoginState) || autoLoginState == null) {
				autoLoginButton.setImageResource(R.drawable.login_on);
				AppState.userStore.save("isAutoLogin", "true");
				autoLoginState = "true";
			} else {
				autoLoginButton.setImageResource(R.drawable.login_off);
				AppState.userStore.save("isAutoLogin", "false");
				autoLoginState = "false";
			}

			break;

		// 登录按钮
		case R.id.login_but:

			login(reLogin);
			break;
		
		case R.id.findpassword_but:
			//忘记密码
			phoneEdit =  (EditText) findViewById(R.id.phonenum_et);
			username = phoneEdit.getText().toString().trim();
			intent = new Intent();
			intent.putExtra("username", username);
			intent.setClass(this, ForgotPasswordActivity.class);
			startActivity(intent);
			break;
			
			// 注册按钮
		case R.id.register_but:
			intent = new Intent(LoginActivity.this, RegisterActivity.class);//intent的作用开启新界面
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);


		// The handler is built before the views and listeners, so it exists before any login task
		// can start.
		initHandler();

		initViews();

		bindListeners();



	}

}
