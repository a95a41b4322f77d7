/*
 * Opens the login screen from the given activity when the attached view is clicked; no result is
 * read back from it.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final CentreActivity activity;
    
    LoginClickListener(CentreActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
