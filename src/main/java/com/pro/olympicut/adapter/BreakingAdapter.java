/*
 * Binds BreakingNew items to item_breaking rows for a ListView, each showing a time and a
 * headline. getView inflates a row only when ListView passes no recycled view. It caches the row's
 * two TextViews in a ViewHolder stored as the row's tag, so reused rows skip findViewById.
 */
package com.pro.olympicut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pro.olympicut.R;
import com.pro.olympicut.model.BreakingNew;
import com.pro.olympicut.utils.StringUtility;

import java.util.ArrayList;

public class BreakingAdapter extends ArrayAdapter<BreakingNew> {

	Context mContext; 
	ArrayList<BreakingNew> mLstBreaking=new ArrayList<BreakingNew>();
	
	public BreakingAdapter(Context context, int resource, ArrayList<BreakingNew> objects) {
		super(context, resource, objects);
		this.mContext=context;
		// Rows are read from this copy, taken at construction, so an adapter shows the list as it
		// was when built; the fragment builds a new adapter for each load.
		this.mLstBreaking=new ArrayList<BreakingNew>(objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_breaking, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvtime=(TextView)rowView.findViewById(R.id.tvtime);
			viewHolder.tvcontent=(TextView)rowView.findViewById(R.id.tvcontent);
			
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BreakingNew bn=mLstBreaking.get(position);
		viewHolder.tvtime.setText(bn.getTime());
		viewHolder.tvcontent.setText(bn.getContent());
		// Visibility is set in both branches because a recycled row keeps the state it had for its
		// previous item.
		if(StringUtility.isEmptyString(viewHolder.tvcontent.getText().toString())){
			viewHolder.tvcontent.setVisibility(View.GONE);
		} else {
			viewHolder.tvcontent.setVisibility(View.VISIBLE);
		}
		return rowView;
	}

	static class ViewHolder {
		TextView tvtime;
		TextView tvcontent;
	}
}
