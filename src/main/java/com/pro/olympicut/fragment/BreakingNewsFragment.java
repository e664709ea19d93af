/*
 * Shows a list of latest sports headlines scraped from a web page. onCreateView inflates the
 * layout, stores the hosting MainActivity and starts a load. The load checks connectivity, fetches
 * the page asynchronously, pulls headline anchors and date spans out with Jsoup, pairs them by
 * index into BreakingNew items and installs a fresh BreakingAdapter. Tapping a row puts its link
 * in the static datasend field before either showing a full-screen ad or opening
 * DetailBreakingActivity. The app-logo image reruns the load, and the menu image calls the
 * activity's myToggle.
 */
package com.pro.olympicut.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pro.olympicut.R;
import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.DetailBreakingActivity;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.adapter.BreakingAdapter;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.model.BreakingNew;
import com.pro.olympicut.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("SetJavaScriptEnabled")
public class BreakingNewsFragment extends SherlockFragment implements OnClickListener {

	ListView lvbreaking;
	public static int vitritrang = 1;
	// BreakingAdapter
	BreakingAdapter adap;
	ArrayList<BreakingNew> arrBreaking = new ArrayList<BreakingNew>();
	TextView tvTitleBar;
	TextView tvdata;
	private ImageView imgMainMenu;
	ImageView imgMainApp;
	/**
	 * headlines and links grow together in one loop, so index i in both refers to the same anchor;
	 * times is filled separately.
	 */
	ArrayList<String> headlines=new ArrayList<String>();
	ArrayList<String> links=new ArrayList<String>();
	ArrayList<String> times=new ArrayList<String>();
	/**
	 * Static, so the link of the most recently tapped row outlives this fragment instance and is
	 * visible to other classes.
	 */
	public static String datasend="";
	

	private MainActivity parentActivity;
	private View parentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_breakingnews,container, false);
		// Must be set before initData, because the connectivity check, the progress dialog calls
		// and the adapters all use parentActivity.
		parentActivity = (MainActivity) getActivity();
		initUI(parentView);
		initData();
		return parentView;
	}

	private void initUI(View newsview) {
		imgMainMenu = (ImageView) parentView.findViewById(R.id.imgMainMenu);
		imgMainApp = (ImageView) parentView.findViewById(R.id.imgMainApp);
		tvTitleBar = (TextView) parentView.findViewById(R.id.tvTitleBar);
		tvdata = (TextView) parentView.findViewById(R.id.tvdata);
		tvTitleBar.setText("LATEST NEWS");
		lvbreaking = (ListView) parentView.findViewById(R.id.lvbreaking);
		lvbreaking.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The link is stored before the branch so it is in place whichever screen comes
				// next.
				datasend=arrBreaking.get(position).getLink();
				Context ct = MainActivity.getInstance();
				// Show the full-screen ad when one is ready, otherwise open the detail screen directly
				if (AdmobManager.getInstance(ct).allowShowQCFull && AdmobManager.getInstance(ct).adFull.isLoaded()) {
					AdmobManager.getInstance(ct).showQuangCaoFull_Option_1(1, ct);
				} else {
					Intent intent = new Intent(getActivity(),DetailBreakingActivity.class);
					startActivity(intent);
				}

			}
		});

		imgMainMenu.setOnClickListener(this);
		imgMainApp.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgMainMenu:
			parentActivity.myToggle();
			break;
		case R.id.imgMainApp:
			initData();
			break;
		default:
			break;
		}
	}

	public void initData() {
		initDataListView();
	}

	public void initDataListView() {
		// When offline no request is made and the list keeps whatever it showed before; only the
		// CheckInternet dialog appears.
		if (SmartNetworkUtility.isConnected(parentActivity)) {

			AsyncHttpClient client = new AsyncHttpClient();
			client.get("http://www.dailymail.co.uk/sport/olympics_2016/index.html",
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							parentActivity.showProgressDialog();
						}
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] response) {
							// All four lists are emptied first, so a reload replaces the previous
							// results instead of appending to them.
							arrBreaking.clear();
							headlines.clear();
							links.clear();
							times.clear();
							// The bytes are decoded with the platform default charset; no charset
							// from the response headers is used.
							String html = new String(response);
							Document doc = Jsoup.parse(html);
								// Retrieve the elements
							    
							    Elements headlineLinks = doc.select("h2.linkro-darkred a");
							    for (Element topic : headlineLinks) {
							          headlines.add(topic.text());
							          links.add(topic.attr("href"));
							          
							    }
							    // Dates are matched to headlines only by their position in the
							    // page, so an extra or missing span shifts every later time by one
							    // row.
							    Elements dateSpans= doc.select("div.channel-date-container.sport.channel-date-container.sport span");
							    for (Element topic : dateSpans) {
							    	times.add(topic.text());
							    }
							    
								// The loop runs over the headline count. Headlines past the last
								// date span get an empty time, and extra spans are ignored.
								for (int i = 0; i < headlines.size(); i++) {
									BreakingNew bn=new BreakingNew();
									bn.setContent(headlines.get(i));
									bn.setLink(links.get(i));
									bn.setTime(i < times.size() ? times.get(i) : "");
									arrBreaking.add(bn);
								}
								lvbreaking.setVisibility(View.VISIBLE);
								tvdata.setVisibility(View.GONE);
								// A new adapter is built on each load because BreakingAdapter
								// copies the list when it is constructed.
								adap = new BreakingAdapter(parentActivity,R.layout.item_breaking, arrBreaking);
								lvbreaking.setAdapter(adap);
								parentActivity.hideProgressDialog();

							 
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
							// On failure the list is emptied and hidden and tvdata is shown in its
							// place. The progress dialog opened in onStart is closed here as well
							// as on success.
							arrBreaking.clear();
							lvbreaking.setVisibility(View.GONE);
							tvdata.setVisibility(View.VISIBLE);
							adap = new BreakingAdapter(parentActivity,R.layout.item_breaking, arrBreaking);
							lvbreaking.setAdapter(adap);
							parentActivity.hideProgressDialog();
						}

						@Override
						public void onRetry(int retryNo) {
							// called when request is retried
						}
					});
		} else {
			final CheckInternet dialog = new CheckInternet(parentActivity);
			// requestWindowFeature comes before show, because Android only accepts window features
			// before the dialog's content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			dialog.show();
		}
	}


}
