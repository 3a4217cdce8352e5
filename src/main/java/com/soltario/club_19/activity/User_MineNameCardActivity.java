/*
 * Shows the user's business card: nickname, province and city, avatar, the four card fields and a
 * set of tags. getNameCardInfo fetches the card with MineNameCardTask, stores it in mUserCardBean
 * and always calls initBaseInfo, which fills the views only when a card has been parsed at some
 * point. The save label opens ActivityEditCard for a result, and a RESULT_OK return triggers a
 * fresh fetch. registerUIAction builds the margin params lp before the first fetch because
 * initBaseInfo uses them for every tag view.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.customview.XCFlowLayout;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserCardBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineNameCardSaveTask;
import com.soltario.club_19.task.MineNameCardTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.StatusbarUtils;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class User_MineNameCardActivity extends BaseActivity {
	
	/**
	 * Set in onCreate and used to build the tag TextViews, so initBaseInfo needs onCreate to have
	 * run first.
	 */
	private Context mContext;

	TextView mEditCompany_name;
	TextView mEditPosition;
	TextView mEditBusiness;
	TextView mEditAbout_me;
	ImageView mImageBack;
	TextView mTextSave;

	TextView mTextPersonName;
	TextView mTextAddress;
	CircleImageView mImageHead;

	XCFlowLayout mXcfLayout;

	UserCardBean mUserCardBean;

	Gson mGson = new Gson();

	List<String> mTagList = new ArrayList<String>();
	ViewGroup.MarginLayoutParams lp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, which Android requires for window
		// features.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		StatusbarUtils.enableTranslucentStatusbar(this);
		setContentView(R.layout.activity_user_mine_name_card);
		mContext=this;
	}

	// 隐藏软键盘
	private void hideSoft() {
		// Uses the whole window's token rather than one field's; if the service is null, the
		// method does nothing.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	@Override
	void bindUIViews() {

		mEditCompany_name = (TextView) findViewById(R.id.user_mine_name_card_company_name);
		mEditPosition = (TextView) findViewById(R.id.user_mine_name_card_position);
		mEditBusiness = (TextView) findViewById(R.id.user_mine_name_card_business);
		mEditAbout_me = (TextView) findViewById(R.id.user_mine_name_card_about_me);
		mImageBack = (ImageView) findViewById(R.id.user_mine_name_card_back);
		mTextSave = (TextView) findViewById(R.id.user_mine_name_card_save);

		mTextPersonName = (TextView) findViewById(R.id.user_mine_name_card_person_name);
		mTextAddress = (TextView) findViewById(R.id.user_mine_name_card_address);
		mImageHead = (CircleImageView) findViewById(R.id.user_mine_name_card_head);

		mXcfLayout = (XCFlowLayout) findViewById(R.id.card_xf_layout);

	}

	@Override
	void registerUIAction() {

		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTextSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(User_MineNameCardActivity.this,
						ActivityEditCard.class);
				startActivityForResult(it, 99);
			}
		});
		
		// One params object, with margins in pixels, is passed to addView for every tag view.
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 16;
        lp.rightMargin = 16;
        lp.topMargin = 8;
        lp.bottomMargin = 8;

		getNameCardInfo();

	}

	/**
	 * Checks the fields in the order company, position, business, about me; the first empty one
	 * gets a toast and the result is false, so at most one toast shows per call.
	 */
	private boolean checkInput() {

		boolean callBack = false;

		if (mEditCompany_name.length() <= 0) {
			StringUtils.showToast("请输入您的公司名称!", User_MineNameCardActivity.this);
		} else if (mEditPosition.length() <= 0) {
			StringUtils.showToast("请输入您的职位!", User_MineNameCardActivity.this);
		} else if (mEditBusiness.length() <= 0) {
			StringUtils.showToast("请输入您的行业!", User_MineNameCardActivity.this);
		} else if (mEditAbout_me.length() <= 0) {
			StringUtils.showToast("请输入您的自我描述!", User_MineNameCardActivity.this);
		} else {
			callBack = true;
		}

		return callBack;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is checked, so any child activity returning RESULT_OK, not just
		// request 99, reloads the card.
		if (resultCode == RESULT_OK) {
			getNameCardInfo();
		}
	}

	private void getNameCardInfo() {
		MineNameCardTask mTask = new MineNameCardTask(
				User_MineNameCardActivity.this);

		String[] params = { MySharePreferenceHelper.getAccessToken(), "" };
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String result) {

				if (isSuccess) {

					mUserCardBean = mGson.fromJson(result, UserCardBean.class);

				}
				// Runs on failure too: the previously parsed card, if any, is shown again, and
				// with none nothing changes.
				initBaseInfo();
			}
		});
		mTask.execute(params);

	}

	private void saveNameCardInfo() {
		MineNameCardSaveTask mTask = new MineNameCardSaveTask(
				User_MineNameCardActivity.this);

		// The four field texts go in this fixed order after the access token; a failed save shows
		// nothing and keeps the screen open.
		String[] params = { MySharePreferenceHelper.getAccessToken(),
				mEditCompany_name.getText().toString(),
				mEditPosition.getText().toString(),
				mEditBusiness.getText().toString(),
				mEditAbout_me.getText().toString() };
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {

			@Override
			public void onResult(boolean isSuccess, String result) {

				if (isSuccess) {
					StringUtils.showToast("保存成功!",
							User_MineNameCardActivity.this);
					finish();
				}
			}
		});
		mTask.execute(params);

	}

	private void initBaseInfo() {
		if (mUserCardBean != null) {

			mTextPersonName
					.setText(mUserCardBean.getUser().getNick_name() == null ? ""
							: mUserCardBean.getUser().getNick_name());
			// A null province leaves the address empty even if a city is set; a province with a
			// null city shows the province alone.
			mTextAddress
					.setText(mUserCardBean.getUser().getProvince_name() == null ? ""
							: mUserCardBean.getUser().getProvince_name()
									+ (mUserCardBean.getUser().getCity_name() == null ? ""
							: mUserCardBean.getUser().getCity_name()));

			UserUtils.glideSetThumbImg(
					User_MineNameCardActivity.this,
					mUserCardBean.getUser().getAvatar() == null ? "" : mUserCardBean
							.getUser().getAvatar().toString(), mImageHead);

			mEditCompany_name.setText(mUserCardBean.getName_card()
					.getCompany_name());
			mEditPosition.setText(mUserCardBean.getName_card().getPosition());
			mEditBusiness.setText(mUserCardBean.getName_card().getBusiness());
			mEditAbout_me.setText(mUserCardBean.getName_card().getAbout_me());
			
			// Clearing both the tag list and the layout first keeps a reload from doubling the
			// tags.
			mTagList.clear();
			mTagList.addAll(mUserCardBean.getUser().getTags());
			
			mXcfLayout.removeAllViews();
			
			for (int i = 0; i < mTagList.size(); i++) {
                // Each tag becomes a padded TextView with the item_tag_bc background, placed by
                // the flow layout with the shared margins.
                TextView view = new TextView(mContext);
                
                final String s = mTagList.get(i);
                
                view.setText(s);
                view.setTextColor(Color.parseColor("#222222"));
                view.setPadding(8, 8, 8, 8);

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                
                view.setBackgroundResource(R.drawable.item_tag_bc);

                mXcfLayout.addView(view, lp);
            }

		}

	}
}
