/*
 * Fills a ListView with NewsMyDetails entries, each row showing title, subtitle, a thumbnail
 * loaded through UserUtils.glideSetThumbImg, and a status badge chosen from the entry's process
 * status. The list passed to the constructor is kept by reference and never replaced, so the host
 * refreshes rows by changing that list and notifying the adapter. Row views are reused through a
 * holder kept on each view's tag.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.NewsMyDetails;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

public class NewsIJoinAdapter extends BaseAdapter {
    private Activity activity;

    List<NewsMyDetails> list;
    /**
     * Obtained from this adapter's activity in the constructor.
     */
    private LayoutInflater inflater = null;

    public NewsIJoinAdapter(Activity topActiveFragment,
                            List<NewsMyDetails> list) {
        this.activity = topActiveFragment;
        this.list = list;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers look up the entry in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up only when no recycled view is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mine_zixun_i_part_in, null);
            holder.title = (TextView) convertView.findViewById(R.id.zixun_i_join_title);
            holder.sub_title = (TextView) convertView.findViewById(R.id.zixun_i_join_details);
            holder.img = (ImageView) convertView.findViewById(R.id.zixun_i_join_car);
            holder.status = (ImageView) convertView.findViewById(R.id.zixun_i_join_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsMyDetails _EventDetails = list.get(position);
        // Concatenation with "" turns a null title or subtitle into the text "null" instead of
        // throwing.
        holder.title.setText("" + _EventDetails.getTitle());
        holder.sub_title.setText("" + _EventDetails.getSub_title());
        UserUtils.glideSetThumbImg(activity, _EventDetails.getImg(), holder.img);
        // "completed" shows the finish image, "expired" the fail image; any other status, null
        // included, hides the badge.
        if ("completed".equals(_EventDetails.getProcess_status())) {
            holder.status.setImageResource(R.drawable.business_center_finish);
            holder.status.setVisibility(View.VISIBLE);
        } else if ("expired".equals(_EventDetails.getProcess_status())) {
            holder.status.setImageResource(R.drawable.business_center_fail);
            holder.status.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, unlike GONE.
            holder.status.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Cached on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
        TextView sub_title;
        ImageView img;
        ImageView status;
    }

}
