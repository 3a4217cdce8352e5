/*
 * Feeds a ListView from an array of image addresses. The count is the array length, or 0 for a
 * null array; the item is the address at that position, and the id is the position itself. getView
 * builds a row only when no recycled view is passed in. It keeps the row's ImageView in a holder
 * stored as the view's tag, then hands that position's address and the view to UserUtils.setThumb
 * together with the activity.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.UserUtils;

/**
 * 豪车阵营图片列表: one row per image address. The list it is shown in is passed by the caller but
 * not needed here.
 */
public class HaoCheZhengYingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private String[] mImages;

    public HaoCheZhengYingAdapter(Activity activity, String[] images, ListView listView) {
        this.activity = activity;
        this.mImages = images;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return mImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the id lookups happen once per
        // row rather than on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_haoche_zhenying_img, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.haoche_zhenying_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserUtils.setThumb(activity, mImages[position], holder.img);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
    }
}
