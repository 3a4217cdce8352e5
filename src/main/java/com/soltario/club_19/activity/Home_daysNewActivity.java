/*
 * Runs a two-page swipeable screen for the DaysNew fragments, with two tab buttons and two
 * indicator text views kept in line with the visible page. onCreate inflates activity_day_news and
 * calls bindUIViews. bindUIViews finds the back and search icons, runs initButtonAndFragment to
 * build the pages and start on page 0, and then registerUIAction attaches the listeners. Tab taps
 * move the pager only when the chosen page differs from currentIndex, and swipes update both index
 * fields directly. The header offers only back (finish) and search.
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

import com.soltario.club_19.Fragment.DaysNewHaoCheKuDongFragment;
import com.soltario.club_19.Fragment.DaysNewZiXunHuoDongFragment;
import com.soltario.club_19.R;

public class Home_daysNewActivity extends FragmentActivity implements View.OnClickListener {

	TextView frist, sencond;
	ImageView mBackImageView, mSearchImageView;
	
	/**
	 * Slot 0 is the howe_new_car tab for the first page and slot 1 is howe_old_car for the second.
	 */
	Button [] buttonArray = new Button[2];
	
	/**
	 * The adapter's page source: its length sets getCount and its order sets page order.
	 */
	Fragment [] fragmentArray = new Fragment[2];
	
	MyPagerCenterAdapter myPagerCenterAdapter;
	
	DaysNewZiXunHuoDongFragment ziXunHuoDongFragment;
	DaysNewHaoCheKuDongFragment haoCheKuFragment;
	
	private ViewPager mViewPagerCenter ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_news);
		
	bindUIViews();
	}
	
	
	void bindUIViews(){
		
		mViewPagerCenter = (ViewPager) findViewById(R.id.fragment_container);
		
		
		mBackImageView = (ImageView) findViewById(R.id.day_news_back);
		
		mSearchImageView = (ImageView) findViewById(R.id.day_news_search);
		
		initButtonAndFragment();
		
		// Runs after initButtonAndFragment, once the pager has its adapter.
		registerUIAction();
	}
	void registerUIAction(){
		
		mBackImageView.setOnClickListener(this);
		mSearchImageView.setOnClickListener(this);
		mViewPagerCenter.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	
	}
	
	/**
	 * Both fields start at 0, in line with setCurrentItem(0) during setup. A swipe sets both, and
	 * a tap sets selectedIndex first and currentIndex only after moving the pager.
	 */
	int currentIndex;
	int selectedIndex;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.day_news_search:
			startActivity(new Intent(Home_daysNewActivity.this, SearchActivity.class));
			break;
		case R.id.day_news_back:
			finish();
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
		
		ziXunHuoDongFragment = DaysNewZiXunHuoDongFragment.getInstance();
		haoCheKuFragment = DaysNewHaoCheKuDongFragment.getInstance();
		
		fragmentArray[0] = ziXunHuoDongFragment;
		fragmentArray[1] = haoCheKuFragment;
	
		
		// The two fragments must already be in fragmentArray, because getItem returns them from
		// there.
		myPagerCenterAdapter = new MyPagerCenterAdapter(getSupportFragmentManager());
		
		mViewPagerCenter.setAdapter(myPagerCenterAdapter);
		
		buttonArray[0].setSelected(true);
		// The first tab starts highlighted to match the pager being placed on item 0 just after.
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
		// Any id other than 0 is treated as the second tab. The active tab text becomes
		// rgb(201,21,32) and the other becomes rgb(128,125,125).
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
			// Each selection is logged at error level. A position other than 0 then counts as page
			// 1.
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
			// Keeping currentIndex in step with swipes lets a tap on the already-visible tab skip
			// moving the pager.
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
			// Example: the pager is showing page 1 and howe_new_car is tapped. selectedIndex
			// becomes 0 and differs from currentIndex 1, so the pager moves to 0 and currentIndex
			// is set to 0. A second tap on the same tab does nothing more.
			if (selectedIndex != currentIndex) {
				mViewPagerCenter.setCurrentItem(selectedIndex);
				currentIndex = selectedIndex;
			}
			
		}
	}
	
	/**
	 * Hands the FragmentManager fragments from fragmentArray. FragmentPagerAdapter only asks
	 * getItem for a position the manager has not yet stored.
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
			return fragmentArray[position];
		}
	}
	
}
