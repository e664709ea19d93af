// Stand-in for the SlidingMenu library (not served): a working replacement that keeps the
// content above and the menu behind it, hidden until toggled.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public interface OnOpenListener {
		void onOpen();
	}

	private View menu;
	private View content;
	private OnOpenListener openListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		removeView(menu);
		menu = view;
		menu.setVisibility(GONE);
		addView(menu, 0);
	}

	public void setContent(View view) {
		removeView(content);
		content = view;
		addView(content);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		menu.setVisibility(VISIBLE);
		if (content != null) {
			// This hides the content outright, while the library slides it aside and leaves part
			// of it in view.
			content.setVisibility(GONE);
		}
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	public void showContent() {
		menu.setVisibility(GONE);
		if (content != null) {
			content.setVisibility(VISIBLE);
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}
