/*
 * Shows the registration agreement screen: it inflates the shared blank layout, looks up its title
 * and content text views, and sets both title views to the same agreement heading text.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.dralevik.R;

public class AgreementActivity extends Activity {
	private TextView titleBlankView;
	private TextView titleContentView;
	private TextView contentTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blank_layout);

		titleBlankView = (TextView) findViewById(R.id.title_blank); // 标题
		titleContentView = (TextView) findViewById(R.id.title_content);

		contentTextView = (TextView) findViewById(R.id.content_tv);

		titleBlankView.setText("注册协议");
		titleContentView.setText("注册协议");

	}

}
