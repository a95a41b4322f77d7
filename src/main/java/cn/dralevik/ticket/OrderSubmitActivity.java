/*
 * Shows a submitted order. onCreate inflates the layout, findViews binds the text views and
 * button, and populateFromIntent copies the order extras into them and wires the submit button.
 * These must run in that order, since populateFromIntent writes into the views that findViews
 * looks up. Two layout-bound handlers close the screen or reopen the scenic details page with the
 * scenic id and name kept in AppState.
 */
package cn.dralevik.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.dralevik.R;

/**
 * 下单页Activity
 * 
 */
public class OrderSubmitActivity extends Activity {

	private TextView codeText;
	private TextView scenicNameText;
	private TextView payTypeText;
	private TextView chuyouDayText;
	private TextView addressText;
	private TextView moneyText;
	private TextView pingzhengText;
	private TextView duipiaoDayText;
	private Button submitButton;

	private Intent intent;

	/**
	 * 从Intent中获取数据
	 */
	private void populateFromIntent() {
		intent = getIntent();
		String orderId = intent.getStringExtra("OID");
		String scenicName = intent.getStringExtra("ProductName");
		String money = intent.getStringExtra("Total");
		String payType = intent.getStringExtra("PayType");
		String address = intent.getStringExtra("Postion");
		String chuyou = intent.getStringExtra("chuyou");
		String pingzheng = intent.getStringExtra("pingzheng");
		String duipiao = intent.getStringExtra("duipiao");

		codeText.setText(orderId);
		scenicNameText.setText(scenicName);
		payTypeText.setText(payType);
		chuyouDayText.setText(chuyou);
		addressText.setText(address);
		// The amount extra is shown as received, with only the yuan sign in front; it is not
		// parsed or formatted.
		moneyText.setText("￥" + money);
		pingzhengText.setText(pingzheng);
		duipiaoDayText.setText(duipiao);

		// The submit button reopens the scenic details page through OrderSubmitClickListener.
		submitButton.setOnClickListener(new OrderSubmitClickListener(this));
	}

	/**
	 * 查找Views
	 */
	private void findViews() {
		codeText = (TextView) findViewById(R.id.ordersubmitcode);
		scenicNameText = (TextView) findViewById(R.id.ordersubmitscenicname);
		payTypeText = (TextView) findViewById(R.id.ordersubmitzhifu);
		chuyouDayText = (TextView) findViewById(R.id.ordersubmitchuyouday);
		addressText = (TextView) findViewById(R.id.ordersubmitdidian);
		moneyText = (TextView) findViewById(R.id.ordersubmitmoney);
		pingzhengText = (TextView) findViewById(R.id.ordersubmitpingzheng);
		duipiaoDayText = (TextView) findViewById(R.id.ordersubmitduipiaoday);
		submitButton = (Button) findViewById(R.id.ordersubmitok);
	}

	/**
	 * 返回事件
	 * 
	 * @param view
	 */
	public void fanhui(View view) {
		finish();
	}

	/**
	 * The details page takes its title from the name extra but reads its id from
	 * AppState.scenicId, not from the id extra put here.
	 */
	public void jixuyuding(View view) {
		Intent intent = new Intent(OrderSubmitActivity.this,
				TicketScenicdeTailedActivity.class);
		intent.putExtra("name", AppState.ticketScenicName);
		intent.putExtra("id", AppState.ticketScenicId);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ordersubmit);

		findViews();
		populateFromIntent();

	}

}
