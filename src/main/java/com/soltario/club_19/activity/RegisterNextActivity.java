/*
 * Lets the user choose between ordinary and VIP registration and opens the matching registration
 * screen. flagIsVip holds the choice, and setChanged shows only the selected type's marker image.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;

/**
 * 选择注册用户类型
 */
public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {

	Button mButtonPtUser;
	Button mButtonVipUser;
	ImageView mButtonPtUserImg;
	ImageView mButtonVipUserImg;
	Button mButtonNext;
	TextView mTextViewVipJieshao;
	/**
	 * Defaults to ordinary, matching the setChanged(false) call in bindUIViews.
	 */
	boolean flagIsVip = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_register_type);
	}

	/**
	 * 绑定控件
	 */
	@Override
	void bindUIViews() {
		mButtonPtUser = (Button) findViewById(R.id.register_putong_user);
		mButtonVipUser = (Button) findViewById(R.id.register_vip_user);

		mButtonPtUserImg = (ImageView) findViewById(R.id.register_putong_user_img);
		mButtonVipUserImg = (ImageView) findViewById(R.id.register_vip_user_img);
		mButtonNext = (Button) findViewById(R.id.register_next);
		mTextViewVipJieshao = (TextView) findViewById(R.id.register_vip_jieshao);

		setChanged(false);
	}

	/**
	 * 注册监听事件
	 */
	@Override
	void registerUIAction() {
		mButtonNext.setOnClickListener(this);
		mButtonPtUser.setOnClickListener(this);
		mButtonVipUser.setOnClickListener(this);
		// This view gets the listener, but onClick has no case for its id, so clicks fall through
		// to default.
		mTextViewVipJieshao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_next:
			login();
			break;
		case R.id.register_putong_user:
			flagIsVip=false;
			setChanged(flagIsVip);
			break;
		case R.id.register_vip_user:
			flagIsVip=true;
			setChanged(flagIsVip);
			break;
		default:
			break;
		}
	}

	/**
	 * Exactly one marker is visible at a time; INVISIBLE keeps the hidden one's layout space so
	 * the layout does not shift.
	 */
	private void setChanged(boolean flag) {
		if (flag) {
			mButtonPtUserImg.setVisibility(View.INVISIBLE);
			mButtonVipUserImg.setVisibility(View.VISIBLE);
		} else {
			mButtonPtUserImg.setVisibility(View.VISIBLE);
			mButtonVipUserImg.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens the VIP or ordinary registration screen by flagIsVip; this activity is not finished,
	 * so back returns here.
	 */
	private void login() {

		if(flagIsVip){
		
			startActivity(new Intent(this, RegisterVipUserActivity.class));
		}else{
		
			startActivity(new Intent(this, RegisterPtUserActivity.class));
		}
			
	}
}
