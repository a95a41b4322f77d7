/*
 * Online payment screen. It takes the order id, product name and amount from the intent, records a
 * payment analytics event, and loads the payment page into a WebView with JavaScript and zoom
 * turned on. The back key steps back through the WebView's history first and closes the activity
 * only when there is no history left.
 */
package cn.dralevik.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dralevik.R;

import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class WebViewPalyActivity extends Activity {

	private WebView webView;
	private TextView titleText;

	private String orderId;
	private String productName;
	private String payMoney;
	
	public void fanhui(View view){
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.forgotpassword);
        
        MobclickAgent.onEvent(this, "ticket_pay");
        
        titleText = (TextView)findViewById(R.id.test);
        titleText.setText("在线支付");
        
        orderId = getIntent().getStringExtra("OrderId");
        productName = getIntent().getStringExtra("ProductName");
        payMoney = getIntent().getStringExtra("PayMoney");
        
        webView = (WebView) findViewById(R.id.webview);  
        webView.getSettings().setJavaScriptEnabled(true);  
        // Only the product name is URL-encoded; the amount and order id go into the query as
        // received.
        webView.loadUrl("http://tickets.travelsite.example/serviceface/trade.aspx?ProductName="+URLEncoder.encode(productName)+"&Total="+payMoney+"&OrderID="+orderId);  
        webView.requestFocus();
        webView.setWebViewClient(new PayWebViewClient(this));  
        webView.getSettings().setBuiltInZoomControls(true);  
        webView.getSettings().setSupportZoom(true); 
    }
	
	//改写物理按键——返回的逻辑  
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if(keyCode == KeyEvent.KEYCODE_BACK){  
		    // Returning true consumes the key, so the activity stays open while the page history
		    // is stepped back.
		    if(webView.canGoBack()){    //表示按返回键时的操作  
		        webView.goBack();       //后退  
		        return true;            //已处理 
		    }
		}
	    return super.onKeyDown(keyCode, event);    
	}
	
}
