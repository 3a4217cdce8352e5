/*
 * Hosts the ranking screen. A three-button tab bar switches among the credit, activity and
 * local-lord ranking fragments held in fragmentArray, inside a child fragment container. On view
 * creation it shows the ranking area, adds the credit fragment and wires the buttons. MyListener
 * then adds each other fragment the first time it is chosen and swaps visibility, keeping
 * currentIndex, button selection and visibility hints in step. setShowInfo can replace the ranking
 * area with a prompt whose button leads to registration or a membership upgrade.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.RegisterActivity;
import com.soltario.club_19.activity.RegisterVipUserActivity;
import com.soltario.club_19.activity.TopJieShaoActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;

import java.lang.reflect.Field;

/**
 * 排行榜 3个按钮
 * 
 */
public class TopFragment extends BaseLazyFragment {
	/**
	 * Lazily created shared instance. getInstance returns this same object until that instance is
	 * destroyed.
	 */
	public static TopFragment topFragment = null;

	private View layout;
	TopCreditFragment creditFragment;
	TopActiveFragment activeFragment;
	TopLocalLordFragment localLordFragment;
	private boolean isPrepared;//是否准备好加载数据
	
	ImageView mImageviewRight;
	RelativeLayout mPtRelativeView;
	LinearLayout mVipLinearView;
	LinearLayout mVipShowInfo;

	Button one, two, three;

	/**
	 * Index 0, 1, 2 matches top_1, top_2, top_3 and the same slots of fragmentArray, so one index
	 * picks both a button and its fragment.
	 */
	Button[] buttonArray = new Button[3];

	Fragment[] fragmentArray = new Fragment[3];
	/**
	 * Starts at 0, matching the credit fragment that initButtonAndFragment adds first.
	 */
	int currentIndex;// 当前的Fragment
	int selectedIndex;// 被点击的
	Button mPtButton;
	TextView mPtText;

	public static TopFragment getInstance() {
		if (topFragment == null) {
			topFragment = new TopFragment();
		}
		return topFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (topFragment == this) {
			topFragment = null;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_top, null);
		findview();
		return layout;
	}

	private void findview() {
		mImageviewRight = (ImageView) layout.findViewById(R.id.top_top_jieshao);
		mPtRelativeView = (RelativeLayout) layout.findViewById(R.id.pt_show);
		mPtButton = (Button) layout.findViewById(R.id.pt_show_button);
		mPtText = (TextView) layout.findViewById(R.id.pt_show_text);
		mVipLinearView = (LinearLayout) layout.findViewById(R.id.vip_show);
		mVipShowInfo = (LinearLayout) layout.findViewById(R.id.fragment_container);
		// Always shows the ranking area here; the prompt appears only through setShowInfo(false,
		// ...), as showView does for guests and non-VIP users.
		setShowInfo(true, "", "");
		initButtonAndFragment();
	}
 
	private void initButtonAndFragment(){
		one = (Button) layout.findViewById(R.id.top_1);
		two = (Button) layout.findViewById(R.id.top_2);
		three = (Button) layout.findViewById(R.id.top_3);
		buttonArray[0] = one;
		buttonArray[1] = two;
		buttonArray[2] = three;
		// The three singletons are reused, so the fragments and their parsed data outlive this
		// host's view.
		creditFragment = TopCreditFragment.getInstance();
		activeFragment = TopActiveFragment.getInstance();
		localLordFragment = TopLocalLordFragment.getInstance();
		fragmentArray[0] = creditFragment;
		fragmentArray[1] = activeFragment;
		fragmentArray[2] = localLordFragment;
		
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Only the credit fragment is added up front; MyListener adds the other two the first time
		// their button is tapped.
		transaction.add(R.id.fragment_container, creditFragment);
		transaction.show(creditFragment);
		transaction.commit();
		localLordFragment.setUserVisibleHint(true);
		
		buttonArray[0].setSelected(true);
		// Paints the first button as selected, in line with currentIndex 0.
		setChanged(R.id.top_1);
		addListener();
		isPrepared = true;
		lazyload();
	}
	
	@Override
	protected void lazyload() {
		// Only logs and clears the flag; this host loads no data itself.
		if (isPrepared && isVisible) {
			System.out.println("toolsFragment  添加数据");
			isPrepared = false;
		}
	}

	private void addListener() {
		MyListener listener = new MyListener();
		for (Button btn : buttonArray) {
			btn.setOnClickListener(listener);
		}
		mImageviewRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), TopJieShaoActivity.class));
			}
		});
	}

	/**
	 * 用来处理导航栏颜色变化的
	 * 
	 * @param viewid
	 */
	private void setChanged(int viewid) {
		// The chosen button gets white text and its highlighted drawable, and the other two get
		// grey rgb(137, 136, 136) and their plain drawables. Any other id leaves all three
		// unchanged.
		switch (viewid) {
		case R.id.top_1:
			one.setTextColor(Color.rgb(255, 255, 255));
			two.setTextColor(Color.rgb(137, 136, 136));
			three.setTextColor(Color.rgb(137, 136, 136));
			one.setBackgroundResource(R.drawable.top_bg_left);
			two.setBackgroundResource(R.drawable.center_top_dw);
			three.setBackgroundResource(R.drawable.top_right_dw);
			break;
		case R.id.top_2:
			one.setTextColor(Color.rgb(137, 136, 136));
			two.setTextColor(Color.rgb(255, 255, 255));
			three.setTextColor(Color.rgb(137, 136, 136));
			one.setBackgroundResource(R.drawable.left_top_dw);
			two.setBackgroundResource(R.drawable.top_bg_center);
			three.setBackgroundResource(R.drawable.top_right_dw);
			break;
		case R.id.top_3:
			one.setTextColor(Color.rgb(137, 136, 136));
			two.setTextColor(Color.rgb(137, 136, 136));
			three.setTextColor(Color.rgb(255, 255, 255));
			one.setBackgroundResource(R.drawable.left_top_dw);
			two.setBackgroundResource(R.drawable.center_top_dw);
			three.setBackgroundResource(R.drawable.top_bg_right);
			break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Reflectively sets the support Fragment's private mChildFragmentManager to null when
		// detaching. If the library has no field by that name, the failure surfaces as a
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Maps the clicked button to an index; an id outside the three keeps the previous
			// selectedIndex.
			switch (v.getId()) {
			case R.id.top_1:
				selectedIndex = 0;
				setChanged(R.id.top_1);
				break;
			case R.id.top_2:
				selectedIndex = 1;
				setChanged(R.id.top_2);
				break;
			case R.id.top_3:
				selectedIndex = 2;
				setChanged(R.id.top_3);
				break;
			}
			// Tapping the current tab only repaints the colours. For example, with currentIndex 0
			// and top_3 tapped, selectedIndex is 2: fragment 2 is added if needed and shown,
			// fragment 0 is hidden, and currentIndex becomes 2.
			if (selectedIndex != currentIndex) {
				FragmentManager manager = getChildFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				// Adding only when not yet added avoids FragmentManager's "already added"
				// IllegalStateException on the second visit to a tab.
				if (!fragmentArray[selectedIndex].isAdded()) {
					transaction.add(R.id.fragment_container,
							fragmentArray[selectedIndex]);
				}
				// The visibility hints change along with show and hide, so the lazily loading
				// BaseLazyFragment subclasses are told which tab is now on screen.
				fragmentArray[currentIndex].setUserVisibleHint(false);
				fragmentArray[selectedIndex].setUserVisibleHint(true);

				transaction.show(fragmentArray[selectedIndex]);
				transaction.hide(fragmentArray[currentIndex]);
				transaction.commit();
				buttonArray[selectedIndex].setSelected(true);
				buttonArray[currentIndex].setSelected(false);
				// Must come last, because the lines above still need the old index to hide and
				// deselect the previous tab.
				currentIndex = selectedIndex;
			}
		}
	}

	private void showView() {
		// A logged-in VIP gets the ranking area and a new tab setup. A logged-in non-VIP gets the
		// upgrade prompt, and anyone not logged in gets the register prompt.
		if(Jurisdiction.getIsLogin()){
			if(Jurisdiction.getIsVip()){
				setShowInfo(true,"","");
				initButtonAndFragment();
			}else{
				setShowInfo(false,"您好，由于您还未成为会员，暂时不能进行查看，如需升级成为会员，请点击会员升级","会员升级");
			}
		}else{
			setShowInfo(false,"您好，由于您还未注册，暂时不能进行查看，如需注册请点击注册","注册");
		}
	}
	/**
	 * When istrue is set, the ranking area and help icon are shown and the prompt hidden;
	 * otherwise the reverse, with title and button filling the prompt.
	 */
	private void setShowInfo(boolean istrue,final String title,final String button){
		if(istrue){
			mPtRelativeView.setVisibility(View.GONE);
			mVipLinearView.setVisibility(View.VISIBLE);
			mVipShowInfo.setVisibility(View.VISIBLE);
			mImageviewRight.setVisibility(View.VISIBLE);
		}else{
			mPtRelativeView.setVisibility(View.VISIBLE);
			mVipLinearView.setVisibility(View.GONE);
			mVipShowInfo.setVisibility(View.GONE);
			mImageviewRight.setVisibility(View.GONE);
			mPtButton.setText(button);
			mPtText.setText(title);
			mPtButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The branch is chosen by comparing the button label, so the label passed in
					// must be exactly 注册 to reach registration.
					if("注册".equals(button)){
						MainApplication application = (MainApplication) MainApplication
								.getInstance().getApplicationContext();
						// Pops every activity except HomeActivity before starting the target. The
						// register path then also calls MySharePreferenceHelper.exit() after
						// starting RegisterActivity.
						application.getActivityManager().popAllActivityExceptOne(
								HomeActivity.class);
						startActivity(new Intent(getActivity(), RegisterActivity.class));
						MySharePreferenceHelper.exit();
					}else{
						MainApplication application = (MainApplication) MainApplication
								.getInstance().getApplicationContext();
						application.getActivityManager().popAllActivityExceptOne(
								HomeActivity.class);
						startActivity(new Intent(getActivity(), RegisterVipUserActivity.class));
					}
				}
			});
		}
	}
	
}
