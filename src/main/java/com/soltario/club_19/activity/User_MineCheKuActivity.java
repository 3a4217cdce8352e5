/*
 * Shows a garage: a header with the owner's name, place and avatar, and a list of their cars. The
 * id in the "info_id" extra, if present, is sent with the access token through MineCheKuInfoTask.
 * Gson parses the reply into MineCarsAll, whose user part fills the header and whose cars feed
 * MineCheKuAdapter. When an id is given, the add icon is hidden. Tapping a car opens
 * MineCarkuDetailsInfoActivity with that car's id.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.MineCheKuAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineCarsAll;
import com.soltario.club_19.model.MineCarsUser;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineCheKuInfoTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

public class User_MineCheKuActivity extends BaseActivity{
	
	CircleImageView mHeadImage;
	ImageView mBackImage;
	ImageView mAddImage;
	
	TextView mPersonNameText;
	TextView mAddRessText;
	TextView mTitleText;
	
	ListView mListView;
	Gson mGson = new Gson();
	MineCarsAll mMineCarsAll = null;
	MineCheKuAdapter mMineCheKuAdapter = null;
	/**
	 * Replaced in bindUIViews by the "info_id" extra, which is null when the extra is absent.
	 */
	String userId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_mine_car_ku);
	}

	@Override
	void bindUIViews() {
		userId=getIntent().getStringExtra("info_id");
		mListView=(ListView)findViewById(R.id.photo_wall);
		mPersonNameText=(TextView)findViewById(R.id.perosn_car_ku_person_name);
		mAddRessText=(TextView)findViewById(R.id.perosn_car_ku_person_address);
		mTitleText=(TextView)findViewById(R.id.perosn_car_ku_title);
		mHeadImage=(CircleImageView)findViewById(R.id.perosn_car_ku_head_img);
		mBackImage=(ImageView)findViewById(R.id.person_back);
		mAddImage=(ImageView)findViewById(R.id.person_add);
		// TextUtils.isEmpty treats both null and "" as empty, so the add icon stays visible
		// whenever no owner id was passed.
		if(!TextUtils.isEmpty(userId)){
			mAddImage.setVisibility(View.GONE);
		}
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
				startActivity(new Intent(User_MineCheKuActivity.this, MineCarKuAddCarWriteInfoActivity.class));
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// mMineCheKuAdapter is only assigned after a successful parse, so checking it
				// first keeps the getCars calls off a null mMineCarsAll. Taps before the data
				// loads do nothing.
				if(mMineCheKuAdapter!=null&&mMineCarsAll.getCars()!=null&&mMineCarsAll.getCars().size()>0){
					String infoId=""+mMineCarsAll.getCars().get(position).getId();
					Intent it=new Intent(User_MineCheKuActivity.this, MineCarkuDetailsInfoActivity.class);
					it.putExtra("info_id", infoId);
					startActivity(it);
				}
			}
		});
		getMineChekuInfo();
	}
	
	private void getMineChekuInfo(){
		MineCheKuInfoTask mTask=new MineCheKuInfoTask(this);
		// userId goes as the second task parameter, even when it is null or empty.
		String[] params=new String[]{MySharePreferenceHelper.getAccessToken(),userId};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			
			@Override
			public void onResult(boolean isSuccess, String result) {
				if(isSuccess){
					mMineCarsAll=mGson.fromJson(result, MineCarsAll.class);
				}
				// Called on failure too. Without an earlier parse, initListViewInfo does nothing
				// and the screen stays blank.
				initListViewInfo();
			}
		});
		mTask.execute(params);
	}
	private void initListViewInfo(){
		if(mMineCarsAll!=null){
			MineCarsUser mMineCarsUser=mMineCarsAll.getUser();
			mPersonNameText.setText(""+mMineCarsUser.getNick_name());
			// The title is the nickname followed by the "'s garage" suffix.
			mTitleText.setText(mMineCarsUser.getNick_name()+"的车库");
			// Province and city are joined with a single space.
			mAddRessText.setText(mMineCarsUser.getProvince_name()+" "+mMineCarsUser.getCity_name());
			UserUtils.glideSetThumbImg(this, mMineCarsUser.getAvatar(),mHeadImage);
			// The adapter also receives userId, the same id that decided whether the add icon
			// shows.
			mMineCheKuAdapter=new MineCheKuAdapter(this, mMineCarsAll.getCars(),mListView,userId);
			mListView.setAdapter(mMineCheKuAdapter);
		}
	}
	
}
