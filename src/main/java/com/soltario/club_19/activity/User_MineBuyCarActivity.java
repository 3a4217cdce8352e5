/*
 * Shows the user's buy-car listings in a list. getMineChekuInfo sends the stored access token
 * through MineBuyCarInfoTask, Gson parses the reply into mMineCarsAll, and initListViewInfo wraps
 * its list in a MineBuyCarAdapter. The back icon finishes the screen, the add icon opens
 * ICanBuyCarWriteInfoActivity, and tapping a row opens the detail screen with that row's id as
 * "info_id". The adapter receives mHandler, so a message with what 1 reloads the whole list.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.MineBuyCarAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineBuyCarAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineBuyCarInfoTask;

public class User_MineBuyCarActivity extends BaseActivity{
	
	ListView mListView;
	ImageView mBackImage;
	ImageView mAddImage;
	
	
	Gson mGson = new Gson();
	/**
	 * Keeps the last successful parse, so a failed reload rebuilds the adapter from the previous
	 * data.
	 */
	MineBuyCarAll mMineCarsAll = null;
	MineBuyCarAdapter mMineCheKuAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_i_can_buy_car);
	}

	@Override
	void bindUIViews() {
		mListView=(ListView)findViewById(R.id.photo_wall);
		mBackImage=(ImageView)findViewById(R.id.mine_buy_car_back);
		mAddImage=(ImageView)findViewById(R.id.mine_buy_car_add);
	}

	@Override
	void registerUIAction() {
		mBackImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAddImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(User_MineBuyCarActivity.this, ICanBuyCarWriteInfoActivity.class));
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // The position indexes mMineCarsAll's list directly, so this relies on the
				 // adapter showing that same list in the same order.
				 String infoId=""+mMineCarsAll.getList().get(position).getId();
				 Intent it=new Intent(User_MineBuyCarActivity.this, MineBuyCarDetailsInfoActivity.class);
				 it.putExtra("info_id", infoId);
				 startActivity(it);
			}
		});
		// The first load starts only after all listeners are attached.
		getMineChekuInfo();
	}
	
	private void getMineChekuInfo(){
		MineBuyCarInfoTask mTask=new MineBuyCarInfoTask(this);
		String[] params=new String[]{MySharePreferenceHelper.getAccessToken()};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			
			@Override
			public void onResult(boolean isSuccess, String result) {
				if(isSuccess){
					mMineCarsAll=mGson.fromJson(result, MineBuyCarAll.class);
				}
				// This runs on failure too, so the list view always gets an adapter, even when
				// nothing has loaded yet.
				initListViewInfo();
			}
		});
		mTask.execute(params);
	}
	private void initListViewInfo(){
		if(mMineCarsAll!=null){
			mMineCheKuAdapter=new MineBuyCarAdapter(this, mMineCarsAll.getList(),mListView, mHandler);
			mListView.setAdapter(mMineCheKuAdapter);
		}else{
			// With no data loaded yet, the adapter is given a null list.
			mMineCheKuAdapter=new MineBuyCarAdapter(this, null,mListView, mHandler);
			mListView.setAdapter(mMineCheKuAdapter);
		}
	}
	
	/**
	 * A message with what 1 re-runs the full load and replaces the adapter. Any other code is
	 * ignored.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				getMineChekuInfo();
				break;
			}
			super.handleMessage(msg);
		}

	};
	
}
