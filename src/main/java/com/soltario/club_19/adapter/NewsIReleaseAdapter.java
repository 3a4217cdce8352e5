/*
 * Shows a user's own news posts in a ListView, one row per NewsMyDetails with its title, sub
 * title, a thumbnail loaded through UserUtils and two status badges. The badges are chosen by
 * comparing the item's process status and status strings against fixed values. Rows are recycled:
 * child views are looked up once, kept in a ViewHolder stored as the row's tag, and overwritten on
 * every bind.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.NewsMyDetails;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 我发布的资讯
 */
public class NewsIReleaseAdapter extends BaseAdapter {

    /**
     * 适配的Activity
     */
    private Activity activity;
    /**
     * 我发布的资讯集合
     */
    List<NewsMyDetails> list;
    /**
     * 视图构造器
     */
    private LayoutInflater inflater = null;

    /**
     * Each instance keeps the inflater of the Activity it was constructed with.
     */
    public NewsIReleaseAdapter(Activity a, List<NewsMyDetails> _list) {
        // The list is held by reference, so later changes to it appear only after the list view
        // asks the adapter again.
        activity = a;
        list = _list;
        // The inflater is taken once from the Activity and reused for every new row.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never called for a position in that
        // case.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated, its
        // children are found once, and the holder is stored in the tag for later reuse. Inflating
        // with a null parent means the root's layout_* attributes are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mine_zixun_i_release, null);

            holder.title = (TextView) convertView.findViewById(R.id.zixun_i_release_title);
            holder.sub_title = (TextView) convertView.findViewById(R.id.zixun_i_release_details);
            holder.img = (ImageView) convertView.findViewById(R.id.zixun_i_release_car);
            holder.process_status = (ImageView) convertView.findViewById(R.id.zixun_i_release_process_status);
            holder.status = (ImageView) convertView.findViewById(R.id.zixun_i_release_status);
            holder.delete = (LinearLayout) convertView.findViewById(R.id.zixun_i_release_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsMyDetails _EventDetails = list.get(position);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.title.setText("" + _EventDetails.getTitle());

        holder.sub_title.setText("" + _EventDetails.getSub_title());
        UserUtils.glideSetThumbImg(activity, _EventDetails.getImg(), holder.img);

        // "completed" shows the finish image, "expired" shows the fail image, and any other value,
        // null included, hides the badge. INVISIBLE keeps its space. Calling equals on the
        // constant makes a null status safe.
        if ("completed".equals(_EventDetails.getProcess_status())) {
            holder.process_status.setImageResource(R.drawable.business_center_finish);
            holder.process_status.setVisibility(View.VISIBLE);
        } else if ("expired".equals(_EventDetails.getProcess_status())) {
            holder.process_status.setImageResource(R.drawable.business_center_fail);
            holder.process_status.setVisibility(View.VISIBLE);
        } else {
            holder.process_status.setVisibility(View.INVISIBLE);
        }
        // Each branch sets visibility as well as the image, because a recycled row may still be
        // showing or hiding the badge from its previous item.
        if ("pending".equals(_EventDetails.getStatus())) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.mine_zixun_shz_img);
        } else if ("rejected".equals(_EventDetails.getStatus())) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.mine_zixun_wtg_img);
        } else if ("approved".equals(_EventDetails.getStatus())) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.mine_zixun_ysh_img);
        } else {
            holder.status.setVisibility(View.INVISIBLE);
        }
        /**
         * Item 上的删除按钮的点击事件
         */
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView title;
        TextView sub_title;
        ImageView img;
        ImageView status;
        ImageView process_status;
        LinearLayout delete;
    }
}
