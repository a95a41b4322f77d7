/*
 * Shows a list screen for one cid, read from the intent with 14 as the default, together with a
 * header title; ScenicDetailActivity opens it with cid 10 or 14. The handler is created first.
 * After the view is set up and activeList is emptied, an ActiveLoadThread is started behind a
 * loading dialog.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.app.BMapApiDemoApp;
import cn.dralevik.domain.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class SActiveActivity extends Activity {

	Handler handler;
	
	ListView listView;
	int cid;
	BMapApiDemoApp app;
	List<ContactInfo> activeList;
	ProgressDialog progressDialog;
	View footerView;
	Button moreButton;
	private TextView titleView;
	String title;
	boolean hasNetwork;
	private void loadActivities(){
		new ActiveLoadThread(this).start();
	}
	
	private void initHandler(){
		handler = new ActiveHandler(this);
	}
	

	public void fanhui(View view){
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		app = (BMapApiDemoApp)this.getApplication();
		initHandler();
		
		Intent intent = this.getIntent();
		// getIntExtra returns 14 when the intent carries no "cid", so a caller that omits it gets
		// the same value as the travel-guide entry.
		cid = intent.getIntExtra("cid", 14);
		title = intent.getStringExtra("title");
		
		setContentView(R.layout.sactive);
		// The list view must be looked up before the loader thread starts, because the thread
		// receives this activity with its fields.
		listView = (ListView)this.findViewById(R.id.scenichuodonglist);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(title);
		

		
		//初始化列表
		activeList = new ArrayList<ContactInfo>();
		
		//异步加载数据
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		loadActivities();
	}
}
