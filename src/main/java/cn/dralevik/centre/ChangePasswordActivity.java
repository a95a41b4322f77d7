/*
 * Collects the old password, the new password and its repeat, and checks them when the save button
 * is pressed. If the checks pass, it shows a progress dialog and runs PasswordUpdateTask on a new
 * thread with this activity. The password strings and the handler are package-visible fields,
 * filled in before the task starts.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;

public class ChangePasswordActivity extends Activity {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	String updateUrl, oldPassword, newPassword, confirmPassword;

	ProgressDialog progressDialog;
	Handler handler;

	String resultMessage = null;

	private void initHandler() {
		handler = new ChangePasswordHandler(this);
	}

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.oldpassword_et);
		newPasswordEdit = (EditText) findViewById(R.id.newpassword_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmnewpassword_et);
	}

	/**
	 * 返回按钮
	 */
	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword_layout);

		initHandler();
		initViews();
	}

	/**
	 * 保存按钮
	 */
	public void save(View v) {
		oldPassword = oldPasswordEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		// The checks run in order and stop at the first failure: the old password must be longer
		// than one character, the new one must be 4 to 16 characters after trimming, and both new
		// entries must match. Example: a new password "abc" gets the 4--16 message even when the
		// confirmation matches.
		if (oldPassword.length() > 1) {
			if (newPassword.length() >= 4 && newPassword.length() <= 16) {
				if (!newPassword.equals(confirmPassword)) {
					Toast.makeText(ChangePasswordActivity.this, "请输入相同的新密码",
							Toast.LENGTH_LONG).show();
				} else if (newPassword.equals(confirmPassword)) {
					progressDialog = ProgressDialogHelper.showProgressDialog(
							ChangePasswordActivity.this, "正在提交信息");
					// 开启线程执行更改密码的任务
					new Thread(new PasswordUpdateTask(
							ChangePasswordActivity.this)).start();
				}
			} else {
				Toast.makeText(ChangePasswordActivity.this, "请输入4--16位新密码",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(ChangePasswordActivity.this, "请输入旧密码",
					Toast.LENGTH_LONG).show();
		}

	}
}
