/*
 * Activity whose view-binding and UI-action hooks are both empty.
 */
package com.soltario.club_19.activity;

public class CarDetailsActivity extends BaseActivity {

	@Override
	void bindUIViews() {
	}

	@Override
	void registerUIAction() {
	}

}
