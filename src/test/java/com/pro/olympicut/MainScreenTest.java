/*
 * Covers the main screen as it opens on latest news: headline rows built from the default page,
 * refresh through the app icon, the empty and failed states and the offline dialog. It also covers
 * the double-back exit and reloading the interstitial when connectivity changes. Each test starts
 * from AppTest's pages with the gate open. It drives the activity through views or lifecycle calls
 * and reads results from views, Robolectric's dialog and toast records, and the shared
 * AdmobManager.
 */
package com.pro.olympicut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.dialog.CheckInternet;
import com.pro.olympicut.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

	@Test
	public void startShowsLatestNewsWithMenuBehindAndAdsLoaded() throws Exception {
		MainActivity activity = startMain();
		assertEquals("LATEST NEWS", text(activity, R.id.tvTitleBar));
		ListView list = activity.findViewById(R.id.lvbreaking);
		assertEquals(2, list.getAdapter().getCount());
		// Times pair with headlines by position, so the first date span belongs to the first
		// headline.
		assertEquals("Aug 14", text(row(list, 0), R.id.tvtime));
		assertEquals("Gold for the relay", text(row(list, 0), R.id.tvcontent));
		assertEquals("Diver wins", text(row(list, 1), R.id.tvcontent));
		// The progress dialog shown while loading must be dismissed once the list is filled.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		// BaseActivity.onCreate puts a MenuFragment behind the content and leaves the menu closed.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MenuFragment);
		assertEquals("AD", text(activity, R.id.adView));
		// The interstitial is loaded at start-up, so it is ready for the first tap.
		assertTrue(AdmobManager.getInstance(activity).adFull.isLoaded());
	}

	@Test
	public void refreshReloadsAndFailureShowsNoData() throws Exception {
		MainActivity activity = startMain();
		ListView list = activity.findViewById(R.id.lvbreaking);
		// A single headline now, so the refresh shows as the count dropping from 2 to 1.
		page(NEWS, "<h2 class='linkro-darkred'><a href='x'>Late winner</a></h2>"
				+ "<div class='channel-date-container sport'><span>Aug 15</span></div>");
		// The app icon reloads the current screen.
		activity.findViewById(R.id.imgMainApp).performClick();
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("Late winner", text(row(list, 0), R.id.tvcontent));

		// With the page gone the load fails: the list hides, the no-data text shows, and the
		// adapter stays in place with zero rows.
		remove(NEWS);
		activity.findViewById(R.id.imgMainApp).performClick();
		await(() -> list.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvdata).getVisibility());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void offlineRefreshShowsCheckInternetAndKeepsTheList() throws Exception {
		MainActivity activity = startMain();
		offline();
		// Offline, the refresh stops at the dialog, so the earlier two rows stay.
		activity.findViewById(R.id.imgMainApp).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInternet);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ListView list = activity.findViewById(R.id.lvbreaking);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void emptyHeadlineIsHiddenAndHeadlinesPastTheDatesHaveNoTime() throws Exception {
		// The first title is a single space, and there is only one date span for two headlines.
		page(NEWS, "<h2 class='linkro-darkred'><a href='x'> </a></h2><h2 class='linkro-darkred'><a href='y'>Diver wins</a></h2>"
				+ "<div class='channel-date-container sport'><span>Aug 15</span></div>");
		ListView list = startMain().findViewById(R.id.lvbreaking);
		View empty = row(list, 0);
		// A blank title hides its text view, while the time still shows.
		assertEquals(View.GONE, empty.findViewById(R.id.tvcontent).getVisibility());
		assertEquals("Aug 15", text(empty, R.id.tvtime));
		// Passing the blank row back as convertView checks that the adapter restores visibility
		// and clears the old time. The second headline has no date span, so its time must be
		// empty, not a leftover "Aug 15".
		View recycled = list.getAdapter().getView(1, empty, list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.tvcontent).getVisibility());
		assertEquals("Diver wins", text(recycled, R.id.tvcontent));
		assertEquals("", text(recycled, R.id.tvtime));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		MainActivity activity = startMain();
		// The first back press only shows the toast; a second within three seconds finishes the
		// activity.
		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAfterThreeSecondsOnlyAsksAgain() throws Exception {
		MainActivity activity = startMain();
		activity.onBackPressed();
		// A real sleep rather than idleFor, because the window is judged by wall time. After 3000
		// ms the second press starts a new window and only shows the toast again.
		Thread.sleep(3000);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void connectivityBroadcastLoadsAnInterstitialOnlyWhenNoneIsReady() throws Exception {
		MainActivity activity = startMain();
		AdmobManager manager = AdmobManager.getInstance(activity);
		PublisherInterstitialAd ready = manager.adFull;
		// With an ad already loaded, a connectivity change keeps the same instance; idleFor(0)
		// delivers the broadcast.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(0);
		assertSame(ready, manager.adFull);

		// Once adFull is cleared, the next broadcast creates and loads a new interstitial.
		manager.adFull = null;
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(0);
		assertNotSame(null, manager.adFull);
		assertTrue(manager.adFull.isLoaded());
	}
}
