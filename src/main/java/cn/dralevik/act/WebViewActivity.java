/*
 * Shows a web page in a full-width window pinned to the bottom edge. The title and URL come from
 * the "title" and "webUrl" extras that ThemeClickListener sets. JavaScript and zoom are turned on,
 * and the back key steps through page history before leaving.
 */
package cn.dralevik.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dralevik.R;

public class WebViewActivity extends Activity {
	private WebView webView;
	private TextView titleView;

	/**
	 * Takes a View argument so a layout can name it as a click handler; it finishes the activity.
	 */
	public void fanhui(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(wmlp);

		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();

		// 设置Web视图
		webSettings.setJavaScriptEnabled(true);
		titleView = (TextView) findViewById(R.id.nav_title_tv);
		titleView.setText(this.getIntent().getStringExtra("title"));
		String url = this.getIntent().getStringExtra("webUrl");
		webView.loadUrl(url);
		webView.requestFocus();
		webView.setWebViewClient(new ContentWebViewClient(this));

		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		webView.setWebViewClient(new ContentWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the page has history to return to. Otherwise the default
		// handling runs and finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
