/*
 * Menu screen for the user's profile area: a back button plus two rows that open the basic-info
 * screen and the name-card screen. bindUIViews looks up the three views and registerUIAction wires
 * them to this activity's onClick, so it must run after bindUIViews.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltario.club_19.R;

public class ActivityUserInfoMian extends BaseActivity implements View.OnClickListener {

    ImageView mImageBack;
    RelativeLayout baseInfoRl;
    RelativeLayout cardInfoRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_main);
    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.feed_back);
        baseInfoRl = (RelativeLayout) findViewById(R.id.user_mine_base_info);
        cardInfoRl = (RelativeLayout) findViewById(R.id.user_mine_card_info);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        baseInfoRl.setOnClickListener(this);
        cardInfoRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Back closes this screen, and each row starts its own activity while
        // leaving this one on the stack.
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.user_mine_base_info:
                startActivity(new Intent(this,User_InfoActivity.class));
                break;
            case R.id.user_mine_card_info:
                startActivity(new Intent(this,User_MineNameCardActivity.class));
                break;
        }
    }
}
