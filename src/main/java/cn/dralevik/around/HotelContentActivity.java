/*
 * Shows one hotel's details, copied from the shared AppState.aroundList, and its room rates for a
 * stay. onCreate binds the views, reads the hotel's fields and posts message 2 to
 * HotelContentHandler. It then starts two background loads: the picture through HotelImageLoadTask
 * and the rates through loadRooms. The stay starts as one night from today. changeDates checks a
 * new stay, stores inDate, outDate and nightCount, posts message 4 and reloads the rates.
 */
package cn.dralevik.around;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.adapter.RoomListAdapter;
import cn.dralevik.domain.RoomThree;
import cn.dralevik.domain.RoomTwo;
import cn.dralevik.domain.Roomone;
import cn.talrolor.state.AppState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店详情：酒店介绍、入住日期、房型及价格
 */
public class HotelContentActivity extends Activity {

	ImageView hotelImageSmall;
	TextView noMsgText;
	ListView hotelListView;
	TextView dateDetailText;
	TextView dateLimitText;
	TextView hotelContentText;
	TextView hotelNameText;
	TextView hotelDesText;
	TextView hotelAddressText;
	TextView telText;

	Bitmap hotelImage;
	ProgressDialog progressDialog;
	/** 加载房价的等待框 */
	Dialog roomDialog;
	/** 没有房价 */
	boolean noPrices;
	boolean hasNetwork;
	/** 入住日期未改（今天入住，住一晚） */
	boolean dateUnchanged = true;
	List<RoomThree> roomThreeList;
	RoomListAdapter roomAdapter;
	String inDate;
	String outDate;
	/**
	 * Night count kept as text. changeDates replaces it with the computed number only after the
	 * dates pass its check.
	 */
	String nightCount = "1";

	String hotelName;
	String introEditor;
	String address;
	String serviceHotline;
	String imgUrl;
	/** 房价请求地址 */
	String roomUrl;
	String hotelId;
	String cityCode;
	String googleLon;
	String googleLat;
	Roomone roomOne;
	RoomTwo roomTwo;
	RoomThree roomThree;
	Intent intent;
	Handler handler;

	/**
	 * 今天的日期
	 */
	public String todayDate() {
		// Uses the device clock and default time zone. The zero-padded yyyy-MM-dd form lets
		// changeDates compare dates as plain strings.
		return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance()
				.getTime());
	}

	/**
	 * 明天的日期
	 */
	public String tomorrowDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so the last day of a month yields the first
		// day of the next.
		calendar.add(Calendar.DATE, 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/**
	 * 加载房型及价格
	 */
	void loadRooms() {
		// Each call shows a new waiting dialog and attaches HotelDialogCancelListener for its
		// cancel. HotelRoomLoadTask then fetches the rates on a new thread.
		roomDialog = ProgressDialogHelper.showLoadingDialog(this);
		roomDialog.setOnCancelListener(new HotelDialogCancelListener(this));
		new Thread(new HotelRoomLoadTask(this)).start();
	}

	/**
	 * 弹出日期选择框，checkInDate为空时选入住日期，否则选离店日期
	 * @param checkInDate
	 */
	void showDatePicker(String checkInDate) {
		Calendar calendar = Calendar.getInstance();
		// For the check-out pick, the picker opens on the day after check-in. If check-in cannot
		// be parsed, the error is logged and the base stays today, so the picker opens on
		// tomorrow.
		if (checkInDate != null) {
			try {
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd")
						.parse(checkInDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			calendar.add(Calendar.DATE, 1);
		}
		// Calendar.MONTH is zero-based, which matches what DatePickerDialog takes.
		// StayDateSetListener receives checkInDate, which is null for the first pick.
		DatePickerDialog dialog = new DatePickerDialog(this,
				new StayDateSetListener(this, checkInDate),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(checkInDate == null ? "入住日期" : "离店日期");
		dialog.show();
	}

	/**
	 * 入住、离店日期改变，重新查询房价
	 * @param checkInDate
	 * @param checkOutDate
	 */
	void changeDates(String checkInDate, String checkOutDate) {
		// Nights are the millisecond gap divided by one day and rounded. This way a
		// daylight-saving hour does not lose a night: two days minus one hour still gives 2. If
		// either date fails to parse, nights stays 0, which the check below rejects.
		long nights = 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			nights = Math.round((format.parse(checkOutDate).getTime() - format
					.parse(checkInDate).getTime()) / 86400000D);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Rejects a check-in before today, using string comparison, and any stay shorter than one
		// night. The toast is the only effect, and no field changes.
		if (checkInDate.compareTo(todayDate()) < 0 || nights < 1) {
			Toast.makeText(this, "请选择正确的入住和离店日期", Toast.LENGTH_LONG).show();
			return;
		}
		inDate = checkInDate;
		outDate = checkOutDate;
		nightCount = String.valueOf(nights);
		dateUnchanged = false;
		// The fields are updated before message 4 and loadRooms, so both see the new stay.
		handler.sendEmptyMessage(4);
		loadRooms();
	}

	/**
	 * 选择入住日期
	 * 
	 * @param view
	 */
	public void riqi(View view) {
		showDatePicker(null);
	}

	/**
	 * 酒店地图
	 * 
	 * @param view
	 */
	public void ditu(View view) {
		// YeYDetailActivity reads the hotel's position from AppState.aroundList, not from this
		// intent.
		intent = new Intent(this, YeYDetailActivity.class);
		startActivity(intent);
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
		setContentView(R.layout.hotelcontent);
		hotelContentText = (TextView) findViewById(R.id.hotelcontenttitle);
		hotelImageSmall = (ImageView) findViewById(R.id.hotelimage);
		hotelNameText = (TextView) findViewById(R.id.hotelname);
		hotelDesText = (TextView) findViewById(R.id.hoteldes);
		hotelAddressText = (TextView) findViewById(R.id.hoteladdress);
		telText = (TextView) findViewById(R.id.hoteltel);
		dateDetailText = (TextView) findViewById(R.id.hoteldate);
		dateLimitText = (TextView) findViewById(R.id.hotelnight);
		noMsgText = (TextView) findViewById(R.id.hotelnomsg);
		hotelListView = (ListView) findViewById(R.id.hotellistview);
		// The handler has to exist before the message 2 below is sent and before the background
		// loads start.
		handler = new HotelContentHandler(this);

		// AppState.aroundList must be set before this activity starts; if it is null, onCreate
		// throws here.
		hotelName = AppState.aroundList.getName();
		introEditor = AppState.aroundList.getIntroEditor();
		address = AppState.aroundList.getAddress();
		serviceHotline = AppState.aroundList.getPhone();
		imgUrl = AppState.aroundList.getImgUrl();
		hotelId = AppState.aroundList.getHotelId();
		cityCode = AppState.aroundList.getCityCode();
		googleLon = AppState.aroundList.getGoogleLon();
		googleLat = AppState.aroundList.getGoogleLat();
		handler.sendEmptyMessage(2);

		// The picture and the rates load at the same time, on two separate threads.
		new Thread(new HotelImageLoadTask(this)).start();
		loadRooms();
	}
}
