/*
 * Shows a list screen, creates a handler bound to this activity, then starts a background thread
 * running a loading task that also receives this activity. Two view callbacks leave the screen.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dralevik.R;
import cn.dralevik.act.HomeActivity;
import cn.dralevik.domain.KeyValue;

import java.util.List;

public class ChooseLineActivity extends Activity {

    ListView lineListView;

    List<KeyValue> lines;

    List<KeyValue> droppedLines;

    Handler handler;

    Intent intent;

    boolean hasNetwork;
    /**
     *
    * Function Name: initHandler
    * Description:   线路初始化Handler
    * <p> 
    * @return: void
     */
    private void initHandler(){
        // Assigned before startLoading in onCreate, so the field is already set when the task
        // thread starts.
        handler = new ChooseLineHandler(this);
    }
    /**
     *
    * Function Name: startLoading
    * Description:   开启线程执行线路加载任务
    * <p> 
    * @return: void
     */
    private void startLoading(){
        new Thread(new LineFilterTask(this)).start();
    }

    public void fanhui(View v) {
        finish();
    }
    
    public void home(View v){
    	// With CLEAR_TOP, if a HomeActivity is already in the task, the activities above it are
    	// finished, this one included.
    	intent = new Intent(ChooseLineActivity.this, HomeActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_line);
        initHandler();
        lineListView = (ListView)findViewById(R.id.lv_line);
        startLoading();
    }
}
