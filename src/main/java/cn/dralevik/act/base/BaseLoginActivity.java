/*
 * Base activity for actions that need a login: collect runs the subclass's loginCallback when the
 * stored dengluflag is exactly success, and otherwise opens the login screen.
 */
package cn.dralevik.act.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import cn.talrolor.state.AppState;
import cn.dralevik.callback.VoidCallback;
import cn.dralevik.centre.LoginActivity;

/**
 * 需要登录才能操作的页面: 已登录则执行回调, 未登录先进入登录页面
 */
public class BaseLoginActivity extends Activity {
	/** 登录后执行的操作 */
	protected VoidCallback loginCallback;
	public ProgressDialog progressDialog;

	/**
	 * 收藏(需要登录)
	 */
	public void collect(View view) {
		// loginCallback must be set before a logged-in user clicks; on the login path this method
		// does not run the callback afterwards.
		if ("success".equals(AppState.userStore.getValue("dengluflag"))) {
			loginCallback.onDone();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}
}
