/*
 * Shows a scenic spot's ticket picture and price notes. onCreate sets the title from
 * AppState.scenicName and creates TicketIsHandler, then shows a loading dialog and starts
 * TicketLoadTask on a new thread. That task writes ticketInfo, picBitmap and the completed
 * scenicUrl into this activity's fields and reports through the handler, which fills the views.
 * The handler must exist before the thread starts, because the task posts to it.
 */
package cn.dralevik.ticket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.ticketis;

public class TicketIsActivity extends Activity {

	TextView titleText;
	ImageView picView;
	TextView priceNotesText;
	
	Handler handler;
	
	ProgressDialog progressDialog;
	
	Bitmap picBitmap;
	ticketis ticketInfo;
	
	/**
	 * Base query URL; TicketLoadTask appends AppState.scenicId to it before the request.
	 */
	String scenicUrl = "http://scenic.travelsite.example/piao/getScenicInfo.aspx?scenicId=";

	private void initHandler() {
		handler = new TicketIsHandler(this);
	}
	
	private void loadData() {
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new Thread(new TicketLoadTask(this)).start();
	}

	public void fanhui(View view) {
		finish();
	}

	// 预订门票
	public void yuding(View view) {
		Intent intent = new Intent(this, TicketScenicdeTailedActivity.class);
		intent.putExtra("name", AppState.scenicName);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketis);

		picView = (ImageView) findViewById(R.id.ticketisimage);
		priceNotesText = (TextView) findViewById(R.id.ticketissoptlistitemtextview);
		titleText = (TextView) findViewById(R.id.suntextbiao);
		titleText.setText(AppState.scenicName + "门票");

		initHandler();
		
		loadData();
	}

}
