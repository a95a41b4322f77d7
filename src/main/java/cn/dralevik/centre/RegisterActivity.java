/*
 * Drives a two-step phone registration screen. The user enters a phone number and accepts the
 * agreement, a code request runs on a background thread, and the screen switches to code entry
 * with a resend countdown. Submitting the code calls ScenicRepository off the UI thread and posts
 * the outcome back with runOnUiThread. The step field records which pane is visible, so back() can
 * return to the phone pane instead of closing. The accepted number is kept as the app alias, which
 * both resend and submit read, so submitPhone must succeed first.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.app.BMapApiDemoApp;
import cn.dralevik.domain.ThemeDataBean;
import cn.dralevik.loader.InputValidator;
import cn.dralevik.loader.ScenicRepository;
import cn.calrevia.view.DialogHelper;
import cn.calrevia.view.ToastUtils;

public class RegisterActivity extends Activity implements View.OnClickListener{

	private Button back_quickreg;
	private TextView phone_tv;
	private TextView password_tv;
	private EditText password_et;
	private Button submitreg;
	private Button getpassword_but;	
	private TextView tishi;
	private CheckBox isAgreeRegAgreement_cb;
	private Intent intent_success;
	Button again_but;
	/**
	 * Starts true and flips on each checkbox click, and the checkbox is then set to match it;
	 * submitPhone reads the checkbox itself, not this field.
	 */
	private Boolean isAgree = true;
	/**
	 * Holds 1 while the phone pane shows and 2 while the code pane shows; only switchStep changes
	 * it.
	 */
	private int step = 1;
	private TextView prompt_tv;
	AlertDialog agreementDialog;
	private RelativeLayout phone_layout;
	private RelativeLayout password_layout;	
	private EditText phone_et;
	Handler handler;
	ThemeDataBean codeResult;
	private RegisterRetryTimer timer;
	Boolean countingDown = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_quickreg:
			back();
			
			break;
		case R.id.submitreg:
			submitVerifyCode();
			break;
		case R.id.again_but:
			resendCode();
			startCountDown();
			break;
		case R.id.isAgreeRegAgreement_cb:
			isAgree = !isAgree;
			isAgreeRegAgreement_cb.setChecked(isAgree);
		break;	
		case R.id.prompt_tv:
			agreementDialog = DialogHelper.showBlankDialog(this, new RegisterDialogDismissListener(this));
			break;
		case R.id.getpassword_but:
			submitPhone();
			break;
		default:
			break;
		}
	}


	/**
	 * Each call builds a new timer of 120000 ms total with 1000 ms ticks and replaces the
	 * reference that back() later cancels.
	 */
	public void startCountDown() {	
		timer = new RegisterRetryTimer(this, 120000, 1000);
		timer.start();
	}

	/**
	 * 切换显示
	 * 
	 * @param step
	 *            为2时切换回手机号输入，其他值切换到验证码输入
	 */
	private void switchStep(int step) {
		// The field ends up opposite to the argument: switchStep(2) sets step to 1 and
		// switchStep(1) sets it to 2. The active tab gets the syz colour and pressed background,
		// and the other tab the dimmer colour.
		if (step == 2) {
			this.step = 1;
			password_layout.setVisibility(View.GONE);
			phone_layout.setVisibility(View.VISIBLE);
			phone_tv.setTextColor(getResources().getColor(R.color.syz));
			phone_tv.setBackgroundResource(R.drawable.register_press);
			password_tv.setTextColor(getResources().getColor(R.color.prev_next_month_day_color));
			password_tv.setBackgroundResource(R.drawable.register);
		} else {
			this.step = 2;
			phone_layout.setVisibility(View.GONE);
			password_layout.setVisibility(View.VISIBLE);
			password_tv.setTextColor(getResources().getColor(R.color.syz));
			password_tv.setBackgroundResource(R.drawable.register_press);
			phone_tv.setTextColor(getResources().getColor(R.color.prev_next_month_day_color));
			phone_tv.setBackgroundResource(R.drawable.register);
		}
	}
	
	private void getCode(String phone) {
		// Used only by resend; the given number goes to PhoneCheckResultTask on its own thread.
		new Thread(new PhoneCheckResultTask(this, phone)).start();// 获取验证码
	}

	private void sendPhone(String type, String phoneNum) {
		new Thread(new PhoneCheckTask(this, phoneNum)).start();
	}
	
	private void init() {
		// The handler is created before the views are looked up, so it exists before any listener
		// or task can post to it.
		handler = new RegisterHandler(this);
	}
	
	private void setListener() {
		back_quickreg.setOnClickListener(this);
		phone_tv.setOnClickListener(this);
		password_tv.setOnClickListener(this);
		password_et.setOnClickListener(this);
		submitreg.setOnClickListener(this);
		getpassword_but.setOnClickListener(this);
		tishi.setOnClickListener(this);
		isAgreeRegAgreement_cb.setOnClickListener(this);
		again_but.setOnClickListener(this);
		prompt_tv.setOnClickListener(this);
		phone_et.setOnClickListener(this);
	}

	private void findId() {	
		back_quickreg = (Button) findViewById(R.id.back_quickreg);// 后退
		phone_tv = (TextView) findViewById(R.id.phone_tv);// 电话
		password_tv = (TextView) findViewById(R.id.password_tv);// 密码
		password_et = (EditText) findViewById(R.id.password_et);// 密码输入框
		submitreg = (Button) findViewById(R.id.submitreg);
		getpassword_but = (Button) findViewById(R.id.getpassword_but);
		tishi = (TextView) findViewById(R.id.tishi);
		again_but = (Button) findViewById(R.id.again_but);
		isAgreeRegAgreement_cb = (CheckBox) findViewById(R.id.isAgreeRegAgreement_cb);
		// 是否同意注册协议
		prompt_tv = (TextView) findViewById(R.id.prompt_tv);
		//输入电话号码框
		phone_et = (EditText) findViewById(R.id.phone_et);
			phone_layout = (RelativeLayout) findViewById(R.id.phone_layout);
			password_layout = (RelativeLayout) findViewById(R.id.password_layout);
			//设置下划线
			SpannableStringBuilder style = new SpannableStringBuilder("我已阅读并同意《注册协议》");
			// 设置部分文字颜色
			ForegroundColorSpan blue = new ForegroundColorSpan(getResources().getColor(R.color.blue1));// 设置颜色，蓝色
	    // 使用一个Span来指定前景色
	    style.setSpan(blue, "我已阅读并同意《注册协议》".indexOf("意") + 2,// 指定起始位置
	    		"我已阅读并同意《注册协议》".length() - 1, // 终止位置
	                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    // 添加下划线
	    style.setSpan(new UnderlineSpan(),
				"我已阅读并同意《注册协议》".indexOf("意") + 2,
				"我已阅读并同意《注册协议》".length() - 1,
	            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    // Both spans cover indices 8 to 12, end exclusive: indexOf("意") is 6, plus 2 skips 意 and
	    // 《, and length 13 minus 1 stops before 》. So only 注册协议 is blue and underlined.
	    prompt_tv.setText(style);
}
	
	
	/**
	 * 获取手机验证码
	 */
	private void submitPhone() {
		String phone = phone_et.getText().toString().trim();// 电话
		// The trimmed number is stored as the user name before validation, so it is kept even when
		// the checks below fail.
		AppState.userName = phone;
		//判断有没有勾选注册协议
		boolean isAgree = isAgreeRegAgreement_cb.isChecked();
		// Both checks must pass. Otherwise the phone check is reported first, so a bad number with
		// the box unchecked shows only the phone prompt.
		if (InputValidator.isPhoneNumber(phone) && isAgree) {
			sendPhone("0", phone);
			// This alias is the number that resendCode and submitVerifyCode read later.
			BMapApiDemoApp.setAlias(phone);
			ToastUtils.showToast(this, R.string.reg_prompt_psw_sending);
			// Moves to the code pane and sets step to 2 before the countdown starts; back() relies
			// on that to cancel the timer.
			switchStep(1);
			startCountDown();
		} else if (!InputValidator.isPhoneNumber(phone)) {
			ToastUtils.showToast(this, R.string.common_input_prompt_phoneNum);
		} else if (!isAgree) {
			ToastUtils.showToast(this, R.string.reg_please_read_agreement);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickregister);
		// Keep this order: setListener dereferences the views that findId looks up.
		init();
		findId();
		setListener();
		
	}
	
	private void submitVerifyCode() {
		String validateCode = password_et.getText().toString().trim();
		// Stored before validation, like the user name in submitPhone.
		AppState.userPassword = validateCode;
		if (InputValidator.isValidPassword(validateCode)) {
			new Thread(new Runnable() { public void run() { // 网络请求在后台线程，结果回到界面线程
			// A return number of 0 means success, and any other number shows the failure toast. A
			// non-numeric return number or a failed request throws here; the error is printed and
			// no toast appears.
			try {
				//提交验证码
				int iRet = Integer.parseInt(ScenicRepository.requestUserRegion(
						BMapApiDemoApp.getAlias(), validateCode).getReturnNo());
				runOnUiThread(new Runnable() { public void run() {
				// On success the success screen opens and this one finishes, so back does not
				// return to registration.
				if (iRet == 0)
				 {
						ToastUtils.showToast(RegisterActivity.this, R.string.reg_success);
						intent_success = new Intent(RegisterActivity.this, SuccesfulRegistrationActivity.class);
						startActivity(intent_success);
						finish();
				} else {
					ToastUtils.showToast(RegisterActivity.this, R.string.reg_fail);
				}
				}});
			} catch (Exception e) {
				e.printStackTrace();
			}
			}}).start();

		} else {
			ToastUtils.showToast(this, R.string.reg_input_prompt_psw);
		}
	}
	
	/**
	 * 重新获取手机验证码
	 */
	private void resendCode() {
		// Reuses the alias stored by submitPhone, so the code is resent to the number accepted in
		// step 1.
		getCode(BMapApiDemoApp.getAlias());
	}
	
	@Override
	public void onBackPressed() {
		back();
	}
	
	public void back() {
		// On the code pane, back returns to the phone pane and stops the countdown; only on the
		// phone pane does it close the screen.
		if (step == 2) {
			switchStep(2);
			timer.cancel();
			timer = null;
		} else {
			finish();
		}
	}



}
