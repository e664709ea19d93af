// Stand-in for ActionBarSherlock's SherlockFragment (served only as an apklib, which a plain
// Maven build can't use): the support-library Fragment that the app's fragments extend.
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

public class SherlockFragment extends Fragment {
}
