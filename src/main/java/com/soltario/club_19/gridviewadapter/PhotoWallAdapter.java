package com.soltario.club_19.gridviewadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.UserUtils;

/**
 * 照片墙: a grid of square images, one per address. Images are loaded only for the cells on screen
 * while the grid is not scrolling; when a scroll stops, the cells then shown are loaded.
 */
public class PhotoWallAdapter extends ArrayAdapter<String> implements AbsListView.OnScrollListener {

    private Activity mActivity;
    private GridView mPhotoWall;
    private LayoutInflater mInflater;
    /** Position of the first cell on screen. */
    private int mFirstVisibleItem;
    /** Number of cells on screen; the caller sets the first value, the grid's scrolling the rest. */
    private int mVisibleItemCount;
    private boolean isScrolling;

    public PhotoWallAdapter(Context context, Activity activity, int textViewResourceId, String[] objects,
                            GridView photoWall) {
        super(context, textViewResourceId, objects);
        mActivity = activity;
        mPhotoWall = photoWall;
        mInflater = LayoutInflater.from(context);
        mPhotoWall.setOnScrollListener(this);
    }

    public void setmVisibleItemCount(int visibleItemCount) {
        mVisibleItemCount = visibleItemCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_haoche_zhenying_img, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.haoche_zhenying_img);
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Square cells: as tall as a column is wide.
        int columnWidth = mPhotoWall.getColumnWidth();
        if (columnWidth > 0 && holder.img.getLayoutParams() != null) {
            holder.img.getLayoutParams().height = columnWidth;
        }
        holder.url = getItem(position);
        if (!isScrolling && position >= mFirstVisibleItem && position < mFirstVisibleItem + mVisibleItemCount) {
            UserUtils.setThumb(mActivity, holder.url, holder.img);
        } else {
            holder.img.setImageDrawable(null);
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScrolling = scrollState != SCROLL_STATE_IDLE;
        if (!isScrolling) {
            loadVisibleImages();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
    }

    /**
     * Loads the image of every cell the grid shows now.
     */
    private void loadVisibleImages() {
        for (int i = 0; i < mPhotoWall.getChildCount(); i++) {
            Object tag = mPhotoWall.getChildAt(i).getTag();
            if (tag instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) tag;
                UserUtils.setThumb(mActivity, holder.url, holder.img);
            }
        }
    }

    class ViewHolder {
        ImageView img;
        String url;
    }
}
