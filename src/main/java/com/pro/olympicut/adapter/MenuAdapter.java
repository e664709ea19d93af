/*
 * Renders menu entries in two row styles chosen by Menu.isParrent(). Two view types are declared,
 * and getItemViewType maps each position to one of them, which lets getView cast a recycled view
 * straight to the class it builds for that style. Entries flagged true use a MenuItems row with a
 * white title and a hidden icon; the others use a MenuItemsParent row showing the entry's bitmap.
 */
package com.pro.olympicut.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.olympicut.item.MenuItems;
import com.pro.olympicut.item.MenuItemsParent;
import com.pro.olympicut.model.Menu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<Menu> {
	private ArrayList<Menu> arrMenus;
	private Context mContext;
	
	public MenuAdapter(Context context, int resource,ArrayList<Menu> objects) {
		super(context, resource, objects);
		this.mContext=context;
		// The caller's list is kept by reference, not copied, so positions here follow that list.
		this.arrMenus=objects;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 for flagged entries and 0 otherwise; both lie below the count of 2 declared
		// above, as ListView requires.
		return arrMenus.get(position).isParrent() ? 1 : 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		Menu menu=arrMenus.get(position);
		boolean isParrent = menu.isParrent();

		if (isParrent) {
			// convertView is reused as is and cast to this branch's class. The view types above
			// make ListView hand back only rows that this branch built.
			if (row == null) {
				row = new MenuItems(mContext);
			}
			
			if (menu != null) {
				ImageView imgMenu = ((MenuItems) row).getImgMenuIcon();
				TextView tvMenu = ((MenuItems) row).getTvMenu();
				tvMenu.setText(menu.getTitle());
				tvMenu.setTextColor(Color.WHITE);
				imgMenu.setVisibility(View.GONE);
			}
		} else {
			if (row == null) {
				row = new MenuItemsParent(mContext);
			}
			if (menu!= null) {
				ImageView imgMenu = ((MenuItemsParent) row).getImgMenuIconParent();
				TextView tvMenu = ((MenuItemsParent) row).getTvMenuParent();
				tvMenu.setText(menu.getTitle());
				imgMenu.setImageBitmap(menu.getImgMenu());
			}
		}
		return row;
	}
}
