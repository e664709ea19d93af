/*
 * Builds the slide-out menu list and routes taps on it. initUI attaches a MenuCustomAdapter to the
 * list and installs the item click listener. initData then fills the adapter's arrMenu with two
 * separator headers and seven entries. A tap at positions 0 to 3 may first be taken by a
 * full-screen ad through AdmobManager. Otherwise the position opens a MainActivity screen, opens
 * the store, or launches a share, rate or feedback intent, and each action is logged through
 * MyApp.sendAnalyticScreen. The share, rate and feedback actions need a connection; without one
 * they show the CheckInternet dialog.
 */
package com.pro.olympicut.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.pro.olympicut.MyApp;
import com.pro.olympicut.R;
import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.adapter.MenuCustomAdapter;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.model.Menu;
import com.pro.olympicut.utils.SmartNetworkUtility;

public class MenuFragment extends SherlockFragment implements View.OnClickListener {

	private MenuCustomAdapter customAdapter;
    private ListView lvMenu;
	private MainActivity parrentActivity;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		// The cast requires a MainActivity host, which is used for navigation calls, closing the
		// menu and as the Context for intents and dialogs.
		parrentActivity = (MainActivity) getActivity();

		// initUI must come first, since initData adds items to customAdapter, which initUI
		// creates.
		initUI(view);
		initData();

		return view;
	}

	private void initUI(View view) {
		this.lvMenu = (ListView) view.findViewById(R.id.lvMenuOption);
		customAdapter = new MenuCustomAdapter(parrentActivity);
		lvMenu.setAdapter(customAdapter);
		
		onListMenuItemClick();
	}

	public void initData() {
		// arrMenu is reached through the class rather than an instance, so it is cleared before
		// adding; without this, each new view would append a second copy of every entry.
		MenuCustomAdapter.arrMenu.clear();
		Menu menu0 = new Menu("KEY FEATURES", null, true);
        Menu menu1 = new Menu("LATEST NEWS", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_breaking), false);
        Menu menu2 = new Menu("SCHEDULE TODAY", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_hotvideo), false);
        Menu menu3 = new Menu("MEDALS", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_standing), false);
        Menu menu4 = new Menu("OTHER APPLICATION", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_other), false);
        Menu menu5 = new Menu("OTHER FUNCTIONS", null, true);
		Menu menu6 = new Menu("APPLICATION SHARING", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_share), false);
		Menu menu7 = new Menu("APPLICATION RATE", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_rate), false);
		Menu menu8 = new Menu("FEEDBACK", BitmapFactory.decodeResource(getResources(),  R.drawable.icn_feedback), false);

        // List positions follow this order: 0 is a separator, 1 to 4 are the three screens and
        // other applications, 5 is a separator, and 6 to 8 are share, rate and feedback. The
        // switch in onItemClick depends on these numbers, so reordering here means updating it
        // too.
        customAdapter.addSeparatorItem(menu0);
        customAdapter.addItem(menu1);
        customAdapter.addItem(menu2);
        customAdapter.addItem(menu3);
        customAdapter.addItem(menu4);
        customAdapter.addSeparatorItem(menu5);
		customAdapter.addItem(menu6);
		customAdapter.addItem(menu7);
		customAdapter.addItem(menu8);
        customAdapter.notifyDataSetChanged();
	}

	private void onListMenuItemClick() {
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // truong hop quang cao full chuan bi show
                if (position <= 3) { // neu la vi tri quang cao full
                    // MainActivity.getInstance() supplies the Context used to reach the
                    // AdmobManager instance.
                    Context ct = MainActivity.getInstance();
                    // When allowShowQCFull is set and adFull is loaded, showQuangCaoFull receives
                    // the position and the tap ends here without running the switch. Otherwise the
                    // tap falls through to the normal action.
                    if (AdmobManager.getInstance(ct).allowShowQCFull && AdmobManager.getInstance(ct).adFull.isLoaded()) {
                        AdmobManager.getInstance(ct).showQuangCaoFull(position);
                        return;
                    }
                }
                switch (position) {
                case 1:

                    parrentActivity.openBreakingNews(true);

                    // Each branch reports its screen name after acting.
                    MyApp.sendAnalyticScreen("LatestNews");
                    break;
                case 2:

					parrentActivity.openSchedule(true);

                    MyApp.sendAnalyticScreen("Schedule");
                    break;
				case 3:

					parrentActivity.openMedals(true);

					MyApp.sendAnalyticScreen("Medals");
					break;
				case 4:

												try
												{
													// The store app's market: scheme is tried first; if
													// no app handles it, ActivityNotFoundException leads
													// to the same publisher search on the web store.
													parrentActivity.startActivity(new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("market://search?q=pub:"
																	+ "Example+Publisher")));
												}
												catch (ActivityNotFoundException e)
												{
													parrentActivity
															.startActivity(new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse("http://play.google.com/store/search?q=pub:"
																			+ "Example+Publisher")));
												}

                    MyApp.sendAnalyticScreen("OtherApplication");
                    break;


				// Positions 0 and 5 are separators, so they reach the empty default.
				case 6:
					if (SmartNetworkUtility.isConnected(parrentActivity)) {
						Intent sharingIntent = new Intent(
								Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.share_title));
						// The shared text carries a store link built from this app's package name.
						sharingIntent.putExtra(Intent.EXTRA_TEXT, "Applications \"Olympic News\": https://play.google.com/store/apps/details?id=" + parrentActivity. getPackageName() + "&hl=en");
						startActivity(Intent.createChooser(sharingIntent,
								getResources().getString(R.string.share)));
						MyApp.sendAnalyticScreen("Share");
					} else {
						CheckInternet dialog = new CheckInternet(parrentActivity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
						dialog.show();
					}
					break;
				case 7:
					if (SmartNetworkUtility.isConnected(parrentActivity)) {
						// Opens this app's store page, located by package name.
						Intent rateIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="+parrentActivity.getPackageName() + "&hl=en"));
						startActivity(rateIntent);
						MyApp.sendAnalyticScreen("Rate");
					} else {
						CheckInternet dialog = new CheckInternet(parrentActivity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
						dialog.show();
					}
					break;

				case 8:
					if (SmartNetworkUtility.isConnected(parrentActivity)) {
						// The menu is closed before the email chooser opens.
						parrentActivity.closeMenu();
						// The mailto recipient comes from the email_support string resource, and
						// createChooser lets the user pick the mail app.
						Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
								Uri.fromParts("mailto", getResources().getString(R.string.email_support), null));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_title));
						startActivity(Intent.createChooser(emailIntent, "Send email..."));
						MyApp.sendAnalyticScreen("Feedback");
					} else {
						CheckInternet dialog = new CheckInternet(parrentActivity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
						dialog.show();
					}
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		default:
			break;
		}
	}

}
