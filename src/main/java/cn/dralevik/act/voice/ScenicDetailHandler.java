/*
 * Runs on the detail activity's handler thread and turns background results into UI updates.
 * Message 0 and message 15 report a network error; only message 0 also closes the loading dialog.
 * Message 1 fills the detail views from activity.scenicInfo and closes the dialog. Message 2
 * displays activity.bitmap and then releases it.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.loader.DensityUtils;
import cn.dralevik.loader.MapCacheUtils;

class ScenicDetailHandler extends Handler {

	final ScenicDetailActivity activity;

	ScenicDetailHandler(ScenicDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtils.show(activity, R.string.neterror);
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;
		case 1:
			if (activity.scenicInfo != null) {
				// Passes the picture URL to the activity's own image loading.
				activity.loadImage(activity.scenicInfo.getPicUrl());
				String listenNum = activity.scenicInfo.getListenCount();
				if (listenNum != null && !"".equals(listenNum)) {
					// The text reads "already N people listened". The spans assume a 2-character
					// prefix and a 3-character suffix: the prefix and suffix are grey, and the
					// count between them is red. For example, N = "120" gives a length-8 string
					// with the red span at 2..5.
					String listenText = "已有" + listenNum + "人收听";
					SpannableStringBuilder listenStyle = new SpannableStringBuilder(listenText);
					listenStyle.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					listenStyle.setSpan(new ForegroundColorSpan(0xfff71b25), 2, listenText.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					listenStyle.setSpan(new ForegroundColorSpan(0xff999999), listenText.length() - 3, listenText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					activity.popView.setText(listenStyle);
				}
				// Star codes "5A".."1A" become that many A letters. Any other level, including
				// null, is shown unchanged.
				String grade = "";
				if ("5A".equals(activity.scenicInfo.getLevel())) {
					grade = "AAAAA";
				} else if ("4A".equals(activity.scenicInfo.getLevel())) {
					grade = "AAAA";
				} else if ("3A".equals(activity.scenicInfo.getLevel())) {
					grade = "AAA";
				} else if ("2A".equals(activity.scenicInfo.getLevel())) {
					grade = "AA";
				} else if ("1A".equals(activity.scenicInfo.getLevel())) {
					grade = "A";
				} else {
					grade = activity.scenicInfo.getLevel();
				}
				activity.gradeView.setText(activity.getResources().getString(R.string.voice_detail_scenic_grade_title) + grade);
				activity.typeView.setText(activity.getResources().getString(R.string.voice_detail_scenic_type_title) + activity.scenicInfo.getScenicType());
				activity.bestSeasonView.setText(activity.getResources().getString(R.string.voice_detail_scenic_season_title) + activity.scenicInfo.getSeason());
				String intro = activity.scenicInfo.getIntro();
				// The intro text carries placeholder tokens. {$t} becomes two full-width spaces as
				// a paragraph indent, and {$n} becomes a line break.
				intro = MapCacheUtils.replaceAll(intro, "{$t}", "　　");
				intro = MapCacheUtils.replaceAll(intro, "{$n}", "\n");
				activity.introView.setText(intro);
				Button listenBtn = (Button)activity.findViewById(R.id.listenBtn);
				Button navMapBtn = (Button)activity.findViewById(R.id.nav_mapBtn);
				Button navSearchBtn = (Button)activity.findViewById(R.id.nav_searchBtn);
				// With voice, the listen button is enabled and the map button is shown, and the
				// search button sits 7dp to its left. Without voice, the map button is gone and
				// the search button is pinned to the parent's right edge instead. In both cases it
				// is aligned vertically with nav_back.
				if (activity.scenicInfo.hasVoice()) {
					listenBtn.setBackgroundResource(R.drawable.common_listen_selector);
					listenBtn.setEnabled(true);
					navMapBtn.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params2.setMargins(0, 0, DensityUtils.dpToPx(activity, 7.0F), 0);
					params2.addRule(RelativeLayout.LEFT_OF, R.id.nav_mapBtn);
					params2.addRule(RelativeLayout.ALIGN_TOP, R.id.nav_back);
					params2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.nav_back);
					params2.addRule(RelativeLayout.CENTER_VERTICAL, 1);
					navSearchBtn.setLayoutParams(params2);
				} else {
					listenBtn.setBackgroundResource(R.drawable.common_listen_btn_no_use);
					listenBtn.setEnabled(false);
					navMapBtn.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params2.setMargins(0, 0, DensityUtils.dpToPx(activity, 7.0F), 0);
					params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
					params2.addRule(RelativeLayout.ALIGN_TOP, R.id.nav_back);
					params2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.nav_back);
					params2.addRule(RelativeLayout.CENTER_VERTICAL, 1);
					navSearchBtn.setLayoutParams(params2);
				}
				RelativeLayout ticketLay = (RelativeLayout)activity.findViewById(R.id.top_ticket_lay);
				if (activity.scenicInfo.hasTicket()) {
					ticketLay.setVisibility(View.VISIBLE);
				} else {
					ticketLay.setVisibility(View.GONE);
				}
			}
			// The dialog is closed even when scenicInfo is null, so the loading state never hangs.
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;
		case 2:
			activity.picView.setImageBitmap(activity.bitmap);
			// Clearing the field after display drops the activity's reference, so a bitmap is
			// shown once per download.
			activity.bitmap = null;
			break;
		case 15:
			ToastUtils.show(activity, R.string.neterror);
			break;
		}
	}
	
}
