/*
 * Shows one breaking-news article, with a banner ad above it. It fetches the page for
 * BreakingNewsFragment.datasend through a reader service, keeps the article elements, cleans them
 * and renders them in a WebView. initData runs at creation and again from the reload button. A
 * progress dialog opens when the request starts and closes when the page finishes rendering, when
 * no article is found, or when the request fails. The static me field holds the most recently
 * created instance.
 */
package com.pro.olympicut.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pro.olympicut.MyApp;
import com.pro.olympicut.R;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.fragment.BreakingNewsFragment;
import com.pro.olympicut.utils.SmartDialog;
import com.pro.olympicut.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class DetailBreakingActivity extends Activity implements View.OnClickListener {
	public static DetailBreakingActivity me;
	ImageView imgDetailBack;
	TextView tvTitleBar, tvdata;
	RelativeLayout rootadView;
	ImageView imgreload;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_detailbreakingnews);
		me = this;

		initUI();
		initData();
	}

	public static DetailBreakingActivity getInstance() {
		return me;
	}

	private WebView wvDetailTamly;

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		MyApp.sendAnalyticScreen("DetailBreaking");
		rootadView = (RelativeLayout) findViewById(R.id.rootadView);
		setupAds();

		imgDetailBack = (ImageView) findViewById(R.id.imgDetailBack);
		imgDetailBack.setOnClickListener(this);
		tvTitleBar = (TextView) findViewById(R.id.tvTitleBar);
		tvdata = (TextView) findViewById(R.id.tvdata);
		imgreload = (ImageView) findViewById(R.id.imgreload);
		imgreload.setOnClickListener(this);

		tvTitleBar.setText("BREAKING NEWS DETAILS");
		mWebViewClient = new myWebViewClient();

		wvDetailTamly = (WebView) findViewById(R.id.wvDetailTamly);
		wvDetailTamly.setWebViewClient(mWebViewClient);

		wvDetailTamly.getSettings().setJavaScriptEnabled(true);
		wvDetailTamly.setBackgroundColor(Color.TRANSPARENT);

	}

	private myWebViewClient mWebViewClient;

	/**
	 * Only onPageFinished adds behavior, closing the progress dialog that initData opened; URL
	 * loading keeps the default handling.
	 */
	class myWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			SmartDialog.hideProgressDialog();
		}
	}

	/**
	 * The banner request carries appname and appcat as AdMob network extras, without the position
	 * and view count that AdmobManager.getAdRequest adds.
	 */
	private void setupAds() {

		Bundle extras = new Bundle();
		extras.putString("appname", "olympic_news");
		extras.putString("appcat", "News & Magazines");
		AdMobExtras adExtra = new AdMobExtras(extras);

		mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().addNetworkExtras(adExtra)
				.build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgDetailBack:
			DetailBreakingActivity.this.finish();
			break;
		case R.id.imgreload:
			initData();
			break;
		default:
			break;
		}
	}

	/**
	 * With no connection nothing is fetched and the current content stays. A centered
	 * CheckInternet dialog appears instead, and a touch outside it closes it.
	 */
	public void initData() {
		if (SmartNetworkUtility.isConnected(DetailBreakingActivity.this)) {
			AsyncHttpClient client = new AsyncHttpClient();
			// datasend goes in as the url parameter, which RequestParams encodes.
			client.get("http://www.readability.com/m",
					new RequestParams("url", BreakingNewsFragment.datasend),
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							SmartDialog
									.showProgressDialog(DetailBreakingActivity.this);
						};

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] response) {
							String str = new String(response);
							Document document = Jsoup.parse(str);
							Elements articles = document.select("article");
							// A response with no article element counts as no data, so the message
							// view takes the WebView's place.
							if (articles.isEmpty()) {
								wvDetailTamly.setVisibility(View.GONE);
								tvdata.setVisibility(View.VISIBLE);
								SmartDialog.hideProgressDialog();

							} else {
								// The wrapper caps image width at the view width and sets a
								// device-width viewport so the article fits the screen.
								String htmlHead = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>img { max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>";
								String htmlTail = "</body></html>";
								// Jsoup.clean with the relaxed whitelist keeps common text, list,
								// table and image markup and drops tags outside that list, such as
								// scripts.
								String articleHtml = Jsoup.clean(
										articles.html(), Whitelist.relaxed());
								String html = htmlHead + articleHtml
										+ htmlTail;
								// Renaming href to hrefa and <iframe to <iframea means the WebView
								// no longer treats these as links or frames. The replace works on
								// plain text, so it also changes those letters wherever they
								// appear in the article text.
								html = html.replace("href",
										"hrefa");
								html = html.replace("<iframe",
										"<iframea");
								// The progress dialog stays up until
								// myWebViewClient.onPageFinished runs for this content.
								wvDetailTamly.loadData(html,
										"text/html", "UTF-8");
								wvDetailTamly.setVisibility(View.VISIBLE);
								tvdata.setVisibility(View.GONE);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] errorResponse, Throwable e) {
							wvDetailTamly.setVisibility(View.GONE);
							tvdata.setVisibility(View.VISIBLE);
							SmartDialog.hideProgressDialog();
						}
					});

		} else {
			CheckInternet dialog = new CheckInternet(
					DetailBreakingActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams wmlp = dialog.getWindow()
					.getAttributes();
			wmlp.gravity = Gravity.CENTER;
			dialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DetailBreakingActivity.this.finish();
	}
}
