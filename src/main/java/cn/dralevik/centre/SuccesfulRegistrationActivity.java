/*
 * Shown right after registration to log the user in automatically. If the network is up, it shows
 * a loading dialog and runs RegistrationLoginTask on a new thread; otherwise it shows a network
 * toast. SuccessRegistrationHandler is created beforehand to receive the results. Both the back
 * key and shouye lead to HomeActivity, not back to the registration screens.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.dralevik.R;
import cn.dralevik.act.HomeActivity;
import cn.dralevik.app.BMapApiDemoApp;
import cn.dralevik.domain.UserProfile;
import cn.dralevik.loader.NetworkUtils;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;

public class SuccesfulRegistrationActivity extends Activity {

	
	boolean networkAvailable;
 
	BMapApiDemoApp app;
	protected ProgressDialog progressDialog;
	Handler handler;
	UserProfile userInfo;
	
	
	private void autoLogin(){
		networkAvailable = NetworkUtils.isNetworkAvailable(this);// 调用工具类检查当前网络状态
		if (networkAvailable) { 
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new RegistrationLoginTask(this)).start();
	} else {
			ToastUtils.showToast(this, "提示\n亲，您的网络有问题，请重试！");
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app=(BMapApiDemoApp)getApplication();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.successfulregistration);
		// The handler must exist before autoLogin starts the task that may post to it.
		handler = new SuccessRegistrationHandler(this);
	
		autoLogin();

		
	}
	
	// 覆写手机物理后退键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// 判断物理后退键代号是否为KeyEvent.KEYCODE_BACK
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the default back handling does not also run.
			b = true;
			Intent intent= new Intent(this, HomeActivity.class);
			// If a HomeActivity is already in the task, CLEAR_TOP finishes every activity above
			// it, this one included.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	public void shouye(View v){
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
