/*
 * Web view client that keeps each followed link inside the same WebView by loading it there
 * itself.
 */
package cn.dralevik.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContentWebViewClient extends WebViewClient {
	final WebViewActivity webViewActivity;

	ContentWebViewClient(WebViewActivity activity) {
		webViewActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load is handled here, so no other app is asked to
		// open the link.
		return true;
	}

}
