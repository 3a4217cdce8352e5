/*
 * Hosts three fragments in a ViewPager with three tab buttons; a button click or a swipe sets
 * selectedIndex, recolors the buttons (red for the selected one, grey for the others) and shows
 * one of three TextView markers. currentIndex tracks the page shown, so a button click moves the
 * pager only when it differs. The static relativeTop and relativeItem let setState show or hide
 * the header area without an instance, and onDestroy clears them only if they still belong to this
 * activity.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltario.club_19.Fragment.JingCaiHuoDongHotVedioFragment;
import com.soltario.club_19.Fragment.JingCaiHuoDongHuiGuFragment;
import com.soltario.club_19.Fragment.JingCaiHuoDongYuGaoFragment;
import com.soltario.club_19.Fragment.UserCenterFragment;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;

public class Home_JingCaiHuoDongActivity extends FragmentActivity implements
		View.OnClickListener {
	ImageView mBackImageView, mSearchImageView;
	private ViewPager mViewPagerCenter;
	UserCenterFragment userCenterFragment;
	MyPagerCenterAdapter myPagerCenterAdapter;
	/**
	 * Positions 0, 1 and 2 match fragmentArray and the pager pages.
	 */
	Button[] buttonArray = new Button[3];
	UserCenterFragment centerFragment;
	JingCaiHuoDongHotVedioFragment hotVedioFragment;
	JingCaiHuoDongYuGaoFragment huoDongYuGaoFragment;
	JingCaiHuoDongHuiGuFragment huoDongHuiGuFragment;
	// 存放碎片数组
	Fragment[] fragmentArray = new Fragment[3];
	// 选中的位置
	int selectedIndex;
	// 当前位置
	int currentIndex;
	/**
	 * These are static so setState can be called without an instance. They point to the views of
	 * the most recently created activity until it is destroyed.
	 */
	static RelativeLayout relativeTop, relativeItem;
	TextView frist, sencond, three;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wonderful_event);
		// Sets the shared application flag to 1 whenever this screen is created.
		MainApplication.mCurrentVideoStats = 1;
		bindUIViews();

	}

	// 找到所用的views
	void bindUIViews() {

		mViewPagerCenter = (ViewPager) findViewById(R.id.fragment_container);
		mBackImageView = (ImageView) findViewById(R.id.wonderful_event_back);
		mSearchImageView = (ImageView) findViewById(R.id.wonderful_event_search);
		relativeTop = (RelativeLayout) findViewById(R.id.jingcai_huodong_top);
		relativeItem = (RelativeLayout) findViewById(R.id.jingcai_huodong_item);
		// With three pages, a limit of 2 keeps every page alive whichever one is shown.
		mViewPagerCenter.setOffscreenPageLimit(2);
		initButtonAndFragment();

		registerUIAction();

	}

	// 找到所用的头的文字并创建碎片
	private void initButtonAndFragment() {
		buttonArray[0] = (Button) findViewById(R.id.howe_old_car);
		buttonArray[1] = (Button) findViewById(R.id.howe_new_car);
		buttonArray[2] = (Button) findViewById(R.id.howe_hot_vedio);
		frist = (TextView) findViewById(R.id.frist);
		sencond = (TextView) findViewById(R.id.sencond);
		three = (TextView) findViewById(R.id.three);
		huoDongYuGaoFragment = JingCaiHuoDongYuGaoFragment.getInstance();
		huoDongHuiGuFragment = JingCaiHuoDongHuiGuFragment.getInstance();
		hotVedioFragment = JingCaiHuoDongHotVedioFragment.getInstance();

		fragmentArray[0] = huoDongYuGaoFragment;
		fragmentArray[1] = huoDongHuiGuFragment;
		fragmentArray[2] = hotVedioFragment;
		myPagerCenterAdapter = new MyPagerCenterAdapter(
				getSupportFragmentManager());
		mViewPagerCenter.setAdapter(myPagerCenterAdapter);

		// Starts on page 0 with the first button selected and colored.
		buttonArray[0].setSelected(true);
		setButtonTextColor(0);
		mViewPagerCenter.setCurrentItem(0);

		addListener();

	}

	private void addListener() {
		Button btn;
		MyListener myListener = new MyListener();
		// The bound 3 matches the size of buttonArray; each button shares one listener.
		for (int i = 0; i < 3; i++) {
			btn = buttonArray[i];
			btn.setOnClickListener(myListener);
		}

	}

	// 设置所选文字的颜色
	private void setButtonTextColor(int id) {
		if (id == 0) {
			buttonArray[0].setTextColor(Color.rgb(201, 21, 32));
			buttonArray[1].setTextColor(Color.rgb(128, 125, 125));
			buttonArray[2].setTextColor(Color.rgb(128, 125, 125));
			setVideoNotPlay();

		} else if (id == 1) {

			buttonArray[0].setTextColor(Color.rgb(128, 125, 125));
			buttonArray[1].setTextColor(Color.rgb(201, 21, 32));
			buttonArray[2].setTextColor(Color.rgb(128, 125, 125));
			setVideoNotPlay();

		} else if (id == 2) {
			buttonArray[2].setTextColor(Color.rgb(201, 21, 32));
			buttonArray[1].setTextColor(Color.rgb(128, 125, 125));
			buttonArray[0].setTextColor(Color.rgb(128, 125, 125));

		}

	}

	void registerUIAction() {
		mBackImageView.setOnClickListener(this);
		mSearchImageView.setOnClickListener(this);
		mViewPagerCenter.addOnPageChangeListener(new MyPagerOnPageChangeListener());

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wonderful_event_back:
			finish();
			break;

		case R.id.wonderful_event_search:
			startActivity(new Intent(Home_JingCaiHuoDongActivity.this,
					SearchActivity.class));
			break;
		}
	}

	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Page to marker: 0 shows sencond, 1 shows frist, 2 shows three, the other two hidden.
		 */
		public void onPageSelected(int position) {
			Log.e("this position is", "position=" + position);
			if (position == 0) {
				frist.setVisibility(View.INVISIBLE);
				three.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.VISIBLE);
				selectedIndex = 0;
				setButtonTextColor(selectedIndex);
			} else if (position == 1) {
				frist.setVisibility(View.VISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				three.setVisibility(View.INVISIBLE);
				selectedIndex = 1;
				setButtonTextColor(selectedIndex);
			} else if (position == 2) {
				frist.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				three.setVisibility(View.VISIBLE);
				selectedIndex = 2;
				setButtonTextColor(selectedIndex);
			}
			// Keeps currentIndex in step with swipes, so tapping the tab of the page already shown
			// does not call setCurrentItem again.
			currentIndex = selectedIndex;

		}

	}

	private class MyPagerCenterAdapter extends FragmentPagerAdapter {

		public MyPagerCenterAdapter(FragmentManager fm) {
			super(fm);
		}

		public int getCount() {
			return fragmentArray.length;
		}

		@Override
		public android.support.v4.app.Fragment getItem(int arg0) {
			return fragmentArray[arg0];
		}
	}

	// 按钮的Listener，处理点击事件
	class MyListener implements View.OnClickListener {

		/**
		 * Button to index: howe_old_car 0, howe_new_car 1, howe_hot_vedio 2. For example, on page
		 * 0 a tap on howe_hot_vedio gives selectedIndex 2, which differs from 0, so the pager
		 * moves to page 2 and onPageSelected repeats the same updates.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.howe_new_car:
				frist.setVisibility(View.VISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				three.setVisibility(View.INVISIBLE);
				selectedIndex = 1;
				setButtonTextColor(selectedIndex);
				break;
			case R.id.howe_old_car:
				frist.setVisibility(View.INVISIBLE);
				three.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.VISIBLE);
				selectedIndex = 0;
				setButtonTextColor(selectedIndex);
				break;
			case R.id.howe_hot_vedio:
				frist.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				three.setVisibility(View.VISIBLE);
				selectedIndex = 2;
				setButtonTextColor(selectedIndex);
				break;
			}

			// 哪个被选中跳到哪个碎片
			if (selectedIndex != currentIndex) {
				mViewPagerCenter.setCurrentItem(selectedIndex);
				currentIndex = selectedIndex;
			}
		}

	}

	/**
	 * The superclass is called in both branches; only when page 2 is not shown does
	 * setVideoNotPlay run first.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (currentIndex == 2) {
			super.onConfigurationChanged(newConfig);
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
		} else {
			setVideoNotPlay();
			super.onConfigurationChanged(newConfig);
		}

	}

	private void setVideoNotPlay() {
	}

	@Override
	protected void onDestroy() {
		// Compares the static field with this activity's own view so that destroying an older
		// activity does not clear the views of a newer one.
		if (relativeTop == findViewById(R.id.jingcai_huodong_top)) {
			relativeTop = null;
			relativeItem = null;
		}
		super.onDestroy();
	}

	/**
	 * Needs an activity that has already run bindUIViews. Before that, and after that activity is
	 * destroyed, both static fields are null and the call does nothing.
	 */
	public static void setState(boolean flag) {
		if (relativeTop == null || relativeItem == null) {
			return;
		}
		// true shows both views; false uses GONE so they take no layout space.
		if (flag) {
			relativeTop.setVisibility(View.VISIBLE);
			relativeItem.setVisibility(View.VISIBLE);
		} else {
			relativeTop.setVisibility(View.GONE);
			relativeItem.setVisibility(View.GONE);
		}

	}

}
