/*
 * Hotel order form screen: onCreate fills the views from the "data" bundle extra and shows the
 * unit price and dates, the room picker writes the chosen room count into the static
 * roomSelection, and onStart, run each time the screen returns, shows one phone field per room and
 * recomputes the total price. updateArrivalTime derives the earliest arrival slot from the
 * guarantee flag and reachTime, and submission goes through SubmitOrderListener. Static fields
 * carry state between this screen and AroundTicketFillRoomActivity.
 */
package cn.dralevik.around;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrevia.view.DialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.Aroundfillsubmit;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AroundTicketFillActivity extends Activity {

    private android.widget.TextView typeView;
    private android.widget.TextView moneyView;
    private android.widget.TextView dateView;
    private android.widget.TextView nameView;
    private android.widget.ImageView callIcon;
    private android.widget.TextView roomLayoutView;
    private android.widget.Button moneyButton;
    private android.widget.Button submitButton;
    private android.widget.TextView timeView;
    EditText phone1;
    private String servicePhone;

    EditText phone2;
    EditText phone3;
    EditText phone4;
    EditText phone5;
    EditText phone6;
    EditText countInput;
    EditText nameInput;
    @SuppressWarnings("unused")
    String remarks = "";
    @SuppressWarnings("unused")
    String invoice = "";
    String guestPhone = "";
    String guestName = "";
    String email = "";
    private android.widget.TextView label5;
    private android.widget.TextView label4;
    private android.widget.TextView label1;
    private android.widget.TextView label3;
    private android.widget.TextView label2;
	ProgressDialog progressDialog;
	Dialog phoneDialog;

	 Handler uiHandler = new TicketFillHandler(
			AroundTicketFillActivity.this);
	private android.widget.TextView label6;
	/**
	 * Latest arrival time: "23:59" when the guarantee flag is "0", otherwise the ReachTime extra;
	 * updateArrivalTime parses the hour before the colon.
	 */
	public static String reachTime = null;
	/**
	 * Earliest arrival slot written by updateArrivalTime in "HH:mm" form.
	 */
	public static String selectedTime = null;
	boolean timeAvailable = true;
	String endDate;
	String guaranteed;
	String startDate;
	/**
	 * Room count as text, set in onStart from roomSelection and used as the price multiplier.
	 */
	String roomCount = "1";
	Aroundfillsubmit submitData;
	 @SuppressWarnings("unused")
	String reservedText;
	String orderNumber;
	String hotelName;
	String ratePlanId;
	String roomTypeId;
	String hotelId;
	/**
	 * The Amount extra, read by AroundTicketFillRoomActivity to decide how many room rows to show.
	 */
	public static String amount;
	/**
	 * Written by AroundTicketFillRoomActivity and read in onStart; being static, it outlives this
	 * activity, which is why fanhui resets it to one room.
	 */
	public static String roomSelection = "1 间";
	@SuppressWarnings("unused")
	String extra;
	@SuppressWarnings("unused")
	String note;
	String price;
	String totalPrice;
	String orderUrl;
	String bookingInfo;
	
	/**
	 * 弹出电话预订酒店的提示框
	 */
	public void showPhoneDialog() {
		phoneDialog = DialogHelper.showOkCancelDialog(
				AroundTicketFillActivity.this, "请拨打电话预订酒店",
				new DismissDialogListener(AroundTicketFillActivity.this),
				new NoOpClickListener(AroundTicketFillActivity.this));
		phoneDialog.show();
	}

	/**
	 * 根据入住日期计算默认到店时间：如果是今天，取当前时间的下一个时间段，
	 * 已过可到店的时间则不可选；如果不是今天，为07:00。
	 * @param selectedDay
	 */
	public void updateArrivalTime(String selectedDay) {
		// Only "0" and "1" are handled; any other flag leaves selectedTime and timeAvailable
		// unchanged, and a null flag throws. selectedDay matches today only in yyyy-MM-dd form.
		if (guaranteed.equals("0")) {
			Calendar calendar = Calendar.getInstance();
			if (selectedDay.equals(new SimpleDateFormat("yyyy-MM-dd")
					.format(calendar.getTime()))) {
				// From 23:00 no slot is left today: timeAvailable turns false and selectedTime
				// keeps its old value.
				if (calendar.getTime().getHours() < 23) {
					// After minute 27 the next whole hour is offered, otherwise half past this
					// hour: 14:40 gives 15:00 and 14:20 gives 14:30.
					if (calendar.getTime().getMinutes() > 27) {
						// Zero-pads one-digit results: at 8:40 the next hour gives "09:00", while
						// 9:40 gives "10:00" unpadded.
						if (calendar.getTime().getHours() > 8) {
							selectedTime = (calendar.getTime().getHours() + 1)
									+ ":00";
						} else {
							selectedTime = "0"
									+ (calendar.getTime().getHours() + 1)
									+ ":00";
						}
						timeAvailable = true;
					} else {
						// The current hour is shown here, so the pad cut is 9: 9:10 gives "09:30"
						// and 10:10 gives "10:30".
						if (calendar.getTime().getHours() > 9) {
							selectedTime = calendar.getTime().getHours()
									+ ":30";
						} else {
							selectedTime = "0" + calendar.getTime().getHours()
									+ ":30";
						}
						timeAvailable = true;
					}
				} else {
					timeAvailable = false;
				}
			} else {
				// Any other day starts at the 07:00 slot.
				selectedTime = "07:00";
				timeAvailable = true;
			}
		} else if (guaranteed.equals("1")) {
			Calendar calendar = Calendar.getInstance();
			if (selectedDay.equals(new SimpleDateFormat("yyyy-MM-dd")
					.format(calendar.getTime()))) {
				// The cut-off is the reachTime hour: with "18:00" any hour of 18 or later leaves
				// no slot, while 17:40 still gives 18:00. reachTime must start with digits before
				// a colon or parseInt throws.
				if (calendar.getTime().getHours() > Integer
						.parseInt(reachTime.split(":")[0]) - 1) {
					timeAvailable = false;
				} else if (calendar.getTime().getMinutes() > 27) {
					if (calendar.getTime().getHours() > 8) {
						selectedTime = (calendar.getTime().getHours() + 1)
								+ ":00";
					} else {
						selectedTime = "0"
								+ (calendar.getTime().getHours() + 1) + ":00";
					}
					timeAvailable = true;
				} else {
					if (calendar.getTime().getHours() > 9) {
						selectedTime = calendar.getTime().getHours() + ":30";
					} else {
						selectedTime = "0" + calendar.getTime().getHours()
								+ ":30";
					}
					timeAvailable = true;
				}
			} else {
				selectedTime = "07:00";
				timeAvailable = true;
			}
		}
	}

	/**
	 * 填写房间数目
	 * 
	 * @param view
	 */
	public void aroundroom(View view) {
		// The picker's choice comes back through the static roomSelection, applied again in
		// onStart when this screen resumes.
		startActivity(new Intent(this, AroundTicketFillRoomActivity.class));
	}

	/**
	 * findviewbyid
	 */
	public void bindViews() {
		// Called from onCreate after setContentView; every id must exist in that layout or a later
		// call on the view throws.
		dateView = (TextView) findViewById(R.id.aroundjitutime);
		moneyView = (TextView) findViewById(R.id.aroundmoney);
		typeView = (TextView) findViewById(R.id.aroundtype);
		nameView = (TextView) findViewById(R.id.aroundname);
		roomLayoutView = (TextView) findViewById(R.id.aroundticketfilllayoutroom);
		label1 = (TextView) findViewById(R.id.aroundticketfilltext);
		label2 = (TextView) findViewById(R.id.aroundticketfilltext1);
		label3 = (TextView) findViewById(R.id.aroundticketfilltext2);
		label4 = (TextView) findViewById(R.id.aroundticketfilltext3);
		label5 = (TextView) findViewById(R.id.aroundticketfilltext4);
		label6 = (TextView) findViewById(R.id.aroundticketfilltext5);
		phone1 = (EditText) findViewById(R.id.edittextph);
		phone2 = (EditText) findViewById(R.id.edittextph1);
		phone3 = (EditText) findViewById(R.id.edittextph2);
		phone4 = (EditText) findViewById(R.id.edittextph3);
		phone5 = (EditText) findViewById(R.id.edittextph4);
		phone6 = (EditText) findViewById(R.id.edittextph5);
		countInput = (EditText) findViewById(R.id.edittextmun);
		nameInput = (EditText) findViewById(R.id.edittextname);
		callIcon = (ImageView) findViewById(R.id.callphone);
		moneyButton = (Button) findViewById(R.id.aroundcontentmoney);
		submitButton = (Button) findViewById(R.id.aroundsumbit);
		timeView = (TextView) findViewById(R.id.aroundfilllayouttime);

		// Order submission is handled by SubmitOrderListener, which gets this activity.
		submitButton.setOnClickListener(new SubmitOrderListener(this));
	}

	/**
	 * 拨打电话
	 * 
	 * @param view
	 */
	public void callphone(View view) {
		// ACTION_CALL dials the number from the yilongkefu extra directly, which on Android needs
		// the CALL_PHONE permission.
		startActivity(new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + servicePhone)));
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void fanhui(View view) {
		// Resets the shared choice so the next form starts at one room.
		roomSelection = "1 间";
		finish();
	}

	/**
	 * 重写onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aroundticketfilllayout);
		bindViews();
		// Every value comes from the Bundle stored under the "data" extra; without it this line
		// throws.
		hotelId = (String) getIntent().getBundleExtra("data").get("hotelId");
		servicePhone = (String) getIntent().getBundleExtra("data").get(
				"yilongkefu");
		roomTypeId = (String) getIntent().getBundleExtra("data").get(
				"RoomTypeID");
		ratePlanId = (String) getIntent().getBundleExtra("data").get(
				"RatePlanId");
		nameView.setText((String) getIntent().getBundleExtra("data")
				.get("name"));
		price = (String) getIntent().getBundleExtra("data").get("price");
		// roomCount is still "1" here, so this shows the unit price, e.g. "288" as "￥288.00";
		// price must parse as a double.
		Double price1 = Double.parseDouble(price)
				* Double.parseDouble("" + roomCount);
		DecimalFormat df = new DecimalFormat("###0.00");
		moneyView.setText("￥" + df.format(price1));
		typeView.setText((String) getIntent().getBundleExtra("data").get(
				"roomName"));
		amount = (String) getIntent().getBundleExtra("data").get("Amount");
		startDate = (String) getIntent().getBundleExtra("data").get(
				"StartDate");
		guaranteed = (String) getIntent().getBundleExtra("data").get(
				"IsGuaranted");
		endDate = (String) getIntent().getBundleExtra("data").get("EndDate");
		dateView.setText("入住："
				+ startDate
				+ "离店:"
				+ endDate
				+ "共"
				+ (String) getIntent().getBundleExtra("data").get("nightCount")
				+ "晚");

		// For flag "0" reachTime is fixed at 23:59; otherwise it comes from the ReachTime extra,
		// and a null flag throws here.
		if (guaranteed.equals("0")) {
			reachTime = "23:59";
		} else {
			reachTime = (String) getIntent().getBundleExtra("data").get(
					"ReachTime");
		}
		timeView.setText(reachTime);
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate and on each return from the room picker, so the shown count
		// follows roomSelection.
		roomLayoutView.setText(roomSelection);
		// One room uses label1 and phone1; for n rooms from 2 to 5, label1 and phone1 are hidden
		// and labels and phones 2 through n+1 are shown, so 3 rooms show label2 to label4 and
		// phone2 to phone4.
		if (roomSelection.equals("1 间")) {
			label1.setVisibility(View.VISIBLE);
			label2.setVisibility(View.GONE);
			label3.setVisibility(View.GONE);
			label4.setVisibility(View.GONE);
			label5.setVisibility(View.GONE);
			label6.setVisibility(View.GONE);
			phone1.setVisibility(View.VISIBLE);
			phone2.setVisibility(View.GONE);
			phone3.setVisibility(View.GONE);
			phone4.setVisibility(View.GONE);
			phone5.setVisibility(View.GONE);
			phone6.setVisibility(View.GONE);
			roomCount="1";
		}
		if (roomSelection.equals("2 间")) {
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label1.setVisibility(View.GONE);
			label4.setVisibility(View.GONE);
			label5.setVisibility(View.GONE);
			label6.setVisibility(View.GONE);
			phone1.setVisibility(View.GONE);
			phone2.setVisibility(View.VISIBLE);
			phone3.setVisibility(View.VISIBLE);
			phone4.setVisibility(View.GONE);
			phone5.setVisibility(View.GONE);
			phone6.setVisibility(View.GONE);
			roomCount="2";
		}

		if (roomSelection.equals("3 间")) {
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.VISIBLE);
			label1.setVisibility(View.GONE);
			label5.setVisibility(View.GONE);
			label6.setVisibility(View.GONE);
			phone1.setVisibility(View.GONE);
			phone2.setVisibility(View.VISIBLE);
			phone3.setVisibility(View.VISIBLE);
			phone4.setVisibility(View.VISIBLE);
			phone5.setVisibility(View.GONE);
			phone6.setVisibility(View.GONE);
			roomCount="3";
		}

		if (roomSelection.equals("4 间")) {

			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.VISIBLE);
			phone2.setVisibility(View.VISIBLE);
			phone3.setVisibility(View.VISIBLE);
			phone4.setVisibility(View.VISIBLE);
			phone5.setVisibility(View.VISIBLE);
			label1.setVisibility(View.GONE);
			label6.setVisibility(View.GONE);
			phone1.setVisibility(View.GONE);
			phone6.setVisibility(View.GONE);
			roomCount="4";
		}

		if (roomSelection.equals("5 间")) {
			label1.setVisibility(View.GONE);
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.VISIBLE);
			label6.setVisibility(View.VISIBLE);
			phone1.setVisibility(View.GONE);
			phone2.setVisibility(View.VISIBLE);
			phone3.setVisibility(View.VISIBLE);
			phone4.setVisibility(View.VISIBLE);
			phone5.setVisibility(View.VISIBLE);
			phone6.setVisibility(View.VISIBLE);
			roomCount="5";
		}
		// A roomSelection matching none of the cases keeps the previous roomCount. The total is
		// unit price times rooms: "288" and 3 rooms give 864.0, shown as "￥864.00" on the text and
		// the button and kept in totalPrice.
		Double price1 = Double.parseDouble(price)
				* Double.parseDouble("" + roomCount);
		DecimalFormat df = new DecimalFormat("###0.00");
		totalPrice = df.format(price1);
		moneyView.setText("￥" + df.format(price1));
		moneyButton.setText("￥" + df.format(price1));
	}
}
