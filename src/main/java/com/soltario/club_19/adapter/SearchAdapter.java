/*
 * Shows search results in a ListView. Each SearchList carries a type and a SearchListInfo holding
 * the display data. Video results show a play mark over the poster, and other results show their
 * image. Each row also shows a title, a date made from the creation time and a like count. Rows
 * are recycled through a ViewHolder kept in the view's tag, and every field is set again on each
 * bind.
 */
package com.soltario.club_19.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.SearchList;
import com.soltario.club_19.model.SearchListInfo;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

    /**
     * 适配的Activity
     */
    private Activity activity;
    /**
     * 搜索结果列表
     */
    List<SearchList> list;
    /**
     * 视图构造器
     */
    private LayoutInflater inflater = null;

    /**
     * The inflater is taken once from the Activity's system service and used for every new row.
     */
    public SearchAdapter(Activity a, List<SearchList> _list) {
        activity = a;
        list = _list;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_search, null);
            holder.title = (TextView) convertView.findViewById(R.id.search_result_title);
            holder.times = (TextView) convertView.findViewById(R.id.search_result_time);
            holder.zan = (TextView) convertView.findViewById(R.id.search_result_zan);
            holder.img = (ImageView) convertView.findViewById(R.id.search_result_bg);
            holder.imgVedio = (ImageView) convertView.findViewById(R.id.search_result_vedio);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        SearchList _SearchList = list.get(position);
        SearchListInfo _SearchListInfo = _SearchList.getData();
        // The "video" type shows the play mark and the poster; any other type hides the mark with
        // GONE, so it takes no space, and shows the image. Both branches set visibility because a
        // recycled row may come from the other type.
        if ("video".equals(_SearchList.getType())) {
            holder.imgVedio.setVisibility(View.VISIBLE);
            UserUtils.glideSetThumbImg(activity, _SearchListInfo.getPoster(), holder.img);
        } else {
            holder.imgVedio.setVisibility(View.GONE);
            UserUtils.glideSetThumbImg(activity, _SearchListInfo.getImg(), holder.img);
        }

        // Uses the title, or the name when the title is empty. If both are empty, the text is
        // cleared, so a recycled row does not keep what it showed before.
        if (!TextUtils.isEmpty(_SearchListInfo.getTitle()))
            holder.title.setText(_SearchListInfo.getTitle());
        else if (!TextUtils.isEmpty(_SearchListInfo.getName()))
            holder.title.setText(_SearchListInfo.getName());
        else
            holder.title.setText("");
        // The creation time is in seconds and is multiplied by 1000L to get milliseconds. The long
        // literal keeps the product from overflowing int; for example, 1500000000 gives
        // 1500000000000.
        holder.times.setText(StringUtils.longToDate(_SearchListInfo.getCreate_time() * 1000L, StringUtils.STRING_YYYY_MM_DD));
        // The like count is followed by the suffix "人赞".
        holder.zan.setText(_SearchListInfo.getAwesome_times() + "人赞");
        return convertView;
    }

    /**
     * Holds the row's five child views so they are looked up only once per inflated row.
     */
    class ViewHolder {
        TextView title;
        TextView times;
        TextView zan;
        ImageView img;
        ImageView imgVedio;
    }
}
