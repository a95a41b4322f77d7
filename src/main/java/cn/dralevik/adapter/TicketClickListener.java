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
		intent.putExtra("Name", adapter.model.getItems().get(position).getGender());
		intent.putExtra("PJiangJin", adapter.model.getItems().get(position)
				.getIssueOffice());
		if(adapter.model.getItems().get(position)
				.getProvince().equals("部分预付")){
			Double salePrice=Double.parseDouble(adapter.model.getItems().get(position)
					.getNation());
			Double onSitePay = Double.parseDouble(adapter.model
					.getItems().get(position).getAddress());
			DecimalFormat df=new DecimalFormat("###0.00");
			intent.putExtra("SalePrice", df.format(salePrice-onSitePay));
		}else{
			intent.putExtra("SalePrice", adapter.model.getItems().get(position).getNation());
		}
		intent.putExtra("StartTime", adapter.model.getItems().get(position)
				.getName());
		intent.putExtra("EndTime", adapter.model.getItems().get(position)
				.getIdCard());
		intent.putExtra("ProductID", adapter.model.getItems().get(position)
				.getValidity());
		intent.putExtra("PayMent", adapter.model.getItems().get(position)
				.getProvince());	
		intent.putExtra("TakeTicketAddress", adapter.model.getItems().get(position)
				.getCity());
		intent.putExtra("ExChangeName", adapter.model.getItems().get(position)
				.getDistrict());
		
		AppState.ticketProductId = adapter.model.getItems().get(position)
				.getValidity();
		adapter.activity.startActivity(intent);
	}
}
