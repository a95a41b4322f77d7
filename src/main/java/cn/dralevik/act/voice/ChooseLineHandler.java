/*
 * Turns message codes for ChooseLineActivity into screen changes on the thread that created it:
 * code 0 shows a network-error toast, code 1 says there are no lines and closes the screen, and
 * code 2 fills lineListView from activity.lines.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.LineAdapter;
import cn.dralevik.app.BMapApiDemoApp;

class ChooseLineHandler extends Handler{
	final ChooseLineActivity activity;
	ChooseLineHandler(ChooseLineActivity chooseLineActivity)
	{
		activity = chooseLineActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				ToastUtils.show(activity, R.string.neterror);
				
		        break; 
			case 1:
				ToastUtils.show(activity, "没有供选择的线路");
				activity.finish();
				break; 
			case 2:// 装载线路列表
				BMapApiDemoApp app = (BMapApiDemoApp) activity.getApplication();
				activity.lineListView.setAdapter(new LineAdapter(app.getApplicationContext(),
						activity.lines));
				// The click listener is given this handler, so item clicks can reach the same
				// activity.
				activity.lineListView.setOnItemClickListener(new LineItemClickListener(this));
				
				
		default:
			break;
	}
  }
}
