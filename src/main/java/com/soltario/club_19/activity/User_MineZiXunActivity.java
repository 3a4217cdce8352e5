/*
 * Shows a two-tab screen in which two title buttons and a swipeable ViewPager both switch between
 * two fragments. onCreate sets the layout and then bindUIViews finds the views, builds the
 * fragments and adapter, and registers the listeners, in that order. A button tap and a page swipe
 * do the same work: they highlight one button's text, show one of the two divider views and record
 * the index. selectedIndex and currentIndex are shared by both listeners so the pager is only
 * moved when the tapped tab differs from the page already shown. The back icon closes the screen
 * and the add icon opens ZiXunReleaseActivity.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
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
import android.widget.TextView;

import com.soltario.club_19.Fragment.MineZiXunIJionFragment;
import com.soltario.club_19.Fragment.MineZiXunIReleaseFragment;
import com.soltario.club_19.R;

public class User_MineZiXunActivity extends FragmentActivity implements View.OnClickListener{

	/** 标题按钮-图标 */
	Button[] buttonArray = new Button[2];
	/** 填充区-Fragment集合 */
	MineZiXunIJionFragment iJoinFragment;
	MineZiXunIReleaseFragment iReleaseFragment;
	/**
	 * Index 0 holds the join fragment and index 1 the release fragment; the same indices are used
	 * for pager positions, buttonArray entries and the colour and divider choice.
	 */
	Fragment[] fragmentArray = new Fragment[2];
	/** 两个子比项的分割点 */
	TextView frist;
	/**
	 * After each switch exactly one of frist (tab 0) and sencond (tab 1) is visible.
	 */
	TextView sencond;
	/** 中间填充区-ViewPager & 适配器 */
	private ViewPager mViewPagerCenter;
	MyPagerCenterAdapter myPagerCenterAdapter;
	/** 标题按钮索引 */
	int selectedIndex;
	/**
	 * Page the pager is known to show; MyListener compares it with selectedIndex so that tapping
	 * the tab already shown does not call setCurrentItem.
	 */
	int currentIndex;
	ImageView mBackImageView;
	ImageView mAddImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_zixun);
		bindUIViews();
	}

	void bindUIViews() {
		// 填充区-容器
		mViewPagerCenter = (ViewPager) findViewById(R.id.fragment_container);
		mBackImageView = (ImageView) findViewById(R.id.mine_zixun_back);
		mAddImageView = (ImageView) findViewById(R.id.mine_zixun_add);
		// Views must be found first, since initButtonAndFragment uses mViewPagerCenter and
		// registerUIAction uses the two image views.
		initButtonAndFragment();
		registerUIAction();
	}

	/** 初始化两个按钮-图标及对应Fragment内容 */
	private void initButtonAndFragment() {

		// 标题按钮-图标
		buttonArray[0] = (Button) findViewById(R.id.howe_new_car);
		buttonArray[1] = (Button) findViewById(R.id.howe_old_car);

		frist=(TextView) findViewById(R.id.frist);
		sencond=(TextView) findViewById(R.id.sencond);



		// 填充区-Fragment集合
		iJoinFragment = MineZiXunIJionFragment.getInstance();
		iReleaseFragment = MineZiXunIReleaseFragment.getInstance();

		fragmentArray[0] = iJoinFragment;
		fragmentArray[1] = iReleaseFragment;

		// 填充区-适配器
		myPagerCenterAdapter = new MyPagerCenterAdapter(
				getSupportFragmentManager());
		mViewPagerCenter.setAdapter(myPagerCenterAdapter);

		// 初始化默认为Tab0
		buttonArray[0].setSelected(true);
		setButtonTextColor(0);
		// The page-change listener is attached later in registerUIAction, so the dividers'
		// starting visibility comes from the layout rather than from onPageSelected.
		mViewPagerCenter.setCurrentItem(0);

		// 添加监听器
		addListener();

	}

	/** 监听器应用于每一个按钮 */
	private void addListener() {
		MyListener myListener = new MyListener();
		for (Button button : buttonArray) {
			// One shared listener serves both buttons and tells them apart by view id.
			button.setOnClickListener(myListener);
		}
	}

	/**
	 * 改变按钮文字颜色
	 *
	 */
	private void setButtonTextColor(int id) {
		// 0 makes button 0 red and button 1 grey; any other value makes button 1 red and button 0
		// grey.
		if (id == 0) {
			buttonArray[0].setTextColor(Color.rgb(201, 21, 32));
			buttonArray[1].setTextColor(Color.rgb(128, 125, 125));
		} else {
			buttonArray[1].setTextColor(Color.rgb(201, 21, 32));
			buttonArray[0].setTextColor(Color.rgb(128, 125, 125));
		}
	}

	void registerUIAction() {
		mBackImageView.setOnClickListener(this);
		mAddImageView.setOnClickListener(this);
		// 此方法已仅确保mViewPagerCenter位置正确
		mViewPagerCenter
				.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_zixun_back:
			this.finish();
			break;
		case R.id.mine_zixun_add:
			startActivity(new Intent(this,ZiXunReleaseActivity.class));
			break;
		default:
		break;
		}
	}

	// -----------------------------------------------------------------------
	// 以下为ViewPager.Button各事件监听器
	// -----------------------------------------------------------------------

	private class MyPagerCenterAdapter extends FragmentPagerAdapter {

		public MyPagerCenterAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Always 2, and getItem hands back the same fragment instances held in fragmentArray
			// instead of creating new ones.
			return fragmentArray.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentArray[position];
		}
	}

	/**
	 * 页卡滑动事件监听器ViewPager.OnPageChangeListener
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

			Log.e("this position is", "position=" + position);
			// Any position other than 0 is treated as tab 1, which covers both pages since the
			// adapter has only two.
			if (position == 0) {
				frist.setVisibility(View.VISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				selectedIndex = 0;
				setButtonTextColor(selectedIndex);
			} else {
				frist.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.VISIBLE);
				selectedIndex = 1;
				setButtonTextColor(selectedIndex);

			}
			// 无论何种方式切换，均需确保mViewPagerCenter位置正确
			currentIndex = selectedIndex;

		}
	}

	/**
	 * 标题按钮监听器OnClickListener
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.howe_new_car:
				frist.setVisibility(View.VISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				selectedIndex = 0;
				setButtonTextColor(selectedIndex);
				break;
			case R.id.howe_old_car:
				frist.setVisibility(View.INVISIBLE);
				sencond.setVisibility(View.VISIBLE);
				selectedIndex = 1;
				setButtonTextColor(selectedIndex);
				break;
			default:
				break;
			}

			// A click on an unknown id leaves selectedIndex unchanged, so nothing moves;
			// setCurrentItem also fires onPageSelected, which repeats the colour and divider work
			// and sets currentIndex again.
			if (selectedIndex != currentIndex) {

				mViewPagerCenter.setCurrentItem(selectedIndex);
				currentIndex = selectedIndex;
			}
		}
	}
	boolean flag= false;

	@Override
	public void onResume() {
		super.onResume();

		flag=true;
	}

}
