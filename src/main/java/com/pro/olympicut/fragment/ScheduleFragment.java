/*
 * Downloads an event-schedule web page, scrapes today's events with jsoup into Schedule rows, and
 * shows them in a ListView through ScheduleAdapter. onCreateView inflates the layout, wires the
 * header in initUI and calls initData. Tapping imgMainApp calls initData again. initData's async
 * request fills three parallel lists of times, disciplines and descriptions, then joins them by
 * index into arrSchedule. Success shows the header and list, failure shows tvdata instead, and
 * with no connection a CheckInternet dialog appears and no request is made.
 */
package com.pro.olympicut.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pro.olympicut.R;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.adapter.ScheduleAdapter;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.model.Schedule;
import com.pro.olympicut.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ScheduleFragment extends SherlockFragment implements View.OnClickListener{
	/**
	 * Row list given to ScheduleAdapter. It and the three text lists are cleared at the top of
	 * onSuccess, so each refresh replaces the previous rows instead of adding to them.
	 */
	ArrayList<Schedule> arrSchedule = new ArrayList<Schedule>();
    ArrayList<String> times = new ArrayList<String>();
    ArrayList<String> disciplines = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();
    ScheduleAdapter adap;
	private MainActivity parentActivity;

    private View parentView;
	ImageView imgMainApp;
    private ImageView imgMainMenu;
    ListView lvdanhsach;
    TextView tvTitleBar;
    LinearLayout lntitle;
    TextView tvdata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_schedule, container,
				false);
		// The cast requires a MainActivity host, which supplies the progress dialog, the menu
		// toggle and the Context for the adapter and dialogs.
		parentActivity = (MainActivity) getActivity();

		// initUI must run first, because the request callbacks change lntitle, lvdanhsach and
		// tvdata, which initUI looks up.
		initUI(parentView);
		initData();

		return parentView;
	}

	private void initUI(View view) {
		// Lookups go through parentView, which onCreateView assigns before this call.
		imgMainMenu = (ImageView) parentView.findViewById(R.id.imgMainMenu);
		imgMainApp = (ImageView) parentView.findViewById(R.id.imgMainApp);
		lvdanhsach = (ListView) parentView.findViewById(R.id.lvdanhsach);
        tvTitleBar = (TextView) parentView.findViewById(R.id.tvTitleBar);
        tvdata = (TextView) parentView.findViewById(R.id.tvdata);
        lntitle = (LinearLayout) parentView.findViewById(R.id.lntitle);
        tvTitleBar.setText("SCHEDULE TODAY");

		imgMainMenu.setOnClickListener(this);
		imgMainApp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgMainMenu:
			// Delegates to MainActivity.myToggle.
			parentActivity.myToggle();
			break;
        case R.id.imgMainApp:
            // Re-runs the download, so this image acts as a refresh.
            initData();
            break;
		default:
			break;
		}
	}

	public void initData() {
        // Without a connection no request is sent and the current list is left as it is.
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://www.dailymail.co.uk/sport/olympics-2016-schedule/index.html", new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    // Shown before the request starts; onSuccess and onFailure both hide it again.
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    arrSchedule.clear();
                    times.clear();
                    disciplines.clear();
                    descriptions.clear();
                    // No charset is passed, so the bytes are decoded with the platform default.
                    String html = new String(responseBody);

                    Document doc = Jsoup.parse(html);

                    // Matches divs carrying both today-group classes, where the repeated pair adds
                    // no further condition, and keeps only the first with eq(0) before taking its
                    // time cells. If no such block exists, times stays empty and the list gets no
                    // rows. The same block is looked up again for each of the three columns.
                    Elements timeCells = doc.select("div.olympics-day-group.olympics-event-today.olympics-day-group.olympics-event-today").eq(0).select("div.olympics-event-time");
                    for(Element topic : timeCells) {
                        times.add(topic.text());
                    }
                    Elements disciplineCells = doc.select("div.olympics-day-group.olympics-event-today.olympics-day-group.olympics-event-today").eq(0).select("div.olympics-event-discipline");
                    for(Element topic : disciplineCells) {
                        disciplines.add(topic.text());
                    }
                    Elements descriptionCells = doc.select("div.olympics-day-group.olympics-event-today.olympics-day-group.olympics-event-today").eq(0).select("div.olympics-event-description");
                    for(Element topic : descriptionCells) {
                        descriptions.add(topic.text());
                    }

                    // Joined by position: event i's time, discipline and description must be the
                    // i-th match of each selector. The times list sets the row count, and a row
                    // past the end of the other two lists leaves that text empty.
                    for (int i = 0; i < times.size(); i++) {
                        Schedule sd = new Schedule();
                        sd.setTime(times.get(i));
                        sd.setSport(i < disciplines.size() ? disciplines.get(i) : "");
                        sd.setEvent(i < descriptions.size() ? descriptions.get(i) : "");
                        arrSchedule.add(sd);
                    }
                    lntitle.setVisibility(View.VISIBLE);
                    lvdanhsach.setVisibility(View.VISIBLE);
                    tvdata.setVisibility(View.GONE);
                    // A new adapter is created on each load, wrapping the arrSchedule list that
                    // was just refilled.
                    adap = new ScheduleAdapter(parentActivity,
                            R.layout.item_schedule, arrSchedule);
                    adap.notifyDataSetChanged();
                    lvdanhsach.setAdapter(adap);
                    parentActivity.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On a failed request the header and list are hidden and tvdata shows instead;
                    // earlier rows stay in arrSchedule but are not visible.
                    lntitle.setVisibility(View.GONE);
                    lvdanhsach.setVisibility(View.GONE);
                    tvdata.setVisibility(View.VISIBLE);
                    parentActivity.hideProgressDialog();

                }

            });
        }else {
            // The offline dialog is shown without a title, centered, and closes when the user taps
            // outside it.
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }

	}


}
