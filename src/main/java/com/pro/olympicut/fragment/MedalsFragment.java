/*
 * Downloads a medal-table web page, scrapes it with jsoup into one Medals row per country, and
 * shows the rows in a ListView through MedalsAdapter. onCreateView inflates the layout, wires the
 * header views in initUI and then calls initData. Tapping imgMainApp calls initData again.
 * initData fetches the page asynchronously and fills parallel string lists (ranks, countries,
 * per-medal counts, totals), which are joined by index into arrMedals on success. Success shows
 * the header and list, failure shows the tvdata text instead, and with no connection a
 * CheckInternet dialog appears and no request is made.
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
import com.pro.olympicut.adapter.MedalsAdapter;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.model.Medals;
import com.pro.olympicut.utils.SmartLogUtility;
import com.pro.olympicut.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MedalsFragment extends SherlockFragment implements View.OnClickListener{
    /**
     * Rows handed to MedalsAdapter; the list is rebuilt from scratch on each successful download.
     */
    ArrayList<Medals> arrMedals = new ArrayList<Medals>();
    /**
     * Scratch lists, one per column of the page, where entry i of each belongs to the same
     * country; all are cleared at the start of onSuccess so that a refresh does not append to old
     * data.
     */
    ArrayList<String> ranks = new ArrayList<String>();
    ArrayList<String> countries = new ArrayList<String>();
    ArrayList<String> counts = new ArrayList<String>();
    ArrayList<String> totals = new ArrayList<String>();
    ArrayList<String> silvers = new ArrayList<String>();
    ArrayList<String> bronzes = new ArrayList<String>();
    ArrayList<String> golds = new ArrayList<String>();
    MedalsAdapter adap;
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
		parentView = inflater.inflate(R.layout.fragment_medals, container,
				false);
		// The cast requires this fragment to be hosted by MainActivity, which is used for the
		// progress dialog, the menu toggle and as the Context for the adapter and dialogs.
		parentActivity = (MainActivity) getActivity();

		// initUI must run first, because initData's callbacks change lntitle, lvdanhsach and
		// tvdata, which initUI looks up.
		initUI(parentView);
		initData();

		return parentView;
	}

	private void initUI(View view) {
		// Lookups go through parentView, which onCreateView assigns before calling initUI.
		imgMainMenu = (ImageView) parentView.findViewById(R.id.imgMainMenu);
		imgMainApp = (ImageView) parentView.findViewById(R.id.imgMainApp);
		lvdanhsach = (ListView) parentView.findViewById(R.id.lvdanhsach);
        tvTitleBar = (TextView) parentView.findViewById(R.id.tvTitleBar);
        tvdata = (TextView) parentView.findViewById(R.id.tvdata);
        lntitle = (LinearLayout) parentView.findViewById(R.id.lntitle);
        tvTitleBar.setText("MEDALS");
		
		imgMainMenu.setOnClickListener(this);
		imgMainApp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgMainMenu:
			// Delegates to MainActivity.myToggle and changes nothing else here.
			parentActivity.myToggle();
			break;
        case R.id.imgMainApp:
            // Re-runs the whole download, so this image acts as a refresh.
            initData();

            break;

		default:
			break;
		}
	}

	public void initData() {
        // Without a connection no request is sent and whatever the list already shows stays as it
        // is.
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://www.dailymail.co.uk/sport/olympics-2016-medals/index.html", new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    // Shown before the request starts; onSuccess and onFailure both hide it again.
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    arrMedals.clear();
                    ranks.clear();
                    countries.clear();
                    counts.clear();
                    totals.clear();
                    silvers.clear();
                    bronzes.clear();
                    golds.clear();
                    // No charset is passed, so the bytes are decoded with the platform default.
                    String html = new String(responseBody);

                    Document doc = Jsoup.parse(html);
                    // eq(0) keeps only the first medals-list block. If the page has none, every
                    // later select finds nothing, all lists stay empty, and the list gets an
                    // adapter with no rows.
                    Elements parent = doc.select("div.olympics-medals-list").eq(0);
                    Elements rankCells = parent.select("div.olympics-medal-rank");
                    for (Element topic : rankCells) {
                        ranks.add(topic.text());
                    }
                    Elements countrySpans = parent.select("span.olympics-medal-country-desktop");
                    for (Element topic : countrySpans) {
                        countries.add(topic.text());
                    }
                    Elements countCells = parent.select("div.olympics-medal-count");
                    for (Element topic : countCells) {
                        counts.add(topic.text());
                    }
                    Elements totalCells = parent.select("div.olympics-medal-total");
                    for (Element topic : totalCells) {
                        totals.add(topic.text());
                    }
                    // counts come in groups of three per country: gold, silver, bronze
                    for (int i = 0; i < counts.size(); i++) {
                        // The index modulo 3 picks the column. For counts 5,3,2,4,4,1, indices 0
                        // and 3 go to golds (5,4), 1 and 4 go to silvers (3,4), and 2 and 5 go to
                        // bronzes (2,1).
                        if (i % 3 == 1) {
                            silvers.add(counts.get(i));
                        } else if (i % 3 == 2) {
                            bronzes.add(counts.get(i));
                        } else if (i % 3 == 0) {
                            golds.add(counts.get(i));
                        }
                    }
                    // Logging every list size makes a mismatch between columns visible in the
                    // debug log.
                    SmartLogUtility.logD("ranks:" + ranks.size() + "--countries:" + countries.size() + "--counts:" + counts.size() + "--totals:" + totals.size() + "--silvers:" + silvers.size() + "--bronzes:" + bronzes.size() + "--golds:" + golds.size());
                    // ranks sets the row count. countries, silvers, bronzes, golds and totals must
                    // each hold at least ranks.size() entries, matched by position, for row i to
                    // be built.
                    for (int i = 0; i < ranks.size(); i++) {
                        Medals md = new Medals();
                        md.setRank(ranks.get(i));
                        md.setCountry(countries.get(i));
                        md.setSilver(silvers.get(i));
                        md.setBronze(bronzes.get(i));
                        md.setGold(golds.get(i));
                        md.setTotal(totals.get(i));
                        arrMedals.add(md);
                    }

                    lntitle.setVisibility(View.VISIBLE);
                    lvdanhsach.setVisibility(View.VISIBLE);
                    tvdata.setVisibility(View.GONE);
                    // A new adapter is created on each load, wrapping the same arrMedals list that
                    // was just refilled.
                    adap = new MedalsAdapter(parentActivity,
                            R.layout.item_medals, arrMedals);
                    adap.notifyDataSetChanged();
                    lvdanhsach.setAdapter(adap);
                    parentActivity.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On a failed request the header and list are hidden and tvdata shows in their
                    // place; earlier rows remain in arrMedals but are not visible.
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
