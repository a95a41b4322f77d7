/*
 * Keeps each link the payment page follows inside the same WebView by loading it there and
 * reporting the URL as handled.
 */
package cn.dralevik.ticket;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final WebViewPalyActivity webViewActivity;

	PayWebViewClient(WebViewPalyActivity activity) {
		webViewActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
