/*
 * Exercises the side menu from MainActivity: its nine rows and two headers, and each row's action.
 * The actions are the news, schedule and medals screens, store search, sharing, rating and
 * feedback mail. It also tests the offline dialog, the interstitial gate, screen reports and the
 * MenuAdapter that builds rows in code. Rows are tapped through AppTest.tapMenu, and tests that
 * switch screens usually shut the gate first so the switch happens at once rather than after 700
 * ms. Schedule and medals tests write their own pages, since AppTest writes only the news page and
 * the first story.
 */
package com.pro.olympicut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.DetailBreakingActivity;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.adapter.MenuAdapter;
import com.pro.olympicut.adapter.MenuCustomAdapter;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.item.MenuItems;
import com.pro.olympicut.item.MenuItemsParent;
import com.pro.olympicut.model.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends AppTest {

	@Test
	public void menuIconTogglesTheMenuAndEachOpeningRefillsIt() throws Exception {
		MainActivity activity = startMain();
		// The icon toggles the menu, and the first click opens it and fills its adapter.
		activity.findViewById(R.id.imgMainMenu).performClick();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		ListView menu = activity.findViewById(R.id.lvMenuOption);
		String[] titles = new String[menu.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			Menu item = (Menu) menu.getAdapter().getItem(i);
			titles[i] = item.getTitle();
			// Positions 0 and 5 are the header rows and are the only rows without an icon bitmap.
			assertEquals(i == 0 || i == 5, item.getImgMenu() == null);
		}
		assertEquals(Arrays.asList("KEY FEATURES", "LATEST NEWS", "SCHEDULE TODAY", "MEDALS",
				"OTHER APPLICATION", "OTHER FUNCTIONS", "APPLICATION SHARING", "APPLICATION RATE",
				"FEEDBACK"), Arrays.asList(titles));

		activity.findViewById(R.id.imgMainMenu).performClick();
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		// arrMenu is a static list shared by every menu adapter and test. Clearing it and then
		// reopening the menu proves that each opening rebuilds all nine rows.
		MenuCustomAdapter.arrMenu.clear();
		activity.findViewById(R.id.imgMainMenu).performClick();
		assertEquals(9, menu.getAdapter().getCount());
	}

	@Test
	public void headerRowsDoNothing() throws Exception {
		MainActivity activity = startMain();
		// Header rows take no action: nothing starts, the menu stays open and the screen is
		// unchanged.
		tapMenu(activity, 0);
		tapMenu(activity, 5);
		// Longer than the 700 ms switch delay, so a delayed switch would already have happened.
		idleFor(1000);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		assertEquals("LATEST NEWS", text(activity, R.id.tvTitleBar));
	}

	@Test
	public void scheduleShowsTodaysEvents() throws Exception {
		// Only the group that also carries olympics-event-today is listed, so the earlier 08:00
		// group must be left out. Within that group, the n-th time, discipline and description
		// form the n-th row.
		page(SCHEDULE, "<div class='olympics-day-group'><div class='olympics-event-time'>08:00</div>"
				+ "<div class='olympics-event-discipline'>Rowing</div><div class='olympics-event-description'>Heats</div></div>"
				+ "<div class='olympics-day-group olympics-event-today'>"
				+ "<div class='olympics-event-time'>10:30</div><div class='olympics-event-discipline'>Athletics</div>"
				+ "<div class='olympics-event-description'>100m final</div>"
				+ "<div class='olympics-event-time'>14:00</div><div class='olympics-event-discipline'>Swimming</div>"
				+ "<div class='olympics-event-description'>200m heats</div></div>");
		MainActivity activity = startMain();
		// With the gate shut, the tap switches screens at once.
		AdmobManager.getInstance(activity).allowShowQCFull = false;
		tapMenu(activity, 2);
		// Picking a screen closes the menu.
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		// The schedule and medals screens share the lvdanhsach list.
		ListView list = awaitList(activity, R.id.lvdanhsach);
		assertEquals("SCHEDULE TODAY", text(activity, R.id.tvTitleBar));
		assertEquals(2, list.getAdapter().getCount());
		View second = row(list, 1);
		assertEquals("14:00 Swimming 200m heats", text(second, R.id.tvdate) + " "
				+ text(second, R.id.tvsport) + " " + text(second, R.id.tvevent));
	}

	@Test
	public void medalsShowEachCountrysCounts() throws Exception {
		// Each country is a run of rank, country name, three counts in gold, silver and bronze
		// order, then a total, all inside one olympics-medals-list block.
		page(MEDALS, "<div class='olympics-medals-list'>"
				+ "<div class='olympics-medal-rank'>1</div><span class='olympics-medal-country-desktop'>USA</span>"
				+ "<div class='olympics-medal-count'>46</div><div class='olympics-medal-count'>37</div>"
				+ "<div class='olympics-medal-count'>38</div><div class='olympics-medal-total'>121</div>"
				+ "<div class='olympics-medal-rank'>2</div><span class='olympics-medal-country-desktop'>GB</span>"
				+ "<div class='olympics-medal-count'>27</div><div class='olympics-medal-count'>23</div>"
				+ "<div class='olympics-medal-count'>17</div><div class='olympics-medal-total'>67</div></div>");
		MainActivity activity = startMain();
		AdmobManager.getInstance(activity).allowShowQCFull = false;
		tapMenu(activity, 3);
		ListView list = awaitList(activity, R.id.lvdanhsach);
		assertEquals("MEDALS", text(activity, R.id.tvTitleBar));
		assertEquals(2, list.getAdapter().getCount());
		View second = row(list, 1);
		// The second country's values, read in the row's column order.
		assertEquals("2 GB 27 23 17 67", text(second, R.id.tvrank) + " " + text(second, R.id.tvcountry) + " "
				+ text(second, R.id.tvgold) + " " + text(second, R.id.tvsilver) + " "
				+ text(second, R.id.tvbronze) + " " + text(second, R.id.tvtotal));
	}

	@Test
	public void scheduleAndMedalsFailuresHideTheListAndOfflineShowsCheckInternet() throws Exception {
		// With both pages gone, each screen's load fails.
		remove(SCHEDULE);
		remove(MEDALS);
		MainActivity activity = startMain();
		AdmobManager.getInstance(activity).allowShowQCFull = false;
		for (int position : new int[] {2, 3}) {
			tapMenu(activity, position);
			awaitList(activity, R.id.lvdanhsach);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.tvdata).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.lvdanhsach).getVisibility());
			// A failure hides the list and its column header, lntitle, and shows the no-data text.
			assertEquals(View.GONE, activity.findViewById(R.id.lntitle).getVisibility());
		}
		offline();
		// The refresh icon checks the network first on these screens too.
		activity.findViewById(R.id.imgMainApp).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInternet);
	}

	@Test
	public void closingTheAppWhileAScreenLoadsLeavesNoCrash() throws Exception {
		// Pages without the expected markup, so each load ends with an empty list.
		page(SCHEDULE, "<p>Rest day</p>");
		page(MEDALS, "<p>Results soon</p>");
		// Positions 1 to 3 are the news, schedule and medals screens; each pass builds a fresh
		// activity because the previous one is destroyed.
		for (int position : new int[] {1, 2, 3}) {
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity activity = controller.get();
			AdmobManager.getInstance(activity).allowShowQCFull = false;
			tapMenu(activity, position);
			ListView list = awaitList(activity, position == 1 ? R.id.lvbreaking : R.id.lvdanhsach);
			// Kept so the adapter set by the later load can be told apart.
			ListAdapter shown = list.getAdapter();
			// A refresh is started and the activity destroyed while it runs. The wait below passes
			// only if the late result still replaces the adapter without throwing.
			activity.findViewById(R.id.imgMainApp).performClick();
			controller.pause().stop().destroy();
			await(() -> list.getAdapter() != shown);
		}
	}

	@Test
	public void pagesWithoutTodayOrAMedalsListShowNoRowsAndHideTheProgress() throws Exception {
		// A schedule with no today group and a medals page with no medals list.
		page(SCHEDULE, "<div class='olympics-day-group'><div class='olympics-event-time'>08:00</div></div>");
		page(MEDALS, "<p>Results soon</p>");
		MainActivity activity = startMain();
		AdmobManager.getInstance(activity).allowShowQCFull = false;
		for (int position : new int[] {2, 3}) {
			tapMenu(activity, position);
			assertEquals(0, awaitList(activity, R.id.lvdanhsach).getAdapter().getCount());
			// The progress dialog must be dismissed even when no rows are found.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void otherApplicationOpensTheStoreSearch() throws Exception {
		MainActivity activity = startMain();
		// By default the store search opens through the market scheme.
		tapMenu(activity, 4);
		assertEquals("market://search?q=pub:Example+Publisher",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherApplicationFallsBackToTheWebPageWithoutAStore() throws Exception {
		MainActivity activity = startMain();
		Uri web = Uri.parse("http://play.google.com/store/search?q=pub:Example+Publisher");
		// checkActivities(true) makes startActivity throw when no activity resolves the Intent.
		// Only the web search is registered, so the market Intent fails and the app must fall back
		// to the web address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
		tapMenu(activity, 4);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void shareOffersThePlainTextStoreLink() throws Exception {
		MainActivity activity = startMain();
		tapMenu(activity, 6);
		// Sharing goes through a chooser that wraps the real ACTION_SEND Intent in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The text must contain the app's store page link, the same link rate opens.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.pro.olympicut&hl=en"));
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		MainActivity activity = startMain();
		// Rate opens that store page directly, with no chooser.
		tapMenu(activity, 7);
		assertEquals("https://play.google.com/store/apps/details?id=com.pro.olympicut&hl=en",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackClosesTheMenuAndMailsSupport() throws Exception {
		MainActivity activity = startMain();
		// Feedback closes the menu, then offers a chooser around a mailto Intent carrying the
		// support address and the feedback subject.
		tapMenu(activity, 8);
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// For a mailto URI the scheme-specific part is the address itself.
		assertEquals(activity.getString(R.string.email_support), mail.getData().getSchemeSpecificPart());
		assertEquals(activity.getString(R.string.feedback_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void offlineShareRateAndFeedbackShowCheckInternet() throws Exception {
		MainActivity activity = startMain();
		offline();
		for (int position : new int[] {6, 7, 8}) {
			// Reset so the dialog checked is the one this tap showed, not the one from the
			// previous pass.
			ShadowDialog.reset();
			tapMenu(activity, position);
			assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInternet);
		}
		// Offline, none of the three taps starts an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void interstitialComesFirstThenTheGateStaysShutForFourMinutes() throws Exception {
		MainActivity activity = startMain();
		AdmobManager manager = AdmobManager.getInstance(activity);
		// The interstitial loaded at start-up, kept to check that the tap uses it.
		PublisherInterstitialAd shown = manager.adFull;
		tapMenu(activity, 3);
		// The tap shows this ad, after which it is no longer loaded, and a new ad is loaded at
		// once for the next time.
		assertFalse(shown.isLoaded());
		assertTrue(manager.adFull.isLoaded());
		// The news screen stays until 700 ms have passed.
		assertEquals("LATEST NEWS", text(activity, R.id.tvTitleBar));
		idleFor(700);
		assertEquals("MEDALS", text(activity, R.id.tvTitleBar));
		assertFalse(activity.getSlidingMenu().isMenuShowing());

		// A second main activity, which MainActivity.getInstance then returns. With the gate shut,
		// its headline tap starts the detail screen at once.
		ListView news = startMain().findViewById(R.id.lvbreaking);
		news.performItemClick(row(news, 0), 0, 0);
		assertEquals(DetailBreakingActivity.class.getName(),
				shadowOf(MainActivity.getInstance()).getNextStartedActivity().getComponent().getClassName());
		assertFalse(manager.allowShowQCFull);
		// Four minutes of looper time reopen the gate.
		idleFor(4 * 60 * 1000);
		assertTrue(manager.allowShowQCFull);
	}

	@Test
	public void screensAndMenuActionsReportTheirNames() throws Exception {
		MainActivity activity = startMain();
		AdmobManager.getInstance(activity).allowShowQCFull = false;
		// Every row except the header positions 0 and 5.
		for (int position : new int[] {1, 2, 3, 4, 6, 7, 8}) {
			tapMenu(activity, position);
		}
		ArrayList<String> reported = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("olympicut")) {
			// Only entries that start with "Screen: " count, so other messages under the tag are
			// ignored.
			if (item.msg.startsWith("Screen: ")) {
				reported.add(item.msg);
			}
		}
		// One report per tap in tap order; this holds only in a debug build.
		assertEquals(Arrays.asList("Screen: LatestNews", "Screen: Schedule", "Screen: Medals",
				"Screen: OtherApplication", "Screen: Share", "Screen: Rate", "Screen: Feedback"), reported);
	}

	@Test
	public void menuAdapterBuildsHeaderAndItemRowsInCode() {
		// create alone is enough, since the adapter needs only a context.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		Menu header = new Menu("KEY FEATURES", null, true);
		Menu item = new Menu("MEDALS", BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.icn_standing), false);
		ArrayList<Menu> menus = new ArrayList<>(Arrays.asList(header, item));
		// The test passes 0 as the resource id; the rows checked below are MenuItems views built
		// in code.
		MenuAdapter adapter = new MenuAdapter(activity, 0, menus);
		// A header row is a plain MenuItems with white text and a hidden icon.
		MenuItems headerRow = (MenuItems) adapter.getView(0, null, null);
		assertEquals("KEY FEATURES", headerRow.getTvMenu().getText().toString());
		assertEquals(Color.WHITE, headerRow.getTvMenu().getCurrentTextColor());
		assertEquals(View.GONE, headerRow.getImgMenuIcon().getVisibility());
		// An item row is a MenuItemsParent whose icon holds the bitmap.
		MenuItemsParent itemRow = (MenuItemsParent) adapter.getView(1, null, null);
		assertEquals("MEDALS", itemRow.getTvMenuParent().getText().toString());
		assertNotNull(itemRow.getImgMenuIconParent().getDrawable());

		// A ListView hands each position back a recycled row of its own kind.
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		// Measuring and laying out make the list create and attach rows, so the next layout has
		// rows to recycle.
		int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		list.measure(size, size);
		list.layout(0, 0, 480, 480);
		// Reversing swaps which positions hold the header and the item. After relayout, position 0
		// must be an item row; reusing the header view there would fail the cast.
		Collections.reverse(menus);
		adapter.notifyDataSetChanged();
		list.measure(size, size);
		list.layout(0, 0, 480, 480);
		assertEquals("MEDALS", ((MenuItemsParent) list.getChildAt(0)).getTvMenuParent().getText().toString());
	}
}
