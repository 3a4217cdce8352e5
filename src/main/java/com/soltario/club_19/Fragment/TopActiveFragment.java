/*
 * Shows the activity ranking. Once the view is built and the fragment is visible, it requests the
 * ranking with the "awesome_times" key through TopInfoTask. It then caches the raw JSON in shared
 * preferences, parses it with Gson into mTopAllInfo, and fills the list and a header row for the
 * current user. The list and header click handlers read mTopAllInfo, so they only act once a
 * response has been parsed. Because getInstance shares one instance, a recreated view reuses the
 * same object and its data.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.adapter.TopAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NewTopAllInfo;
import com.soltario.club_19.model.TopRankInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.TopInfoTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

/**
 * 排行榜 活跃
 * 
 */
public class TopActiveFragment extends BaseLazyFragment {

	/**
	 * Lazily created shared instance. getInstance returns this same object until that instance is
	 * destroyed, so data held in mTopAllInfo outlives any single view.
	 */
	public static TopActiveFragment topActiveFragment = null;

	ListView mTop_credit_list;
	CircleImageView imageTopHead;
	TextView pinMingTv;
	RelativeLayout relativeTopShow;
	TextView textName;
	TextView textNumber;
	TextView textValue;
	/**
	 * Set each time the views are bound and cleared after the load runs, so each created view
	 * triggers at most one automatic request.
	 */
	public boolean isPrepared;//是否准备好加载数据
	Gson mGson = new Gson();
	NewTopAllInfo mTopAllInfo = null;
	TopAdapter mTopAdapter = null;
	
	public static TopActiveFragment getInstance() {
		if (topActiveFragment == null) {
			topActiveFragment = new TopActiveFragment();
		}
		return topActiveFragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with no parent is what the lint suppression covers; the fragment manager
		// attaches the returned view.
		View rootView = inflater.inflate(R.layout.fragment_top_active, null);
		findView(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (topActiveFragment == this) {
			topActiveFragment = null;
		}
	}

	private void findView(View rootView) {
		mTop_credit_list = (ListView) rootView
				.findViewById(R.id.top_active_list);
		initTopView(rootView);
		initClicklinster();
		// Marks the fragment ready only after every view reference is bound, because lazyload and
		// the callbacks use these fields.
		isPrepared = true;
		lazyload();
	}

	@Override
	protected void lazyload() {
		// Loads only when the views are bound and the base class's isVisible flag is set. Clearing
		// isPrepared afterwards turns later calls into no-ops until onCreateView runs again.
		if (isPrepared && isVisible) {
			initListItemClick();
			getTopInfo();
			System.out.println("HallInfo  添加数据");
			isPrepared = false;
		}
	}
	
	private void initListItemClick(){
		mTop_credit_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Ignores taps before data arrives and positions past the end; for example, with
				// 10 ranked users, position 10 fails the size check.
				if(mTopAllInfo!=null && mTopAllInfo.getList()!=null && mTopAllInfo.getList().getRank()!=null && mTopAllInfo.getList().getRank().size()>position){
					TopRankInfo mTopRankInfo = mTopAllInfo.getList().getRank().get(position);
					// Opens the tapped user's home page, passing that rank entry's id as the
					// "userId" extra.
					startActivity(new Intent(getActivity(), PersonalHomeActivity.class).putExtra("userId", mTopRankInfo.getId()));
				}
			}
		});
	}

	private void initOldTopInfo() {
		String mTemoTopInfo = MySharePreferenceHelper.getRankInfo();
		if(!TextUtils.isEmpty(mTemoTopInfo)){
			mTopAllInfo = mGson.fromJson(mTemoTopInfo, NewTopAllInfo.class);
			initListInfo();
		}else{
			getTopInfo();
		}
	}

	private void getTopInfo() {
		TopInfoTask mTopTask = new TopInfoTask(getActivity());
		String[] params = new String[] {
				MySharePreferenceHelper.getAccessToken(),
				"awesome_times" };
		mTopTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSucess, String resultString) {
				// Only a successful response replaces the cache and mTopAllInfo. On failure,
				// initListInfo below redraws whatever was parsed earlier, if anything.
				if (isSucess) {
					// Stores the raw JSON through the same setRankInfo call that the credit
					// ranking also writes to.
					MySharePreferenceHelper.setRankInfo(resultString);
					mTopAllInfo = mGson.fromJson(resultString,
							NewTopAllInfo.class);
				}
				initListInfo();
			}
		});
		mTopTask.execute(params);
	}

	private void initListInfo() {
		// With nothing parsed, the list and header stay as they were.
		if (mTopAllInfo != null && mTopAllInfo.getList() != null) {
			initTopInfo();
			mTopAdapter = new TopAdapter(getActivity(),
					mTopAllInfo.getList().getRank(),2);
			mTop_credit_list.setAdapter(mTopAdapter);
		}
	}

	private void initClicklinster() {
		
	}

	private void initTopView(View rootView) {
		pinMingTv = (TextView) rootView.findViewById(R.id.pai_ming);
		relativeTopShow = (RelativeLayout) rootView
				.findViewById(R.id.top_adapter_all_bg);
		imageTopHead = (CircleImageView) rootView
				.findViewById(R.id.top_adapter_img);
		textNumber = (TextView) rootView.findViewById(R.id.top_adapter_left);
		textName = (TextView) rootView.findViewById(R.id.top_adapter_name);
		textValue = (TextView) rootView
				.findViewById(R.id.top_adapter_right_money);

		relativeTopShow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header opens PersonalHomeActivity with no "userId" extra, and only when the
				// response reported a positive total.
				if(mTopAllInfo!=null && mTopAllInfo.getTotal()>0){
					startActivity(new Intent(getActivity(),
							PersonalHomeActivity.class));
				}
			}
		});
	}
	
	private void initTopInfo() {
		// The header row appears only when the total is positive and the response carries the
		// current user's entry; otherwise it is hidden.
		if(mTopAllInfo!=null && mTopAllInfo.getTotal()>0 && mTopAllInfo.getList()!=null && mTopAllInfo.getList().getMy()!=null){
			relativeTopShow.setVisibility(View.VISIBLE);
			UserUtils.glideSetThumbImg(getActivity(), mTopAllInfo.getList().getMy().getInfo().getAvatar(), imageTopHead);
			// Builds the rank label from the user's position; for example, pos 3 gives 第3名.
			pinMingTv.setText("第" + mTopAllInfo.getList().getMy().getPos() + "名");
			textName.setText(""
					+ mTopAllInfo.getList().getMy().getInfo().getNick_name());
			// Concatenating with "" passes a String to setText whatever the field's type, so the
			// value is shown as text.
			textValue
					.setText(""
							+ mTopAllInfo.getList().getMy().getInfo()
									.getAwesome_times());
		}else{
			relativeTopShow.setVisibility(View.GONE);
		}
	}

}
