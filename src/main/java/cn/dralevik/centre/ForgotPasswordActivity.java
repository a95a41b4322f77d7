/*
 * Shows the password recovery page in a WebView with JavaScript and zoom controls turned on. The
 * username extra from the launching intent is URL-encoded and added as a query parameter. The back
 * key steps back through the WebView history and leaves the activity only when there is no earlier
 * page.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.dralevik.R;

public class ForgotPasswordActivity extends Activity {
	WebView webView;

	/**
	 * 界面返回按钮监听事件
	 */
	public void fanhui(View v) {
		finish(); // 结束
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.forgotpassword);// forgotpassword找回密码界面
		Intent intent = getIntent();
		String userValue = intent.getStringExtra("username");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); // 支持java脚本
		// 加载找回密码页面
		webView.loadUrl("http://portal.example/usercenter/findpwd/Default.aspx?name="
				+ Uri.encode(userValue));
		webView.requestFocus(); // 获得焦点
		webView.setInitialScale(25);
		webView.setWebViewClient(new ForgotPasswordWebViewClient(
				ForgotPasswordActivity.this));
		webView.getSettings().setBuiltInZoomControls(true);// 将缩放控制设置为true

	}

	/**
	 * 监听按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open while the page history is
		// walked back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// 当webview不是处于第一页面时，返回上一个页面
			webView.goBack();

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
