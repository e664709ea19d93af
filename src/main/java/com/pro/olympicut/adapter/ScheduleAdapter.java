/*
 * Binds Schedule entries to item_schedule rows through the ViewHolder pattern. The three TextViews
 * are found once when a row is inflated, stored as its tag, and reused whenever ListView recycles
 * the row.
 */
package com.pro.olympicut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pro.olympicut.R;
import com.pro.olympicut.model.Schedule;

import java.util.ArrayList;

/**
 * Adapter for schedule rows. Each row shows the time, sport and event of one Schedule.
 */
public class ScheduleAdapter extends ArrayAdapter<Schedule> {
	
	Context mContext; 
	ArrayList<Schedule> mLstSchedule=new ArrayList<Schedule>();
	
	public ScheduleAdapter(Context context, int resource,ArrayList<Schedule> objects) {
		super(context, resource, objects);
		this.mContext=context;
		// getView reads positions from this copy, so the rows reflect the list passed at
		// construction.
		this.mLstSchedule=new ArrayList<Schedule>(objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_schedule, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvdate=(TextView)rowView.findViewById(R.id.tvdate);
			viewHolder.tvsport=(TextView)rowView.findViewById(R.id.tvsport);
			viewHolder.tvevent=(TextView)rowView.findViewById(R.id.tvevent);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Schedule sd=mLstSchedule.get(position);
		// The time goes into the view with id tvdate. All three texts are rewritten on every call,
		// so a recycled row shows only the current entry.
		viewHolder.tvdate.setText(sd.getTime());
		viewHolder.tvsport.setText(sd.getSport());
		viewHolder.tvevent.setText(sd.getEvent());
		
		return rowView;
	}

	static class ViewHolder {
		TextView tvdate;
		TextView tvsport;
		TextView tvevent;
	} 
}
