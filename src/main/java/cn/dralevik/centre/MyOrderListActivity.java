/*
 * Lists the current user's orders. onCreate creates an empty orders list, looks up the views,
 * starts loading and attaches an OrderAdapter over that same list. loadOrders shows a loading
 * dialog and runs OrderListLoadTask on a new thread, or posts -1 to the handler when there is no
 * network. The status filter opens a dialog listing the ticket_list_item_action_string array, and
 * OrderStatusFilterListener handles the picks.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.adapter.OrderAdapter;
import cn.dralevik.adapter.StringArrayAdapter;
import cn.dralevik.domain.HomeContentGroups;
import cn.dralevik.domain.ReservationInfo;
import cn.dralevik.loader.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends Activity {
	TextView statusText;
	ListView orderListView;
	List<ReservationInfo> orders;

	HomeContentGroups newPage;
	int selectedStatus;

	Dialog statusDialog;
	String[] statusItems;

	ProgressDialog progressDialog;
	private boolean networkAvailable;

	Handler handler;

	private void initHandler() {
		handler = new OrderListHandler(this);
	}

	Intent intent;
	int pageIndex = 1;
	HomeContentGroups orderQuery = new HomeContentGroups();

	public void setupList() {
		orderListView.setAdapter(new OrderAdapter(
				getApplicationContext(), orders));
		// 为订单列表绑定选项点击处理事件
		orderListView.setOnItemClickListener(
				new OrderItemClickListener(MyOrderListActivity.this));
	}

	/**
	 * userId is read from the store on each call. The loading dialog is shown before the network
	 * check, so it is also showing when the offline path posts -1.
	 */
	public void loadOrders() {
		AppState.userId = AppState.userStore.getValue("userid");
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);

		networkAvailable = NetworkUtils.isNetworkAvailable(this);

		if (networkAvailable) { // 网络可用时
			new Thread(new OrderListLoadTask(this)).start();
		} else {
			handler.sendEmptyMessage(-1);
		}
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		finish();
	}

	// 点击筛选框
	public void choosestatus(View v) {
		statusDialog = new Dialog(this, R.style.MyDialoglist);
		statusDialog.setContentView(R.layout.ticketstatelist);
		ListView statusItemsView = (ListView) statusDialog
				.findViewById(R.id.mylistview);
		statusItems = getResources().getStringArray(
				R.array.ticket_list_item_action_string);
		statusItemsView.setAdapter(new StringArrayAdapter(
				MyOrderListActivity.this, statusItems));
		statusItemsView
				.setOnItemClickListener(new OrderStatusFilterListener(this));
		statusDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myorder_layout);

		initHandler();
		orders = new ArrayList<ReservationInfo>();
		AppState.userId = AppState.userStore.getValue("userid");
		orderListView = (ListView) findViewById(R.id.myorder_lv);
		statusText = (TextView) findViewById(R.id.myorder_tv);

		// setupList runs right after loadOrders starts the thread, and the adapter is built over
		// the same orders list object created above.
		loadOrders();
		setupList();
	}
}
