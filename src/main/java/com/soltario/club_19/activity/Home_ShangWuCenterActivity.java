/*
 * Runs a screen with two swipeable fragment pages and a pair of tab buttons, keeping the pager,
 * the tab text colours and the two indicator text views in step. onCreate inflates the layout,
 * then bindUIViews looks up the header icons and calls initButtonAndFragment, which fills the
 * fragment array, attaches the adapter and shows page 0. registerUIAction then wires the icons and
 * the page-change listener. Swipes and tab taps share the selectedIndex and currentIndex fields.
 * The header icons close the screen or open the release and search screens.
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

import com.soltario.club_19.Fragment.ShangWuPersonReleaseFragment;
import com.soltario.club_19.Fragment.ShangWuPingTaiReleaseFragment;
import com.soltario.club_19.R;

public class Home_ShangWuCenterActivity extends FragmentActivity implements View.OnClickListener {

	TextView frist, sencond;
	ImageView mBackImageView, mSearchImageView, mAddImageView;
	
	/**
	 * Index matches pager position: slot 0 holds the howe_new_car button (page 0) and slot 1 the
	 * howe_old_car button (page 1).
	 */
	Button [] buttonArray = new Button[2];
	
	/**
	 * The adapter serves pages straight from this array, so its length of 2 is the page count and
	 * its order is the page order.
	 */
	Fragment [] fragmentArray = new Fragment[2];
	
	MyPagerCenterAdapter myPagerCenterAdapter;
	
	ShangWuPingTaiReleaseFragment pingTaiReleaseFragment;
	ShangWuPersonReleaseFragment personReleaseFragment;
	
	private ViewPager mViewPagerCenter ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_center);
		
	bindUIViews();
	}
	
	
	void bindUIViews(){
		
		mViewPagerCenter = (ViewPager) findViewById(R.id.fragment_container);
		
		
		mBackImageView = (ImageView) findViewById(R.id.business_center_back);
		
		mSearchImageView = (ImageView) findViewById(R.id.business_center_search);
		
		mAddImageView = (ImageView) findViewById(R.id.business_center_add);
		
		initButtonAndFragment();
		
		// Listeners are attached last, once initButtonAndFragment has finished setting up the tabs
		// and the adapter.
		registerUIAction();
	}
	void registerUIAction(){
		
		mAddImageView.setOnClickListener(this);
		mBackImageView.setOnClickListener(this);
		mSearchImageView.setOnClickListener(this);
		
		mViewPagerCenter.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	
	}
	
	/**
	 * currentIndex is the page the pager was last recorded on, and selectedIndex is the page the
	 * latest swipe or tap chose. Both start at 0, which matches the page set in
	 * initButtonAndFragment.
	 */
	int currentIndex;
	int selectedIndex;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.business_center_back:
			finish();
			break;
		case R.id.business_center_add:
			
			startActivity(new Intent(Home_ShangWuCenterActivity.this, ZiXunReleaseActivity.class));
			break;
		case R.id.business_center_search:
			startActivity(new Intent(Home_ShangWuCenterActivity.this, SearchActivity.class));
			break;
		default:
			break;
		}
	}
	
	private void initButtonAndFragment() {
		buttonArray[0] = (Button) findViewById(R.id.howe_new_car);
		buttonArray[1] = (Button) findViewById(R.id.howe_old_car);
		
		frist = (TextView) findViewById(R.id.frist);
		sencond = (TextView) findViewById(R.id.sencond);
		
		pingTaiReleaseFragment = ShangWuPingTaiReleaseFragment.getInstance();
		personReleaseFragment = ShangWuPersonReleaseFragment.getInstance();
		
		// The array must be filled before setAdapter, because the adapter's getItem reads from it.
		fragmentArray[0] = pingTaiReleaseFragment;
		fragmentArray[1] = personReleaseFragment;
	
		
		myPagerCenterAdapter = new MyPagerCenterAdapter(getSupportFragmentManager());
		
		mViewPagerCenter.setAdapter(myPagerCenterAdapter);
		
		// The starting state mirrors page 0: the first tab is selected and highlighted, and the
		// pager is put on item 0.
		buttonArray[0].setSelected(true);
		setButtonTextColor(0);
		mViewPagerCenter.setCurrentItem(0);
		addListener();
	}
	//添加点击监听
	private void addListener() {
		MyListener myListener = new MyListener();
		for (Button button : buttonArray) {
			button.setOnClickListener(myListener);
		}
	}
	
	//设置按钮文字的颜色
	private void setButtonTextColor(int id) {
		// Any id other than 0 highlights button 1. The chosen tab gets rgb(201,21,32) and the
		// other gets rgb(128,125,125).
		if (id==0) {
			buttonArray[0].setTextColor(Color.rgb(201,21,32));
			buttonArray[1].setTextColor(Color.rgb(128,125,125));
			
		}else{
			buttonArray[1].setTextColor(Color.rgb(201,21,32));
			buttonArray[0].setTextColor(Color.rgb(128,125,125));
		}
	}
	
	
	
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageSelected(int arg0) {
			// Logs each selection at error level. Any position other than 0 is then handled as
			// page 1.
			Log.e("this position is","position=" + arg0);
			//frist,sencond文字的显示
			if (arg0==0) {
				frist.setVisibility(View.VISIBLE);
				sencond.setVisibility(View.INVISIBLE);
				selectedIndex = 0;
				setButtonTextColor(selectedIndex);
			}else {
				frist.setVisibility(View.INVISIBLE); 
				sencond.setVisibility(View.VISIBLE);
				selectedIndex = 1;
				setButtonTextColor(selectedIndex);
			}
			// Recording the page here means a later tap on the tab already showing skips
			// setCurrentItem.
			currentIndex = selectedIndex;
			}
	
			
		}
	
	//注册按钮的监听
	class MyListener implements View.OnClickListener{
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
			// Example: the pager is on page 0 (currentIndex 0) and the user taps howe_old_car.
			// selectedIndex becomes 1, which differs from 0, so setCurrentItem(1) runs. ViewPager
			// then calls onPageSelected(1), which reapplies the same visibility and colours.
			if (selectedIndex != currentIndex) {
				mViewPagerCenter.setCurrentItem(selectedIndex);
				currentIndex = selectedIndex;
			}
			
		}
	}
	
	/**
	 * FragmentPagerAdapter asks getItem only for positions its FragmentManager has no fragment for
	 * yet, so the array instances are handed over once per position.
	 */
	private class MyPagerCenterAdapter extends FragmentPagerAdapter{

		public MyPagerCenterAdapter(FragmentManager fm) {
			super(fm);
		} 
		
		@Override
		public int getCount() {  // 返回子 Fragment 的个数
			return fragmentArray.length;
		}
		@Override
		public Fragment getItem(int position) { // 返回指定位置的 Fragment
			// Position ranges from 0 to getCount()-1, so it stays inside the two-slot array.
			return fragmentArray[position];
		}
	}
	
}
