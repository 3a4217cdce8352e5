/*
 * A news item detail screen with back, like, collect, share and submit controls, set up through
 * the bindUIViews and registerUIAction hooks. bindUIViews must run before registerUIAction,
 * because registerUIAction dereferences the fields that bindUIViews fills. Only the back button
 * acts, by finishing the activity; clicks on the other registered views fall through the switch.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;

/**
 * 天天新闻，资讯详情
 **/
public class HomeListDetailsInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * All these fields are null until bindUIViews assigns them.
     */
    ImageView mImageBakc;
    ImageView mImageGoods;
    ImageView mImageCollect;
    ImageView mImageShare;

    TextView mTextGoods;
    TextView mTextCollect;
    TextView mTextSubMit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in bindUIViews only finds these views after this layout has been set.
        setContentView(R.layout.activity_day_news_details);
    }

    @Override
    void bindUIViews() {
        mImageBakc = (ImageView) findViewById(R.id.day_news_details_back);
        mImageGoods = (ImageView) findViewById(R.id.day_news_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.day_news_details_collect);
        mImageShare = (ImageView) findViewById(R.id.day_news_details_share);

        // The two counter text views are looked up but never given listeners.
        mTextGoods = (TextView) findViewById(R.id.day_news_details_goods_number);
        mTextCollect = (TextView) findViewById(R.id.day_news_details_collect_number);

        mTextSubMit = (TextView) findViewById(R.id.day_news_details_submit);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageShare.setOnClickListener(this);

        mTextSubMit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.day_news_details_back :
                finish();
                break;
        }
    }
}
