/*
 * Adds only a second pair of getters that return the same icon and text views as MenuItems, so
 * both row kinds share one layout built in code.
 */
package com.pro.olympicut.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The same row as MenuItems, handed out under the names that MenuAdapter uses for its item rows.
 */
public class MenuItemsParent extends MenuItems {

	public MenuItemsParent(Context context) {
		super(context);
	}

	public ImageView getImgMenuIconParent() {
		return getImgMenuIcon();
	}

	public TextView getTvMenuParent() {
		return getTvMenu();
	}
}
