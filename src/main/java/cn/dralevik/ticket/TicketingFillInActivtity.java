/*
 * Ticket order form. onCreate reads the product, price and pickup details from the intent, fills
 * the labels, prefills the passenger name, ID number and phone from AppState.userStore, and shows
 * the email row or the remark row by ticket type. The plus and minus handlers keep the quantity at
 * one or more and recompute the total. submitOrder checks the inputs, then shows a loading dialog
 * and starts an order runnable on a new thread with this activity and a fresh orderInfo.
 */
package cn.dralevik.ticket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.TicketYuOrderInfo;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 门票下单Activity
 * 
 */
public class TicketingFillInActivtity extends Activity {
	private InputMethodManager inputMethodManager;
	ProgressDialog progressDialog;
	EditText emailEdit;
	EditText remarkEdit;
	EditText idCardEdit;
	EditText passengerNameEdit;
	EditText passengerPhoneEdit;
	Button travelTimeButton;
	TextView timerText;
	private LinearLayout remarkLayout;
	private LinearLayout emailLayout;
	private Button submitButton;
	private TextView commissionText;
	private TextView priceText;
	TextView voucherText;
	private TextView totalMoneyText;
	private TextView locationText;
	TextView voucherTimeText;
	private Button backButton;
	private TextView productNameText;
	TextView quantityText;
	Bitmap captchaBitmap;
	ImageView captchaView;
	private int year;
	private int month;
	private int day;
	Handler handler;
	boolean ready = true;
	
	// 表示身份证索引
	private int identityIndex = 0;
	
	private final int baseCount = 0;

	/**
	 * ticketType is the pickup type id from the intent, compared with "0", "2" and "3"; inputText
	 * receives the trimmed email or remark at submit time.
	 */
	String passengerName, inputText, ticketType, productId, takeAddress;
	TicketYuOrderInfo orderInfo;
	
	private String productName;
	private String salePrice;
	private String commission;
	private String payMethod;
	private String exchangeName;
	private String travelTime;
	/**
	 * Ticket count; it starts at 1 and jianfa never lowers it below 1.
	 */
	private int quantity = 1;

	private String remark = "";

	Intent intent;
	private TextView payWayText;

	private TicketFillInClickListener clickListener;

	/**
	 * 进行门票下单
	 */
	public void submitOrder() {
		// Records the order-attempt analytics event before any check runs.
		MobclickAgent.onEvent(this, "ticket_o");
		// identityIndex is the position of "身份" in the voucher name, so a non-negative value means
		// the voucher needs an ID card and the ID field must be filled.
		if (identityIndex >= 0) {
			if (idCardEdit.getText().toString().equals("")) {
				// 身份证信息不能为空验证
				handler.sendEmptyMessage(6);
			} else {
				// Type "3" requires the remark and type "2" the email; an empty trimmed value
				// shows a toast and stops before any request.
				if(ticketType.equals("3")){
					inputText = remarkEdit.getText().toString().trim();
					if (inputText.equals("")) {
						Toast.makeText(this, "请检查信息的完整性", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if(ticketType.equals("2")){
					inputText = emailEdit.getText().toString().trim();
					if (inputText.equals("")) {
						Toast.makeText(this, "请检查信息的完整性", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Each submission gets a fresh orderInfo and loading dialog, and the runnable runs
				// on its own background thread.
				orderInfo = new TicketYuOrderInfo();
				progressDialog = ProgressDialogHelper.showLoadingDialog(this);
				new Thread(new TicketOrderRunnable(this)).start();
			}
		} else {
			// Vouchers without an ID requirement skip every field check and go to
			// TicketIdOrderRunnable instead.
			orderInfo = new TicketYuOrderInfo();
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new TicketIdOrderRunnable(this)).start();
		}
	}

	/**
	 * 加法
	 * 
	 * @param view
	 */
	public void jiafa(View view) {
		// The total is salePrice times quantity, formatted to two decimals: a price of "12.5" at
		// quantity 3 shows "￥37.50".
		quantity++;
		quantityText.setText(quantity + "");
		Double rate = Double.parseDouble(salePrice)
				* Double.parseDouble("" + quantity);
		DecimalFormat myformat = new DecimalFormat("###0.00");
		totalMoneyText.setText("￥" + myformat.format(rate));
	}

	/**
	 * 减法
	 * 
	 * @param view
	 */
	public void jianfa(View view) {
		// Quantity stops at 1; a tap at 1 changes nothing, not even the total.
		if (quantity != 1) {
			quantity--;
			quantityText.setText(quantity + "");
			Double rate = Double.parseDouble(salePrice)
					* Double.parseDouble("" + quantity);
			DecimalFormat myformat = new DecimalFormat("###0.00");
			totalMoneyText.setText("￥" + myformat.format(rate));
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketfillin);
		// Kept for onTouchEvent, which hides the keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Created here on the main thread, so messages from the order threads are handled on the
		// UI thread.
		handler = new TicketFillInHandler(this);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// One listener instance is shared by the travel-time, submit and back buttons.
		clickListener = new TicketFillInClickListener(this);

		intent = getIntent();

		productName = intent.getStringExtra("Name");
		salePrice = intent.getStringExtra("SalePrice");
		productId = intent.getStringExtra("ProductID");
		commission = intent.getStringExtra("PJiangJin");
		payMethod = intent.getStringExtra("PayMent");

		// The single-ticket travel date from the intent is shown both on the travel-time button
		// and as the voucher time.
		travelTime = intent.getStringExtra("singleticket");

		ticketType = intent.getStringExtra("GetTicketTypeId");
		takeAddress = intent.getStringExtra("TakeTicketAddress");
		exchangeName = intent.getStringExtra("ExChangeName");
		timerText = (TextView) findViewById(R.id.ticketfillintimer);

		remarkEdit = (EditText) findViewById(R.id.ticketfillinbeizhu);
		emailEdit = (EditText) findViewById(R.id.ticketfillinemail);
		
		remarkLayout = (LinearLayout) findViewById(R.id.ticketqubeizhulayout);
		// Both optional rows start hidden; the ticket-type check at the end of onCreate decides
		// which one shows.
		remarkLayout.setVisibility(View.GONE);
		emailLayout = (LinearLayout) findViewById(R.id.ticketemailidlayout);
		emailLayout.setVisibility(View.GONE);
		productNameText = (TextView) findViewById(R.id.ticketfillinproductname);
		priceText = (TextView) findViewById(R.id.ticketfillinprice);
		commissionText = (TextView) findViewById(R.id.ticketfillindpjiangjin);
		locationText = (TextView) findViewById(R.id.ticketfillinlocation);
		voucherText = (TextView) findViewById(R.id.ticketfillinpingzheng);
		totalMoneyText = (TextView) findViewById(R.id.ticketfillinpayallmoney);
		backButton = (Button) findViewById(R.id.ticketfillinback);
		quantityText = (TextView) findViewById(R.id.ticketfillinnum);

		locationText.setText(takeAddress);
		voucherText.setText(exchangeName);
		// indexOf gives -1 when the voucher name lacks "身份", which hides the ID row here and sends
		// submitOrder down the no-ID path.
		identityIndex = exchangeName.indexOf("身份");
		if (identityIndex < 0) {
			findViewById(R.id.ticketqupiaoidlayout).setVisibility(View.GONE);
		}
		
		// Shows the validity window as the start time, the "至" separator, then the end time.
		timerText.setText(intent.getStringExtra("StartTime") + "至"
				+ intent.getStringExtra("EndTime"));
		priceText.setText(salePrice);
		productNameText.setText(productName);
		commissionText.setText(commission + "￥");
		voucherTimeText = (TextView) findViewById(R.id.ticketfillinduipiaotime);

		payWayText = (TextView) findViewById(R.id.ticketfillinpayway);
		payWayText.setText(payMethod);

		travelTimeButton = (Button) findViewById(R.id.ticketfillintraveltime);
		travelTimeButton.setOnClickListener(clickListener);
		travelTimeButton.setText(travelTime);
		voucherTimeText.setText(travelTime);

		passengerNameEdit = (EditText) findViewById(R.id.ticketfillinpqname);
		passengerPhoneEdit = (EditText) findViewById(R.id.ticketfillinqpphone);
		idCardEdit = (EditText) findViewById(R.id.ticketfillinqpcard);

		submitButton = (Button) findViewById(R.id.ticketfillinsubmit);
		submitButton.setOnClickListener(clickListener);

		backButton.setOnClickListener(clickListener);
		// The total starts at one ticket's price, matching quantity 1.
		totalMoneyText.setText("￥" + salePrice);

		// 获取用户信息缓存中的用户名、身份证、手机号
		passengerNameEdit.setText(AppState.userStore.getValue("TrueName"));
		idCardEdit.setText(AppState.userStore.getValue("IDNumber"));
		passengerPhoneEdit.setText(AppState.userStore.getValue("userphone"));
	
		captchaView = (ImageView) findViewById(R.id.yanzhengma);
		
		// Type "0" shows neither row, "2" shows the email row, and any other type shows the remark
		// row.
		if(ticketType.equals("0")){
			emailLayout.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
		} else if(ticketType.equals("2")){//邮箱
			emailLayout.setVisibility(View.VISIBLE);
			remarkLayout.setVisibility(View.GONE);
		} else {//备注
			remarkLayout.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no view consumed, so a tap on empty
		// space closes the soft keyboard of the focused view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
