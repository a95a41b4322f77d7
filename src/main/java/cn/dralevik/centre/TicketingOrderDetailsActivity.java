package cn.dralevik.centre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.domain.ResuInfo;
import cn.dralevik.domain.TicketOrderDetailInfo;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.ticket.TicketScenicdeTailedActivity;
import cn.dralevik.ticket.WebViewPalyActivity;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;

import com.google.gson.Gson;

/**
 * Shows one ticket order from intent extras, loads its full details in the background, and offers
 * pay, refund, buy again and cancel.
 */
public class TicketingOrderDetailsActivity extends Activity implements View.OnClickListener {

	TextView ordernum_tv;
	TextView ordestate_tv;
	TextView productname_tv;
	TextView price_tv;
	TextView paystyle_tv;
	TextView ordercount_tv;
	TextView totalprice_tv;
	TextView chuyoudate_tv;
	TextView limittime_tv;
	TextView getplace_tv;
	TextView exchange_tv;
	TextView ordersname_tv;
	TextView ordersphone_tv;
	TextView taketicketname_tv;
	TextView taketicketphone_tv;

	private Button daifukuan_but;
	private Button yifukuan_but;
	private Button quxiao_but;
	private Button tuipiao_but;
	private Button buyagin_but;
	private Button back_orderdetail;
	private RelativeLayout daifukuan_but_layout;
	private RelativeLayout yifukuan_but_layout;
	private RelativeLayout quxiao_but_layout;

	String userId;
	String orderUrl = "http://tickets.example/serviceface/server.aspx?flag=7&OID=";

	/**
	 * These defaults are replaced in loadIntentData. A missing string extra becomes null.
	 */
	public String orderNum = "7802";
	String orderStatus = "";
	String onePrice = "63";
	String productName = "北京故宫";
	String orderId;
	int numa = 0;

	AlertDialog cancelDialog;
	AlertDialog successDialog;

	/**
	 * "0" means no cancel reason chosen. CancelOrderClickListener checks the same value through
	 * groupID.
	 */
	String cancelReason = "0";

	String cancelUrl = "http://tickets.example/serviceface/server.aspx?flag=8";

	Gson gson;

	private Intent turn;

	TicketOrderDetailInfo orderDetail;
	ResuInfo cancelResult;
	
	ProgressDialog progressDialog;

	Handler uiHandler;

	private void loadIntentData() {
		// Resets groupID so every visit starts with no cancel reason selected.
		AppState.userStore.save("groupID", "0");
		userId = AppState.userId;
		// A missing user ID only shows a warning. Loading goes on.
		if ("".equals(userId) || userId == null || "null".equals(userId)) {
			Toast.makeText(
					TicketingOrderDetailsActivity.this,
					"没有得到用户ID，请检查您是否登录成功",
					Toast.LENGTH_LONG)
					.show();
		}

		// 得到intent中的数据
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("orderNum");
		orderStatus = intent.getStringExtra("orderStatu");
		onePrice = intent.getStringExtra("onePrice");
		productName = intent.getStringExtra("ProductName");
		orderId = intent.getStringExtra("orderID");
		numa = intent.getIntExtra("numa", 0);
		orderUrl = orderUrl + orderId;

		// Uses the button layouts, so findId must already have run.
		refreshButtonShowView();

	}

	private void refreshButtonShowView() {
		// 设置按钮的显示状态
		// 状态为“未支付订单”
		if (orderStatus.equals("未支付")) {
			daifukuan_but_layout.setVisibility(View.VISIBLE);
			yifukuan_but_layout.setVisibility(View.GONE);
			quxiao_but_layout.setVisibility(View.GONE);
		} else if (orderStatus.equals("已支付")) {
			// 状态为“已支付订单”
			yifukuan_but_layout.setVisibility(View.VISIBLE);
			daifukuan_but_layout.setVisibility(View.GONE);
			quxiao_but_layout.setVisibility(View.GONE);
		} else if (orderStatus.equals("取消")) {
			// 状态为“订单已取消”
			quxiao_but_layout.setVisibility(View.VISIBLE);
			yifukuan_but_layout.setVisibility(View.GONE);
			daifukuan_but_layout.setVisibility(View.GONE);

		} else {
			// 当接收不到任何状态时所有都不显示
			quxiao_but_layout.setVisibility(View.GONE);
			yifukuan_but_layout.setVisibility(View.GONE);
			daifukuan_but_layout.setVisibility(View.GONE);
		}
	}

	private void init() {
		// uiHandler must exist before any task or listener posts to it.
		uiHandler = new TicketOrderHandler(this);
	}

	private void findId() {
		ordernum_tv = (TextView) this.findViewById(R.id.ordernum_tv);
		ordestate_tv = (TextView) this.findViewById(R.id.ordestate_tv);
		productname_tv = (TextView) this.findViewById(R.id.productname_tv);
		price_tv = (TextView) this.findViewById(R.id.price_tv);
		paystyle_tv = (TextView) this.findViewById(R.id.paystyle_tv);
		ordercount_tv = (TextView) this.findViewById(R.id.ordercount_tv);
		totalprice_tv = (TextView) this.findViewById(R.id.totalprice_tv);
		chuyoudate_tv = (TextView) this.findViewById(R.id.chuyoudate_tv);
		limittime_tv = (TextView) this.findViewById(R.id.limittime_tv);
		getplace_tv = (TextView) this.findViewById(R.id.getplace_tv);
		exchange_tv = (TextView) this.findViewById(R.id.exchange_tv);
		ordersname_tv = (TextView) this.findViewById(R.id.ordersname_tv);
		ordersphone_tv = (TextView) this.findViewById(R.id.ordersphone_tv);
		taketicketname_tv = (TextView) this
				.findViewById(R.id.taketicketname_tv);
		taketicketphone_tv = (TextView) this
				.findViewById(R.id.taketicketphone_tv);

		daifukuan_but_layout = (RelativeLayout) this
				.findViewById(R.id.daifukuan_but_layout);
		yifukuan_but_layout = (RelativeLayout) this
				.findViewById(R.id.yifukuan_but_layout);
		quxiao_but_layout = (RelativeLayout) this
				.findViewById(R.id.quxiao_but_layout);

		daifukuan_but = (Button) this.findViewById(R.id.pay_but);
		quxiao_but = (Button) this.findViewById(R.id.cancel_but);
		tuipiao_but = (Button) this.findViewById(R.id.tuipiao_but);
		buyagin_but = (Button) this.findViewById(R.id.buyagin_but);
		back_orderdetail = (Button) this.findViewById(R.id.back_orderdetail);

	}

	private void setListener() {
		quxiao_but.setOnClickListener(this);
		back_orderdetail.setOnClickListener(this);
		daifukuan_but.setOnClickListener(this);
		buyagin_but.setOnClickListener(this);
		// yifukuan_but 不在布局中查找，可能为空
		if (yifukuan_but != null) {
			yifukuan_but.setOnClickListener(this);
		}
		tuipiao_but.setOnClickListener(this);

	}

	/**
	 * Unlike loadHotline, this does not check the network first. Failures are left to the task.
	 */
	private void loadOrderDetail() {
			// 开始载入提示；
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new TicketOrderLoadTask(this)).start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_orderdetail:

			finish();

			break;
		case R.id.pay_but:

			pay();

			break;
		// 退票申请热线
		case R.id.tuipiao_but:

			turn = new Intent(this, TicketUnsubscribeActivity.class);
			startActivity(turn);

			break;
		case R.id.buyagin_but:

			turn = new Intent(this, TicketScenicdeTailedActivity.class);
			startActivity(turn);

			break;
		case R.id.cancel_but:

			// 取消订单
			if (AppState.refundHotline == null) {// 当refundHotline为空的时候登录操作
				loadHotline();
			} else {// refundHotline不为空的时候取消订单
				// Message 4 dismisses any loading dialog and shows the cancel or refund dialog.
				uiHandler.sendEmptyMessage(4);
			}
			break;
		default:
			break;
		}

	}

	public void pay() {
		if (orderDetail == null) { // 订单详情还没有载入或载入失败
			uiHandler.sendEmptyMessage(0);
			return;
		}
		turn = new Intent(this, WebViewPalyActivity.class);
		turn.putExtra("OrderId", orderId);
		turn.putExtra("ProductName", productName);
		// The amount paid is the loaded order total, not onePrice.
		turn.putExtra("PayMoney", orderDetail.getTotal());
		startActivity(turn);
	}

	private void loadHotline() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);// 调用工具类检查当前网络状态

		if (networkAvailable) {
			// 开始载入提示；
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new ConfigLoadTask(this)).start();
		} else {
			ToastUtils.showToast(this, R.string.neterror);
		}
	}

	// 覆写手机物理后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断物理后退键代号是否为KeyEvent.KEYCODE_BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen directly, and the default handling still runs after it.
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exit() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketorderdetails);
		gson = new Gson();
		// Order matters. The handler comes first, then the views, then the extras (which touch the
		// views), then the load. Listeners are set last.
		init();
		findId();
		loadIntentData();
		loadOrderDetail();

		setListener();


	}

}
