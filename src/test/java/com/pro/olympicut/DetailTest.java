/*
 * Checks the story screen a tapped headline opens: the cleaned HTML it gives the WebView, the
 * no-data state for empty or missing stories, reload, back and offline handling. Each test starts
 * the main screen and taps a headline. It then builds the detail activity from the Intent the tap
 * started and waits until the WebView gets data or the no-data text shows. Tests rewrite or remove
 * the linked story file to steer each case.
 */
package com.pro.olympicut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.DetailBreakingActivity;
import com.pro.olympicut.activity.MainActivity;
import com.pro.olympicut.dialog.CheckInternet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class DetailTest extends AppTest {

	/** Taps a headline and opens the detail screen that the tap starts. */
	private static DetailBreakingActivity openHeadline(int position) throws InterruptedException {
		MainActivity main = startMain();
		ListView list = main.findViewById(R.id.lvbreaking);
		list.performItemClick(row(list, position), position, position);
		// The gate is open by default, so the tap first shows an interstitial, and the detail
		// screen starts only after 700 ms.
		idleFor(700);
		// Robolectric records the start instead of launching, so the activity is built by hand
		// from that Intent and keeps whatever the tap put in its extras.
		Intent started = shadowOf(main).getNextStartedActivity();
		DetailBreakingActivity detail = Robolectric.buildActivity(DetailBreakingActivity.class, started).setup().get();
		// Either outcome ends the wait, so callers assert which one happened.
		await(() -> shadowOf((WebView) detail.findViewById(R.id.wvDetailTamly)).getLastLoadData() != null
				|| detail.findViewById(R.id.tvdata).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static String shown(DetailBreakingActivity detail) {
		// Throws NullPointerException when nothing has been loaded, so call it only once loaded
		// data has been seen.
		return shadowOf((WebView) detail.findViewById(R.id.wvDetailTamly)).getLastLoadData().data;
	}

	@Test
	public void headlineOpensTheCleanedStoryAfterTheInterstitial() throws Exception {
		DetailBreakingActivity detail = openHeadline(0);
		assertEquals("BREAKING NEWS DETAILS", text(detail, R.id.tvTitleBar));
		// Showing the interstitial shuts the gate in the same shared manager.
		assertFalse(AdmobManager.getInstance(detail).allowShowQCFull);
		String html = shown(detail);
		assertTrue(html, html.contains("Relay gold") && html.contains("The team won."));
		// The story page holds a script, and its code must not reach the WebView.
		assertFalse(html, html.contains("steal()"));
		assertEquals(View.GONE, detail.findViewById(R.id.tvdata).getVisibility());
		// Holds only in a debug build, since logD writes nothing otherwise. The first entry under
		// the tag must be the detail screen's report.
		assertEquals("Screen: DetailBreaking", ShadowLog.getLogsForTag("olympicut").get(0).msg);
	}

	@Test
	public void emptyOrFailedStoryShowsNoDataAndReloadRetries() throws Exception {
		// With the gate shut, the tap starts the detail screen with no interstitial.
		AdmobManager.getInstance(null).allowShowQCFull = false;
		// An empty body counts as no story: the no-data text shows and the WebView hides.
		page("/sport/none.html", "");
		DetailBreakingActivity detail = openHeadline(1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tvdata).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.wvDetailTamly).getVisibility());

		page("/sport/none.html", "<p>Diver wins gold.</p>");
		// Reload fetches the link again, so the rewritten file now shows and the no-data text
		// hides.
		detail.findViewById(R.id.imgreload).performClick();
		await(() -> detail.findViewById(R.id.wvDetailTamly).getVisibility() == View.VISIBLE);
		assertTrue(shown(detail).contains("Diver wins gold."));
		assertEquals(View.GONE, detail.findViewById(R.id.tvdata).getVisibility());

		// With the file deleted the fetch fails, and that must also end in the no-data state
		// rather than keeping the old story.
		remove("/sport/none.html");
		detail.findViewById(R.id.imgreload).performClick();
		await(() -> detail.findViewById(R.id.tvdata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.wvDetailTamly).getVisibility());
	}

	@Test
	public void storyLinkWithItsOwnQueryCharactersIsFetchedWhole() throws Exception {
		// The &amp; entity decodes to a plain &, so the link ends in q&a.html. The page must be
		// found under that exact name, which means the text after & is neither dropped nor read as
		// a query.
		page(NEWS, "<h2 class='linkro-darkred'><a href='http://www.dailymail.co.uk/sport/q&amp;a.html'>Q&amp;A</a></h2>"
				+ "<div class='channel-date-container sport'><span>Aug 14</span></div>");
		page("/sport/q&a.html", "<p>The coach answers.</p>");
		assertTrue(shown(openHeadline(0)).contains("The coach answers."));
	}

	@Test
	public void backIconAndBackCloseTheStory() throws Exception {
		DetailBreakingActivity detail = openHeadline(0);
		detail.findViewById(R.id.imgDetailBack).performClick();
		// Both the back icon and system back finish the activity; the second check opens a fresh
		// detail screen because the first one is already finishing.
		assertTrue(detail.isFinishing());
		detail = openHeadline(0);
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void offlineStoryShowsCheckInternet() throws Exception {
		DetailBreakingActivity detail = openHeadline(0);
		// Going offline after the story loaded makes reload show CheckInternet instead of
		// fetching.
		offline();
		detail.findViewById(R.id.imgreload).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInternet);
	}
}
