/*
 * Lists a set of car images. The "info_id" extra is read as a String array and, when it holds at
 * least one entry, handed with the ListView to a HaoCheZhengYingAdapter. With a null or empty
 * array no adapter is set, and the list stays blank; the back icon finishes the activity.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.soltario.club_19.R;
import com.soltario.club_19.adapter.HaoCheZhengYingAdapter;

public class LuxuryCarCampImagesDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView mImageBakc;

    ListView  mListView;

    HaoCheZhengYingAdapter mHaoCheZhengYingAdapter;

    /**
     * Null until bindUIViews reads the extra, and stays null if the intent carries no String array
     * under that key.
     */
    private String[] infoId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_car_imgs);

    }

    @Override
    void bindUIViews() {

        infoId = getIntent().getStringArrayExtra("info_id");

        mImageBakc =  (ImageView) findViewById(R.id.details_back);

        mListView = (ListView) findViewById(R.id.photo_wall);

        initInfo();
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void initInfo(){
        if (infoId != null && infoId.length > 0) {
            mHaoCheZhengYingAdapter = new HaoCheZhengYingAdapter(this,infoId,mListView);
            mListView.setAdapter(mHaoCheZhengYingAdapter);
        }
    }
    /**
     * BaseAdapter over a String array using the view-holder pattern; getItem and getItemId both
     * return the position itself.
     */
    class MoreErrorImgAdapter extends BaseAdapter{

        private LayoutInflater inflater = null;
        private Activity activity;

        String[] mStringsList;

        public MoreErrorImgAdapter(Activity activity, String[] infoId) {
            this.activity = activity;
            this.mStringsList = infoId;
            this.inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null array yields zero rows instead of an exception.
            return mStringsList != null ? mStringsList.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Row views are inflated once and then reused; the holder kept in the view's tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_haoche_zhenying_img,
                        null);
                holder.topImg = (ImageView) convertView.findViewById(R.id.haoche_zhenying_img);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String mMoreErrorImage = mStringsList[position];
            // Stores this position's entry as the ImageView's tag, so a reused row carries the
            // current string.
            holder.topImg.setTag(mMoreErrorImage);

            return convertView;
        }

        class ViewHolder {
            ImageView topImg;
        }
    }
}
