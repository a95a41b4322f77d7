/*
 * Stores the screen size in AppState and at once starts the home screen. It sets no layout of its
 * own and is not finished here.
 */
package cn.dralevik.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.CacheManager;

public class SplashActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppState.locationOffset = CacheManager.getScreenSize(this);
		AppState.screenWidth = AppState.locationOffset[0];
		AppState.screenHeight = AppState.locationOffset[1];
		
		startActivity(new Intent(this, HomeActivity.class));
	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true with no items added gives a menu with nothing in it.
		return true;
	}

}
