/*
 * Fills item_medals rows for a ListView from Medals objects, one row per entry with rank, country,
 * gold, silver, bronze and total columns. A new row is inflated only when ListView passes no view
 * to recycle. Its six TextViews are looked up once and kept in a ViewHolder tag, and every later
 * call just rebinds the texts.
 */
package com.pro.olympicut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pro.olympicut.R;
import com.pro.olympicut.model.Medals;

import java.util.ArrayList;

public class MedalsAdapter extends ArrayAdapter<Medals> {
	
	Context mContext; 
	ArrayList<Medals> mLstMedals=new ArrayList<Medals>();
	
	public MedalsAdapter(Context context, int resource,ArrayList<Medals> objects) {
		super(context, resource, objects);
		this.mContext=context;
		// getView indexes this private copy, not the list passed in, so changes to the caller's
		// list after construction don't reach the rows.
		this.mLstMedals=new ArrayList<Medals>(objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_medals, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvrank=(TextView)rowView.findViewById(R.id.tvrank);
			viewHolder.tvcountry=(TextView)rowView.findViewById(R.id.tvcountry);
			viewHolder.tvgold=(TextView)rowView.findViewById(R.id.tvgold);
			viewHolder.tvsilver=(TextView)rowView.findViewById(R.id.tvsilver);
			viewHolder.tvbronze=(TextView)rowView.findViewById(R.id.tvbronze);
			viewHolder.tvtotal=(TextView)rowView.findViewById(R.id.tvtotal);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// All six fields are rewritten on every call, so nothing from a recycled row's previous
		// item is left.
		Medals md=mLstMedals.get(position);
		viewHolder.tvrank.setText(md.getRank());
		viewHolder.tvcountry.setText(md.getCountry());
		viewHolder.tvgold.setText(md.getGold());
		viewHolder.tvsilver.setText(md.getSilver());
		viewHolder.tvbronze.setText(md.getBronze());
		viewHolder.tvtotal.setText(md.getTotal());
		
		return rowView;
	}

	static class ViewHolder {
		TextView tvrank;
		TextView tvcountry;
		TextView tvgold;
		TextView tvsilver;
		TextView tvbronze;
		TextView tvtotal;
	} 
}
