/*
 * Builds one side-menu row in code, with no layout resource. It is a horizontal icon and text pair
 * with density-scaled padding. Callers fill the row through the two getters.
 */
package com.pro.olympicut.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.olympicut.R;

/**
 * A menu row built in code: an icon followed by a white title on the menu's background.
 */
public class MenuItems extends LinearLayout {
	private ImageView imgMenuIcon;
	private TextView tvMenu;

	public MenuItems(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 10 dp in pixels, cut to an int: density 1.5 gives 15 px and density 2.0 gives 20 px.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setBackgroundColor(context.getResources().getColor(R.color.menu_background));
		imgMenuIcon = new ImageView(context);
		tvMenu = new TextView(context);
		// Left padding only, which keeps the title clear of the icon.
		tvMenu.setPadding(padding, 0, 0, 0);
		tvMenu.setTextColor(Color.WHITE);
		addView(imgMenuIcon);
		addView(tvMenu);
	}

	public ImageView getImgMenuIcon() {
		return imgMenuIcon;
	}

	public TextView getTvMenu() {
		return tvMenu;
	}
}
