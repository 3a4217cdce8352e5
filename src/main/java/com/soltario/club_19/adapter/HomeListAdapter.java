/*
 * Adapts a list of Home_RecommendsInfo to a ListView. The list is kept by reference, so changes
 * the caller makes to it appear after notifyDataSetChanged. getView either reuses the holder found
 * in a recycled row's tag or builds a new one. It then fills the picture through
 * UserUtils.glideSetThumbImg, the title, the sub-title and a formatted date.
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
import com.soltario.club_19.model.Home_RecommendsInfo;
import com.soltario.club_19.utils.DateUtilsl;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 首页推荐列表 (ListView): image, title, summary and date of each home recommendation, in the same
 * row layout as HomeRecyclerAdapter.
 */
public class HomeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private List<Home_RecommendsInfo> list;

    public HomeListAdapter(Activity activity, List<Home_RecommendsInfo> list) {
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount(); it is not range-checked here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row needs inflating and its four views found; a recycled row hands back the
        // same holder through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_day_news, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.day_news_car);
            holder.title = (TextView) convertView.findViewById(R.id.day_news_title);
            holder.details = (TextView) convertView.findViewById(R.id.day_news_details);
            holder.time = (TextView) convertView.findViewById(R.id.day_news_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is read again on each call, so a reused row never keeps the previous item's
        // texts.
        Home_RecommendsInfo info = list.get(position);
        UserUtils.glideSetThumbImg(activity, info.getImg(), holder.img);
        holder.title.setText(info.getTitle());
        // After the summary comes the date. The 1000L makes that product a long, so a seconds
        // value such as 1500000000 becomes 1500000000000 ms without wrapping at int range.
        holder.details.setText(info.getSub_title());
        // create_time is in seconds.
        holder.time.setText(DateUtilsl.getDateToHomeString(info.getCreate_time() * 1000L));
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView details;
        TextView time;
    }
}
