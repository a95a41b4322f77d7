/*
 * Home screen showing the scenic name, an endless theme gallery with three indicator dots, and
 * buttons that open other screens. On create it checks the network, starts a background update
 * check when online, binds the views, then loads themes on a worker thread while a progress dialog
 * shows. Worker threads fill fields such as themes and report through HomeHandler and
 * UpdateHandler, which update the views on the main thread. The back key opens an exit
 * confirmation instead of finishing the activity.
 */
package cn.dralevik.act;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.calrevia.view.DialogHelper;
import cn.calrevia.view.MyGallery;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.act.jinqutechan.STeChanActivity;
import cn.dralevik.act.voice.ScenicDetailActivity;
import cn.dralevik.act.voice.StaticMapActivity;
import cn.dralevik.around.PeripheryActivity;
import cn.dralevik.centre.CentreActivity;
import cn.dralevik.domain.Theme;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.ticket.TicketIsActivity;

import java.util.List;

public class HomeActivity extends Activity
{
	/**
	 * Created in initHandler before preloadData starts the update-check thread, so it exists
	 * before anything posts to it. UpdateDismissListener also sends to it.
	 */
	Handler downloadHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Must be set before preloadData, which starts the update check only when this is true.
		hasNetwork = NetworkUtils.isNetworkAvailable(this);
		initHandler();
		preloadData();

		initViews();

		loadThemes();
	}

	List<Theme> themes;
	MyGallery gallery;

	/**
	 * Built during field initialisation on the main thread, so the messages ThemeLoadTask sends to
	 * it are handled on the UI thread.
	 */
	Handler dataHandler = new HomeHandler(this);
	
	ProgressDialog progressDialog;
	
	ImageView[] dots;
	
	private void loadThemes()
	{
		// Starting far into the position range lets the gallery scroll both ways as if endless.
		// The listeners map positions back by remainder.
		gallery.setSelection(1000000001);
		gallery.setOnItemSelectedListener(selectionListener);
		gallery.setOnItemClickListener(new ThemeClickListener(this));

		// HomeHandler dismisses this dialog whichever of its three messages ThemeLoadTask sends.
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new Thread(new ThemeLoadTask(this)).start();
	}
	
	/**
	 * Field initialisers run in the constructor, before onCreate, so this listener exists when
	 * loadThemes attaches it.
	 */
	private AdapterView.OnItemSelectedListener selectionListener = new GalleryDotListener(this);
	
	private void initViews()
	{
		titleView = (TextView) findViewById(R.id.hometitletv);
		titleView.setText(AppState.scenicName);
		gallery = (MyGallery) findViewById(R.id.gallery);
		
		// The order matters: GalleryDotListener indexes this array from 0 to 2 by the position
		// remainder.
		dots = new ImageView[] {
			(ImageView) findViewById(R.id.dot_1),
			(ImageView) findViewById(R.id.dot_2),
			(ImageView) findViewById(R.id.dot_3)
		};
	}
	
	boolean hasNetwork;
	
	String[] tabNames;

	String apkUrl;
	
	TextView titleView;
	Dialog updateDialog;

	/**
	 * 软件更新对话框
	 */
	final void showUpdateDialog()
	{
		updateDialog = DialogHelper.showOkCancelDialog(this,
				"软件版本更新，是否重新下载？",new UpdateDismissListener( this),new UpdateDownloadListener( this));
	}

	private void initHandler()
	{
		downloadHandler = new UpdateHandler(this);
	}

	Dialog exitDialog;

	private void showExitDialog()
	{
		exitDialog = DialogHelper.showOkCancelDialog(this,
				"确定退出应用？", new DismissClickListener(this), new ExitConfirmListener(this));
	}
	
	public void preloadData()
	{
		if (hasNetwork)
		{
			new Thread(new UpdateCheckTask(this)).start();
		}
	}

	
	public void around(View v)
	{
		Intent intent = new Intent(this, PeripheryActivity.class);
		this.startActivity(intent);
	}
	
	public void ticket(View v)
	{
		Intent intent = new Intent(this, TicketIsActivity.class);
		this.startActivity(intent);
	}
	
	public void other(View v)
	{
		Intent intent = new Intent(this, CentreActivity.class);
		this.startActivity(intent);
	}

	public void voice(View v)
	{
		Intent voice = new Intent(this,StaticMapActivity.class);
		this.startActivity(voice);
	}
	
	public void voice_detile(View v)
	{
		Intent voiceDetile = new Intent(this,ScenicDetailActivity.class);
		this.startActivity(voiceDetile);
	}
	
	public void senice_specialty(View v){
		Intent cate = new Intent(this, STeChanActivity.class);
		cate.putExtra("cid", 16);
		cate.putExtra("title", "景区特产");
    	this.startActivity(cate);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed here so the activity is not finished; the app is left only through the
		// exit dialog's OK handler.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();	
	}

}
