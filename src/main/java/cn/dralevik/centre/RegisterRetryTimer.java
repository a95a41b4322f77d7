/*
 * Counts down until the register screen's resend button can be pressed again. Each tick disables
 * the button, sets the activity's countingDown flag and shows the retry label followed by the
 * remaining seconds, with the label in grey and the number in orange. When the timer finishes it
 * restores the resend text in grey, clears the flag and makes the button clickable again.
 */
package cn.dralevik.centre;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.dralevik.R;

class RegisterRetryTimer extends CountDownTimer {
	final RegisterActivity activity;

	public RegisterRetryTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.countingDown = false;
		activity.again_but.setText("重新接收短信密码");
		activity.again_but.setTextColor(0xff666666);
		activity.again_but.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.again_but.setClickable(false);
		activity.countingDown = true;
		String sms_retry_str = activity.getResources().getString(R.string.reg_retry_get_phone_psw);
		// Integer division truncates, so 59,500 ms left shows as 59 seconds.
		String countdownStr = millisUntilFinished / 1000 + activity.getResources().getString(R.string.common_second);
		String str = sms_retry_str + countdownStr;
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
		// The two spans meet at the label's length, so the grey part covers exactly the label and
		// the orange part covers exactly the count and unit.
		spanBuilder.setSpan(new ForegroundColorSpan(0xff666666), 0, sms_retry_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new ForegroundColorSpan(0xffFA9F12), sms_retry_str.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.again_but.setText(spanBuilder);
	}
}
