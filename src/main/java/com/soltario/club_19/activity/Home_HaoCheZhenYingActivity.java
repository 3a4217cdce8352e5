/*
 * A luxury car gallery screen. It loads the gallery list through GarageGalleryTask, parses it into
 * GarageGalleryAll, and fills a GridView with the image URLs through PhotoWallAdapter. Tapping a
 * cell opens GarageDetailsActivity with that item's id. mGarageGalleryAll is shared by the load
 * callback and the item click listener. Taps do nothing until a non-empty list has loaded.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.gridviewadapter.PhotoWallAdapter;
import com.soltario.club_19.model.GarageGalleryAll;
import com.soltario.club_19.model.GarageGalleryDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageGalleryTask;

import java.util.List;

/**
 * 豪车阵营
 **/
public class Home_HaoCheZhenYingActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBackImageView;
    ImageView mSearchImageView;

    Gson mGson = new Gson();
    private GridView mPhotoWall;
    private PhotoWallAdapter adapter;
    /**
     * Stays null until a successful load; a failed load leaves it null.
     */
    GarageGalleryAll mGarageGalleryAll = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_car_camp);
    }

    @Override
    void bindUIViews() {
        mBackImageView = (ImageView) findViewById(R.id.luxury_car_camp_back);
        mSearchImageView = (ImageView) findViewById(R.id.luxury_car_camp_search);
        mPhotoWall = (GridView) findViewById(R.id.photo_wall);
        // The request starts as soon as the views are found, so mPhotoWall is already assigned
        // when the callback builds the adapter.
        getImgsInfo();
    }

    @Override
    void registerUIAction() {
        mBackImageView.setOnClickListener(this);
        mSearchImageView.setOnClickListener(this);
        mPhotoWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can be used directly as a list index because the adapter's URL array is
                // built from this list in the same order.
                if (mGarageGalleryAll!= null && mGarageGalleryAll.getList()!= null && mGarageGalleryAll.getList().size()>0){
                    String infoId = "";
                    // Prefixing "" turns the numeric id into a String, so an id of 12 becomes
                    // "12".
                    infoId = infoId + mGarageGalleryAll.getList().get(position).getId();
                    Intent it = new Intent(Home_HaoCheZhenYingActivity.this, GarageDetailsActivity.class);
                    it.putExtra("info_id",infoId);
                    startActivity(it);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.luxury_car_camp_back:
                finish();
                break;
            case R.id.luxury_car_camp_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    private void getImgsInfo() {
        GarageGalleryTask gTask = new GarageGalleryTask(this);
        gTask.setDialogMessage("正在加载...");
        // The task is given a single empty-string parameter.
        String[] params = new String[]{""};
        gTask.setShowProgressDialog(true);
        gTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing happens: the grid stays empty and no message is shown.
                if (isSuccess){
                    mGarageGalleryAll = mGson.fromJson(data, GarageGalleryAll.class);
                    setGridViewAdapter();
                }
            }
        });
        gTask.execute(params);
    }

    private void setGridViewAdapter(){
        // A missing or empty list leaves the grid without an adapter.
        if (mGarageGalleryAll!= null && mGarageGalleryAll.getList()!= null && mGarageGalleryAll.getList().size()>0){
            String[] _tempStr = getImagesUrl(mGarageGalleryAll.getList());
            adapter = new PhotoWallAdapter(Home_HaoCheZhenYingActivity.this,Home_HaoCheZhenYingActivity.this,0, _tempStr, mPhotoWall);
            // The visible item count is set to the full list size.
            adapter.setmVisibleItemCount(mGarageGalleryAll.getList().size());
            mPhotoWall.setAdapter(adapter);
        }
    }

    /**
     * Returns one URL per item in list order, so a list of three items gives an array of length
     * three. A null img stays null in the array.
     */
    private String[] getImagesUrl(List<GarageGalleryDetails> list){
        String[] _returnStr = new String[list.size()];
        for (int i = 0; i < list.size() ; i++) {
            _returnStr[i] = list.get(i).getImg();
        }
        return _returnStr;

    }

}
