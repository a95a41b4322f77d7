/*
 * Opens the registration screen from the given activity when the attached view is clicked, and
 * does not wait for a result.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final CentreActivity activity;
    
    RegisterClickListener(CentreActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View view){
        Intent registerIntent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(registerIntent);
    }
}
