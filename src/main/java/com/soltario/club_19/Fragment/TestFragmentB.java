/*
 * Inflates a test layout and looks up its DrawerLayout into dl. lazyload is empty, so this page
 * never loads data. getInstance caches one instance in a static field, and nothing in this class
 * clears it.
 */
package com.soltario.club_19.Fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltario.club_19.R;

public class TestFragmentB extends BaseLazyFragment {

	private View layout;

	public static TestFragmentB hallInfoFragment;

	public static TestFragmentB getInstance() {
		if (hallInfoFragment == null) {
			hallInfoFragment = new TestFragmentB();
		}
		return hallInfoFragment;
	}

	DrawerLayout dl;

	@Override
	protected void lazyload() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = inflater.inflate(R.layout.fragment_test, null);

		findview();

		return layout;
	}

	private void findview() {

		// dl is only stored here; nothing else in this class uses it.
		dl = (DrawerLayout) layout.findViewById(R.id.drawer_layout);

	}

}
