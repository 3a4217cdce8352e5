package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltario.club_19.R;

import java.util.List;

/**
 * 搜索历史: one row per earlier keyword. A null list shows no rows; clicks are handled by the
 * list's own item listener.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> list;

    public SearchHistoryAdapter(Activity activity, List<String> list) {
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView keyTv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_user_his, parent, false);
            // The row layout is shared with the user-search history; here there is no per-row
            // clear button and no clear-all row.
            convertView.findViewById(R.id.search_clear_iv).setVisibility(View.GONE);
            convertView.findViewById(R.id.search_clear_all_tv).setVisibility(View.GONE);
            keyTv = (TextView) convertView.findViewById(R.id.search_key_tv);
            convertView.setTag(keyTv);
        } else {
            keyTv = (TextView) convertView.getTag();
        }
        keyTv.setText(list.get(position));
        return convertView;
    }
}
