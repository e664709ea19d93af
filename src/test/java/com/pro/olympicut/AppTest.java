/*
 * Gives every Robolectric test the same starting point. Before each test it rewrites the news page
 * and the first story in a temporary site directory and reopens the interstitial gate. The
 * directory and SiteServer are created only once through the static site field, so a file a test
 * writes or deletes stays that way for later tests unless rewritten. Tests shape what the app
 * fetches with page and remove, then drive it with startMain, tapMenu or awaitList. These lean on
 * await to pump the main looper while the background loads finish.
 */
package com.pro.olympicut;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pro.olympicut.activity.AdmobManager;
import com.pro.olympicut.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sites.SiteServer;

/**
 * What the tests share: the site stand-in serving pages that the tests write, and the app started
 * from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Paths under the site directory that the tests expect the news, schedule and medals screens
	 * to load.
	 */
	static final String NEWS = "/sport/olympics_2016/index.html";
	static final String SCHEDULE = "/sport/olympics-2016-schedule/index.html";
	static final String MEDALS = "/sport/olympics-2016-medals/index.html";
	/**
	 * Link of the first default headline; the tests expect its path part, /sport/story-1.html, to
	 * be looked up in the site directory.
	 */
	static final String STORY = "http://www.dailymail.co.uk/sport/story-1.html";
	private static File site;

	@Before
	public void serveSite() throws Exception {
		// Created once and then reused, which is why every test begins by rewriting the pages it
		// relies on.
		if (site == null) {
			site = Files.createTempDirectory("site").toFile();
			SiteServer.start(site);
		}
		// Two headlines and two date spans; the n-th span is expected as the n-th headline's time.
		// The second headline links to /sport/none.html, which is not written here, so opening it
		// fails until a test writes that file.
		page(NEWS, "<h2 class='linkro-darkred'><a href='" + STORY + "'>Gold for the relay</a></h2>"
				+ "<h2 class='linkro-darkred'><a href='http://www.dailymail.co.uk/sport/none.html'>Diver wins</a></h2>"
				+ "<div class='channel-date-container sport'><span>Aug 14</span><span>Aug 13</span></div>");
		// The script element lets tests check that scripts are stripped from the shown story.
		page("/sport/story-1.html", "<h1>Relay gold</h1><p>The team won.</p><script>steal()</script>");
		// Some tests shut this gate, and the manager is shared, so it is reopened before each
		// test. While it is open, the first menu or headline tap shows an interstitial, and the
		// screen changes only about 700 ms later.
		AdmobManager.getInstance(null).allowShowQCFull = true;
	}

	static void page(String path, String body) throws Exception {
		File file = new File(site, path);
		// File(parent, child) treats the leading slash as relative, so the file lands inside site;
		// mkdirs creates nested folders such as /sport/olympics_2016.
		file.getParentFile().mkdirs();
		// Wrapped in html and body tags and written as UTF-8; Files.write replaces any earlier
		// file at that path.
		Files.write(file.toPath(), ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	static void remove(String path) {
		// The next request for this path then fails; delete simply returns false when the file is
		// already gone.
		new File(site, path).delete();
	}

	/** Runs the main looper until the condition holds, while the requests answer. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// The 10 s limit is wall time. The condition is tested before the limit, so a condition
		// that already holds returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idle runs what is already posted to the main thread, such as results handed back by
			// background loads; the short real sleep gives those loads time to finish, since they
			// do not move with the looper.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, SmartNetworkUtility.isConnected returns false, and the tests
		// expect the CheckInternet dialog instead of a request.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static void idleFor(long millis) {
		// Moves the looper's clock ahead and runs whatever falls due, so the 700 ms screen switch
		// or the four-minute gate happens without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(View root, int id) {
		// Throws ClassCastException when the view is not a TextView and NullPointerException when
		// the id is absent.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static View row(ListView list, int position) {
		// Asks the adapter for a new row with no view to recycle, so it works for positions off
		// screen and never returns the list's own child.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a row of the side menu, opening the menu first with its icon. */
	static void tapMenu(MainActivity activity, int position) {
		// The icon toggles the menu, so clicking it while the menu is open would close it.
		if (!activity.getSlidingMenu().isMenuShowing()) {
			activity.findViewById(R.id.imgMainMenu).performClick();
		}
		ListView menu = activity.findViewById(R.id.lvMenuOption);
		// The position is also passed as the id, so handlers that read either see the same number.
		menu.performItemClick(row(menu, position), position, position);
		// Runs what the click posted; delayed steps still need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the screen's list has its rows or its no-data text shows. */
	static ListView awaitList(Activity activity, int listId) throws InterruptedException {
		ListView list = activity.findViewById(listId);
		// Returns at once when the list already has an adapter, so after a first fill it does not
		// wait for a reload; tests that wait on a reload check the adapter or visibility
		// themselves.
		await(() -> list.getAdapter() != null || activity.findViewById(R.id.tvdata).getVisibility() == View.VISIBLE);
		return list;
	}

	static MainActivity startMain() throws InterruptedException {
		// setup runs create, start, postCreate and resume and makes the activity visible, so the
		// first news load begins here.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		awaitList(activity, R.id.lvbreaking);
		return activity;
	}
}
