package com.pro.olympicut.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.olympicut.R;
import com.pro.olympicut.model.Menu;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Menu adapter with two row layouts, plain items and separator headers, told apart by position.
 */
public class MenuCustomAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Static, so every instance shares this list and a new adapter starts with the items earlier
	 * ones added.
	 */
	public static ArrayList<Menu> arrMenu = new ArrayList<Menu>();
	private LayoutInflater mInflater;
	/**
	 * Positions of the items added through addSeparatorItem. TreeSet stores each index only once.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

	// Các row cuả menu có 2 loại
	private static final int TYPE_MENU = 0;
	private static final int TYPE_PARENT = 1;
	// Total number of row types (kinds) in the list.
	private static final int TYPE_MAX_COUNT = 2;

	public MenuCustomAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * add item vao menu
	 * @param item
	 */
	public void addItem(final Menu item) {
		arrMenu.add(item);
		notifyDataSetChanged();
	}

	/**
	 * add item vao tab menu
	 * @param item
	 */
	public void addSeparatorItem(final Menu item) {
		arrMenu.add(item);
		// Lưu lại index separator
		mSeparatorsSet.add(arrMenu.size() - 1);
		notifyDataSetChanged();
	}

	/**
	 * Lấy về ViewType của item
	 */
	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_PARENT : TYPE_MENU;
	}

	/**
	 * Lấy về số lượng ViewType
	 */
	@Override
	public int getViewTypeCount() {
		// Must match the distinct values getItemViewType returns (0 and 1), so ListView recycles
		// each kind separately.
		return TYPE_MAX_COUNT;
	}

	/**
	 * Lấy về số lượng item cuả menu
	 */
	@Override
	public int getCount() {
		return arrMenu.size();
	}

	/**
	 * Lấy item tại vị trí position
	 */
	@Override
	public Menu getItem(int position) {
		return arrMenu.get(position);
	}

	/**
	 * Lấy về id của menu
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes if items shift.
		return position;
	}

	/**
	 * Hàm tạo view cho từng item
	 * @param position vị trí của item trong list
	 * @param convertView view truyền vào
	 * @param parent view cha
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Lấy về ViewType của item
		int type = getItemViewType(position);
		
		System.out.println("getView " + position + " " + convertView+ " type = " + type);
		ViewHolder holder = null;
		// ListView hands back a convertView of the same view type as this position, so the holder
		// in its tag fits the layout.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_MENU:
				convertView = mInflater.inflate(R.layout.item_menu, null);
				holder.textView = (TextView) convertView.findViewById(R.id.tvMenu);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imgMenu);
				break;

			case TYPE_PARENT:
				convertView = mInflater.inflate(R.layout.item_menu_parent, null);
				holder.textView = (TextView) convertView.findViewById(R.id.tvMenuParent);
				// Text colour is set only at inflation. Recycled separator rows keep it.
				holder.textView.setTextColor(Color.WHITE);
				holder.imageView =(ImageView) convertView.findViewById(R.id.imgMenuParent);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Lấy về đối tượng Menu
		Menu menu = arrMenu.get(position);
		// Set text cho từng item
		holder.textView.setText(menu.getTitle());
		// Set hình ảnh cho từng item
		holder.imageView.setImageBitmap(menu.getImgMenu());
		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
		public ImageView imageView;
	}
}
