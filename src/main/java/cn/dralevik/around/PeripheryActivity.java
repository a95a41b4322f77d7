/*
 * Lists hotels for the area in a ListView. onCreate binds the list, creates PeripheryHandler,
 * shows a loading dialog kept in progressDialog and starts PeripheryListLoadTask on a new thread.
 * The handler exists before the thread starts.
 */
package cn.dralevik.around;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.Aroundlist;

/**
 * 景区周边酒店列表
 */
public class PeripheryActivity extends Activity {

	int hotelCount;
	Aroundlist aroundList;
	ListView listView;
	ProgressDialog progressDialog;
	Handler handler;
	/** 酒店列表请求地址 */
	String listUrl;

	/**
	 * 类别图标
	 * @param category
	 * @return
	 */
	public int getCategoryIcon(String category) {
		// Only the exact category 旅馆 gets its own icon, read from R.raw. Every other value,
		// including an empty one, gets the app icon, and a null category throws.
		if (category.equals("旅馆"))
			return R.raw.ic_h_zhusuqita;
		return R.drawable.icon;
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void fanhui(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.periphery);
		listView = (ListView) findViewById(R.id.peripherylistview);
		handler = new PeripheryHandler(this);
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new Thread(new PeripheryListLoadTask(this)).start();
	}
}
