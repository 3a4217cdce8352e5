/*
 * Lists the cars the user has put up for sale and routes taps to the matching details screen.
 * getMineChekuInfo fetches the list with SellMyInfoTask using the access token and "create".
 * initListViewInfo then builds a new MineSellCarAdapter from the result, handing it the list view
 * and mHandler. A message with what 1 on mHandler repeats the fetch, and the add icon opens
 * User_MineSellCarAddPopWindow.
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
import com.soltario.club_19.adapter.MineSellCarAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineBuyCarAll;
import com.soltario.club_19.model.MineCarsDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellMyInfoTask;

public class User_MineSellCarActivity extends BaseActivity {

	ImageView mBackImage;
	ImageView mAddImage;
	ListView mListView;

	Gson mGson = new Gson();

	/**
	 * Stays null until the first successful fetch, and a later failure keeps the previous value.
	 */
	MineBuyCarAll mMineCarsAll = null;
	MineSellCarAdapter mMineCheKuAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_i_can_sell_car);

	}

	/** 绑定UI */
	@Override
	void bindUIViews() {

		mListView = (ListView) findViewById(R.id.photo_wall);
		mBackImage = (ImageView) findViewById(R.id.mine_sell_car_back);
		mAddImage = (ImageView) findViewById(R.id.mine_sell_car_add);

	}

	/** 绑定UI事件 */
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
				// The popup shows itself from its constructor, so no reference is kept.
				new User_MineSellCarAddPopWindow(User_MineSellCarActivity.this);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {

				// Items flagged new open the new-car details screen and others the used-car one;
				// both get the item id as a string under info_id.
				if (((MineCarsDetails) mMineCarsAll.getList().get(position)).isIs_new()) {
					String infoId = ""
							+ ((MineCarsDetails) mMineCarsAll.getList().get(position)).getId();

					Intent it = new Intent(User_MineSellCarActivity.this,
							MineSellNewCarDetailsInfoActivity.class);
					it.putExtra("info_id", infoId);
					startActivity(it);
				} else {
					String infoId = ""
							+ ((MineCarsDetails) mMineCarsAll.getList().get(position)).getId();

					Intent it = new Intent(User_MineSellCarActivity.this,
							MineSellOldViewDetailsInfoActivity.class);
					it.putExtra("info_id", infoId);
					startActivity(it);
				}

			}
		});

		getMineChekuInfo();

	}

	private void getMineChekuInfo() {

		SellMyInfoTask mTask = new SellMyInfoTask(
				User_MineSellCarActivity.this);

		String[] params = { MySharePreferenceHelper.getAccessToken(), "create" };
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String result) {

				if (isSuccess) {
					mMineCarsAll = mGson.fromJson(result, MineBuyCarAll.class);
				}
				// Called on failure too; if an earlier result is still held, the adapter is
				// rebuilt from that old data.
				initListViewInfo();
			}
		});
		mTask.execute(params);

	}

	private void initListViewInfo() {

		if (mMineCarsAll != null) {
			mMineCheKuAdapter = new MineSellCarAdapter(
					User_MineSellCarActivity.this, mMineCarsAll.getList(),
					mListView, mHandler);
			mListView.setAdapter(mMineCheKuAdapter);
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on that
	 * thread's looper; what 1 reloads the list and any other value is ignored.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				getMineChekuInfo();
				break;
			default:
				break;
			}
			super.handleMessage(message);
		}
	};

}
