/*
 * Immutable side-menu entry set once in the constructor.
 */
package com.pro.olympicut.model;

import android.graphics.Bitmap;

/**
 * One row of the side menu. isParrent marks a header row.
 */
public class Menu {
	private String title;
	/**
	 * May be null; the menu's header rows carry no icon.
	 */
	private Bitmap imgMenu;
	private boolean isParrent;

	public Menu(String title, Bitmap imgMenu, boolean isParrent) {
		this.title = title;
		this.imgMenu = imgMenu;
		this.isParrent = isParrent;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getImgMenu() {
		return imgMenu;
	}

	public boolean isParrent() {
		return isParrent;
	}
}
