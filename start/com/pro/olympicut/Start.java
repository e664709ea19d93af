package com.pro.olympicut;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pro.olympicut.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sites.SiteServer;

/**
 * The start, not a test: Robolectric, the app's host here, creates the launcher activity
 * MainActivity through its lifecycle while the site stand-in serves the sample pages in
 * stubs/sample, then this prints what the screen shows: the title bar and one line a row.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		SiteServer.start(new File("stubs/sample"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvbreaking);
		TextView tvdata = activity.findViewById(R.id.tvdata);
		long end = System.currentTimeMillis() + 20000;
		while (list.getAdapter() == null && tvdata.getVisibility() != View.VISIBLE
				&& System.currentTimeMillis() < end) {
			// Robolectric holds main-thread work in a queue, so idle() runs whatever the
			// background loads have posted back, and the sleep gives those threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println(((TextView) activity.findViewById(R.id.tvTitleBar)).getText());
		if (tvdata.getVisibility() == View.VISIBLE) {
			System.out.println(tvdata.getText());
		}
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Passing no view to reuse asks the adapter to build a new row for each index.
			View row = adapter.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.tvtime)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.tvcontent)).getText());
		}
		SiteServer.stop();
	}
}
