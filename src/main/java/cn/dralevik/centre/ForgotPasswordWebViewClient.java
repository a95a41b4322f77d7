/*
 * Keeps every link clicked in the web view inside that same view: it loads the URL itself and
 * returns true, so no external browser opens.
 */
package cn.dralevik.centre;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForgotPasswordWebViewClient extends WebViewClient {
    final ForgotPasswordActivity activity;

    ForgotPasswordWebViewClient(ForgotPasswordActivity activity) {
            this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
