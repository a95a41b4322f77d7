/*
 * Lists the ticket products of a SectionInfo, plus one trailing row that shows the empty-hint
 * text. Each product row shows a shortened name, the pay type, a count, a struck-through original
 * price and a sale price. Its booking button gets a TicketClickListener for that position. Rows
 * are inflated afresh on every call; convertView is not reused.
 */
package cn.dralevik.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.SectionInfo;

public class TicketAdapter extends BaseAdapter
{
    private String emptyHint;
    
    SectionInfo model;
    public TicketAdapter(Activity activity, SectionInfo model, String emptyHint)
    {
        this.activity = activity;
        this.model = model;
        this.emptyHint = emptyHint;
    }
    Activity activity;
	@Override
	public int getCount()
	{
		// The extra row is the trailing hint row, so an empty product list still shows one row
		// with the hint.
		return model.getItems().size() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        View retView = null;
        // The position equal to the item count is the hint row; every smaller position indexes a
        // product.
        if (model.getItems().size() == position) {
            retView = LayoutInflater.from(activity).inflate(R.layout.ticketsoptlistitemtext, parent, false);
            TextView emptyContent = (TextView) retView.findViewById(R.id.ticketsoptlistitemtextview);
            emptyContent.setText(emptyHint);
        }
        else {
            retView = LayoutInflater.from(activity).inflate(R.layout.ticketsoptlistitem, parent, false);
            TextView tv = (TextView) retView.findViewById(R.id.name);
            TextView jibie = (TextView) retView.findViewById(R.id.jibie);
            TextView ticketoptstyle = (TextView) retView.findViewById(R.id.ticketsoptstyle);
            TextView ticketcount = (TextView) retView.findViewById(R.id.ticketcount);
            ticketcount.setText(model.getItems().get(position).getCount());
            TextView dizhi = (TextView) retView.findViewById(R.id.dizhi);
            Button btn_yuding = (Button) retView.findViewById(R.id.yuding1);
            btn_yuding.setOnClickListener(new TicketClickListener(this, position));
            // Names of 14 or more characters are cut to their first 14 plus "...". A 14-character
            // name still gets the ellipsis, while a 13-character name shows whole.
            if(model.getItems().get(position).getProductName().length()<14){
            	tv.setText(model.getItems().get(position).getProductName());
            }else{
            	tv.setText(model.getItems().get(position).getProductName().substring(0, 14)+"...");
            }
            jibie.setText(model.getItems().get(position).getPayType());
            ticketoptstyle.setText("("+model.getItems().get(position).getPayType()+")");
            
            dizhi.setText("原价:" + model.getItems().get(position).getOriginalPrice()+"元");
            // Setting the flags replaces any the paint already had, leaving only strike-through
            // and anti-aliasing.
            dizhi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            jibie.setText("优惠价:" + model.getItems().get(position).getSalePrice()+"元");
            
        }
		return retView;
	}
}
