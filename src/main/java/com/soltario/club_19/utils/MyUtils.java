/*
 * Flips a RelativeLayout with a half-second rotation about the middle of its bottom edge: the out
 * call turns it from 0 to 180 degrees and the in call from 180 to 360. fillAfter keeps the final
 * angle, so an out call followed by an in call leaves the view upright again.
 */
package com.soltario.club_19.utils;

import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public class MyUtils {

	public static void startAnimOut(RelativeLayout mRlTop) {
		startAnimOut(mRlTop, 0);
	}

	public static void startAnimOut(RelativeLayout mRlTop, long delayTime) {
		RotateAnimation mFliper3 = new RotateAnimation(0, 180,
				mRlTop.getWidth() / 2, mRlTop.getHeight());
		mFliper3.setDuration(500);
		mFliper3.setFillAfter(true);
		mFliper3.setStartOffset(delayTime);
		mRlTop.startAnimation(mFliper3);
	}

	public static void startAnimIn(RelativeLayout mRlTop) {
		startAnimIn(mRlTop, 0);
		
	}

	public static void startAnimIn(RelativeLayout mRlTop, int delayTime) {
		RotateAnimation mFliper3 = new RotateAnimation(180, 360,
				mRlTop.getWidth() / 2, mRlTop.getHeight());
		mFliper3.setDuration(500);
		mFliper3.setFillAfter(true);
		mFliper3.setStartOffset(delayTime);
		mRlTop.startAnimation(mFliper3);
	}
}
