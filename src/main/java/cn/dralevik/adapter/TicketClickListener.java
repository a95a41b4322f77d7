/*
 * Opens the booking calendar for one ticket product. It passes the name, bonus, price, start and
 * end times, product id, pay type, pickup address and exchange name as extras, and stores the
 * product id in AppState.
 */
package cn.dralevik.adapter;

import android.content.Intent;
import android.view.View;

import cn.talrolor.state.AppState;
import cn.dralevik.calendarcontrols.CalendarContorlsActivity;

import java.text.DecimalFormat;

class TicketClickListener implements View.OnClickListener
{
    final TicketAdapter adapter;
    private final int position;

    TicketClickListener(TicketAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View v)
	{	
		Intent intent = new Intent(adapter.activity,
				CalendarContorlsActivity.class);
		intent.putExtra("Name", adapter.model.getItems().get(position).getProductName());
		intent.putExtra("PJiangJin", adapter.model.getItems().get(position)
				.getBonus());
		// For the partial-prepay type, the price passed is the sale price minus the on-site
		// payment, formatted to two decimals; for example, 120 and 20 give "100.00". Other pay
		// types pass the sale price text unchanged.
		if(adapter.model.getItems().get(position)
				.getPayType().equals("部分预付")){
			// parseDouble throws NumberFormatException if either price text is not a number. A
			// null pay type throws on the equals check before this point.
			Double salePrice=Double.parseDouble(adapter.model.getItems().get(position)
					.getSalePrice());
			Double onSitePay = Double.parseDouble(adapter.model
					.getItems().get(position).getOnSitePay());
			DecimalFormat df=new DecimalFormat("###0.00");
			intent.putExtra("SalePrice", df.format(salePrice-onSitePay));
		}else{
			intent.putExtra("SalePrice", adapter.model.getItems().get(position).getSalePrice());
		}
		intent.putExtra("StartTime", adapter.model.getItems().get(position)
				.getStartTime());
		intent.putExtra("EndTime", adapter.model.getItems().get(position)
				.getEndTime());
		intent.putExtra("ProductID", adapter.model.getItems().get(position)
				.getProductId());
		intent.putExtra("PayMent", adapter.model.getItems().get(position)
				.getPayType());	
		intent.putExtra("TakeTicketAddress", adapter.model.getItems().get(position)
				.getTakeTicketAddress());
		intent.putExtra("ExChangeName", adapter.model.getItems().get(position)
				.getExchangeName());
		
		AppState.ticketProductId = adapter.model.getItems().get(position)
				.getProductId();
		adapter.activity.startActivity(intent);
	}
}
