/*
 * Scenic ticket details screen. onCreate shows a loading dialog, takes the name from the intent
 * and the id from AppState.scenicId, creates the handler, then starts ScenicLoadTask. That task
 * calls loadDescription once the section info arrives, and ScenicDetailHandler then either closes
 * the screen or fills the list. The package-private fields hold the state that the tasks write on
 * background threads and the handler reads on the main thread.
 */
package cn.dralevik.ticket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.SectionInfo;

import com.umeng.analytics.MobclickAgent;

/**
 * 门票景区详情Activity
 * 
 */
public class TicketScenicdeTailedActivity extends Activity {

	ListView listView;
	TextView nameText;
	String scenicName;
	private TextView detailText;
	String scenicId;
	String xmlUrl;
	SectionInfo scenicInfo;
	String description = null;
	
	ProgressDialog progressDialog;
	Handler handler;
	
	/**
	 * 初始化Handler
	 */
	private void initHandler() {
		handler = new ScenicDetailHandler(this);
	}
	
	/**
	 * 返回事件
	 * @param view
	 */
	public void fanhui(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticketscenicdetailed);

		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		listView = (ListView) findViewById(R.id.ticketscenicdetaillistq);
		nameText = (TextView) findViewById(R.id.ticketscenicdename);

		scenicName = getIntent().getStringExtra("name");
		scenicId = AppState.scenicId;
		if (scenicName != null) {
			// 避免门票景区过长
			if (scenicName.length() < 6) {
				nameText.setText(scenicName);
			} else {
				// A name of six characters or more keeps its first five and gets an ellipsis, so a
				// seven-character name shows five characters then "...".
				nameText.setText(scenicName.substring(0, 5) + "...");
			}
		}
		// The id and name are published for the order page's continue-booking action only when an
		// id is known.
		if (scenicId != null) {
			AppState.ticketScenicName = scenicName;
			AppState.ticketScenicId = scenicId;
		}
		detailText = (TextView) findViewById(R.id.ticketscenicdetailedtextview);

		initHandler();
		new Thread(new ScenicLoadTask(this)).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ticket_list");
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	public void loadDescription() {
		new Thread(new DescriptionLoadTask(this)).start();
	}
	
}
