/*
 * Shows one content item. onCreate reads the name, image URL, link, title and time from the intent
 * and shows the name, title and time at once. It then starts a ContentLoader thread for the image.
 * The image, info text and link sit in package-visible fields next to the handler, so
 * ContentLoader and ContentHandler in the same package can reach them.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralevik.R;

public class SContentActivity extends Activity {

	private void initHandler(){
		handler = new ContentHandler(this);
	}
	
	private void loadImageAsync(){
		new Thread(new ContentLoader(this)).start();
	}

	
	public void fanhui(View view){
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		
		initHandler();
		super.onCreate(arg0);
		setContentView(R.layout.scontent);
		
		//初始化界面数据
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// The image and link URLs are only stored here and are not shown by this method.
		imageUrl = intent.getStringExtra("image");
		linkUrl = intent.getStringExtra("link");
		titleText = intent.getStringExtra("title");
		time = intent.getStringExtra("time");
		nameView = (TextView)findViewById(R.id.name);
		imageView = (ImageView)findViewById(R.id.image);
		infoView = (TextView)findViewById(R.id.info);
		titleView = (TextView)findViewById(R.id.title);
		timeView = (TextView)findViewById(R.id.time);
		nameView.setText(name);
		timeView.setText(time);
		titleView.setText(titleText);
		
		//异步加载图片
		loadImageAsync();
	}

	private TextView nameView;
	ImageView imageView;
	TextView infoView;
	String imageUrl;
	String linkUrl;
	Bitmap bitmap;
	Handler handler;
	String info;
	boolean hasNetwork;
	private String time;
	private TextView titleView;
	private TextView timeView;
	private String titleText;
	private String name;
}
