/*
 * Room-count picker opened from AroundTicketFillActivity. onCreate hides the rows beyond the
 * static amount and highlights the row matching the current roomSelection; each row's click
 * handler moves the highlight and writes the new choice straight into
 * AroundTicketFillActivity.roomSelection, which that screen reads in onStart once this one
 * finishes. No result intent is used.
 */
package cn.dralevik.around;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dralevik.R;

public class AroundTicketFillRoomActivity extends Activity {
     /**
      * Row containers for one to five rooms; onCreate hides the rows above amount.
      */
     RelativeLayout   roomLayout1 ;
     RelativeLayout   roomLayout2 ;
     RelativeLayout   roomLayout3 ;
     RelativeLayout   roomLayout4 ;
     RelativeLayout   roomLayout5 ;
	/**
	 * 返回键
	 * @param view
	 */
	public void fanhui(View view){
		// Each click has already stored its choice, so leaving here keeps the last one clicked.
		finish();
	}
	
	
	
	
	
	
	
    /**
     * 间数选择控件
     */
    private ImageView roomIcon1;
    private ImageView roomIcon2;
    private ImageView roomIcon3;
    private ImageView roomIcon4;
    private ImageView roomIcon5;


    
    /**
     * 选择1间
     */
    public void highlightOption1() {
        // Each highlightOption sets all five icons, so the previous choice is cleared and exactly
        // one shows the on drawable.
        roomIcon1.setBackgroundResource(R.drawable.aroundfillon);
        roomIcon2.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon3.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon4.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon5.setBackgroundResource(R.drawable.aroundfilloff);

    }

   
    /**
     * The public (View) signature fits handlers bound by name from the layout. The stored text
     * must match the "n 间" strings that onStart compares, space included.
     */
    public void aroundfilljianocli1(View view){
    	highlightOption1();
    	AroundTicketFillActivity.roomSelection="1 间";
    };
    public void aroundfilljianocli2(View view){
    	highlightOption2();
       	AroundTicketFillActivity.roomSelection="2 间";
    };
    public void aroundfilljianocli3(View view){
    	highlightOption3();
       	AroundTicketFillActivity.roomSelection="3 间";
    };
    public void aroundfilljianocli4(View view){
    	highlightOption4();
       	AroundTicketFillActivity.roomSelection="4 间";
    };	
    public void aroundfilljianocli5(View view){
    	highlightOption5();
       	AroundTicketFillActivity.roomSelection="5 间";
    };
    
    
    

  
    
    
      
    /**
     * 选择2间
     */

    public void highlightOption2() {
        roomIcon2.setBackgroundResource(R.drawable.aroundfillon);
        roomIcon1.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon3.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon4.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon5.setBackgroundResource(R.drawable.aroundfilloff);
  
    }

    /**
     * 选择三间
     */

    public void highlightOption3() {
        roomIcon3.setBackgroundResource(R.drawable.aroundfillon);
        roomIcon2.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon1.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon4.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon5.setBackgroundResource(R.drawable.aroundfilloff);

    }
    /**
     * 选择四间
     */

    public void highlightOption4() {
        roomIcon4.setBackgroundResource(R.drawable.aroundfillon);
        roomIcon2.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon3.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon1.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon5.setBackgroundResource(R.drawable.aroundfilloff);

    }
    /**
     * 选择五间
     */

    public void highlightOption5() {

        roomIcon5.setBackgroundResource(R.drawable.aroundfillon);
        roomIcon2.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon3.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon4.setBackgroundResource(R.drawable.aroundfilloff);
        roomIcon1.setBackgroundResource(R.drawable.aroundfilloff);
    }
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.aroundticketfillromm);
        this.roomIcon1 = (ImageView) findViewById(R.id.aroundfilljianimage1);
        this.roomIcon2 = (ImageView) findViewById(R.id.aroundfilljianimage2);
        this.roomIcon3 = (ImageView) findViewById(R.id.aroundfilljianimage3);
        this.roomIcon4 = (ImageView) findViewById(R.id.aroundfilljianimage4);
        this.roomIcon5 = (ImageView) findViewById(R.id.aroundfilljianimage5);

        roomLayout1= (RelativeLayout)findViewById(R.id.aroundfilljian1);
        roomLayout2= (RelativeLayout)findViewById(R.id.aroundfilljian2);
        roomLayout3= (RelativeLayout)findViewById(R.id.aroundfilljian3);
        roomLayout4= (RelativeLayout)findViewById(R.id.aroundfilljian4);
        roomLayout5= (RelativeLayout)findViewById(R.id.aroundfilljian5);

        // amount comes from AroundTicketFillActivity.onCreate; "1" hides rows 2 to 5, "2" hides 3
        // to 5, "3" hides 4 and 5, "4" hides 5, and "5" or any other text hides none. A null
        // amount throws here.
        if(AroundTicketFillActivity.amount.equals("1")){
        	roomLayout2.setVisibility(View.GONE);
        	roomLayout3.setVisibility(View.GONE);
        	roomLayout4.setVisibility(View.GONE);
        	roomLayout5.setVisibility(View.GONE);
        }
        if(AroundTicketFillActivity.amount.equals("2")){
        	roomLayout3.setVisibility(View.GONE);
        	roomLayout4.setVisibility(View.GONE);
        	roomLayout5.setVisibility(View.GONE);
        }
        
        if(AroundTicketFillActivity.amount.equals("3")){
        	roomLayout4.setVisibility(View.GONE);
        	roomLayout5.setVisibility(View.GONE);
        }
        if(AroundTicketFillActivity.amount.equals("4")){
        	roomLayout5.setVisibility(View.GONE);
        }
       
        // Restores the highlight of the current choice; if roomSelection matches none, no icon is
        // set from code.
        if(AroundTicketFillActivity.roomSelection.equals("1 间")){
        	highlightOption1();
        }
        if(AroundTicketFillActivity.roomSelection.equals("2 间")){
        	highlightOption2();
        }
        if(AroundTicketFillActivity.roomSelection.equals("3 间")){
        	highlightOption3();
        }
        if(AroundTicketFillActivity.roomSelection.equals("4 间")){
        	highlightOption4();
        }
        if(AroundTicketFillActivity.roomSelection.equals("5 间")){
        	highlightOption5();
        }
      
    }
}
