/*
 * Lists recommended apps fetched as JSON. onCreate records the network state, then a background
 * thread reads the first line of the feed URL. Gson parses that line into DownloadItem objects,
 * and the list goes to RecommendAdapter on the UI thread. Taps on the list go to
 * AppDownloadItemClickListener.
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

import cn.dralevik.R;
import cn.dralevik.adapter.RecommendAdapter;
import cn.dralevik.domain.DownloadItem;
import cn.dralevik.loader.HttpUtil;
import cn.dralevik.loader.NetworkUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TuijianyingyongActivity extends Activity {

	private ListView listView_tj;
	Dialog dialog;
	Handler handler;
	Intent intent;
	private String url = "http://app.tour-data.example/201304/json/getApps.aspx";
	private Boolean networkAvailable;
	ProgressDialog progressDialog;
	List<DownloadItem> listItems;//数据源容器
	File file;

	private void init() {
		// Created in onCreate before the loading thread starts, so loadData can post to it on
		// failure.
		handler = new DownloadHandler(this);
	}

	/**
	 * 适配数据并绑定数据
	 */
	private void setAdapter() {
		listView_tj.setAdapter(new RecommendAdapter(this, listItems, networkAvailable));
		// 给listview添加listener监听点击事件
		listView_tj.setOnItemClickListener(new AppDownloadItemClickListener(
				this));
	}

	/**
	 * 载入数据
	 */
	private void loadData() {

		// A fresh list on each call, filled only when both the fetch and the parse succeed.
		listItems = new ArrayList<DownloadItem>();
		try {
			String json = HttpUtil.fetchFirstLine(url);
			DownloadItem[] res = new Gson().fromJson(json, DownloadItem[].class);
			listItems.addAll(Arrays.asList(res));
		} catch (Throwable e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}

	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuijianyingyong_layout);
		init();
		
		networkAvailable = NetworkUtils.isNetworkAvailable(this);
		listView_tj = (ListView) findViewById(R.id.tuijianyy_lv);
		new Thread(new Runnable() { public void run() { // 网络请求在后台线程，载入后在界面线程显示
		loadData();
		runOnUiThread(new Runnable() { public void run() {
		setAdapter();
		}});
		}}).start();

		

	}

}
