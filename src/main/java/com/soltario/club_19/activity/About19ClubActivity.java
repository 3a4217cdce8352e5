/*
 * Shows a fixed introduction text for the app with a back button that closes the screen.
 * bindUIViews finds the back image and the text view, and registerUIAction needs those fields set
 * before it attaches the click listener and puts the text in place.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;

public class About19ClubActivity extends BaseActivity  implements View.OnClickListener{
    ImageView mImageBack;
    TextView mTextView;
    /**
     * Fixed introduction text listing the app's main features, one numbered item per line.
     */
    String tt = "豪车圈APP介绍\n" +
            "“豪车圈”由19号公路俱乐部倾力打造，APP主要服务豪车用户，为豪车车主提供相关服务。\n" +
            "APP主要功能及介绍如下：\n" +
            "1、每日更新：展示最新活动预告、回顾；视频；\n" +
            "2、精彩活动：豪车圈所有活动预告、回顾以及视频；\n" +
            "3、专项服务：为豪车车主提供专项服务；\n" +
            "4、豪车阵营：俱乐部会员豪车展示；\n" +
            "5、豪车库：商家、会员新车、二手车的发布、交易、置换；\n" +
            "6、排行榜：会员信誉榜、活跃榜、土豪榜；分辨根据会员信誉、活跃度进行排行，土豪榜根据会员车辆数量，质量进行排行；\n" +
            "7、个人中心：会员个人信息、车库、资讯收藏、会员名片、我的活动、APP分享、会员升级、关于豪车圈等。\n" +
            "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about19);
    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.feed_back);
        mTextView = (TextView) findViewById(R.id.feed_back_write);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);

        // The text is set here rather than in bindUIViews, so it needs the view already found.
        mTextView.setText(tt);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feed_back:
                // Only the back image is handled; clicks from other views do nothing.
                finish();

                break;
        }
    }
}
