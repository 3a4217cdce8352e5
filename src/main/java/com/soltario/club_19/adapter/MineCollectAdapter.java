/*
 * Shows a user's collected entries of several kinds in a ListView with an edit mode for picking
 * entries. Each row shows a title, a video marker, a kind label from getType and a date; in edit
 * mode a selector area appears whose tag holds the entry's favor id. Tapping it flips that entry's
 * select flag, posts a DeleteCollect for it on the default EventBus and refreshes. setEdit, both
 * setData overloads and the tap path each call notifyDataSetChanged, so the entries and their
 * flags are state the adapter shares with its host.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.DeleteCollect;
import com.soltario.club_19.model.MineCollectDetails;
import com.soltario.club_19.model.MineCollectType;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MineCollectAdapter extends BaseAdapter {
    private Activity activity;

    List<MineCollectType> list;
    /**
     * Obtained from this adapter's activity in the constructor.
     */
    private LayoutInflater inflater = null;
    private boolean isEdit = false;

    public MineCollectAdapter(Activity topActiveFragment,
                              List<MineCollectType> list) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_my_collect, null);
            holder.title = (TextView) convertView.findViewById(R.id.my_collect_title);
            holder.time = (TextView) convertView.findViewById(R.id.my_collect_time);
            holder.type = (TextView) convertView.findViewById(R.id.my_collect_type);
            holder.vedio = (ImageView) convertView.findViewById(R.id.my_collect_vedio);
            holder.edit = (ImageView) convertView.findViewById(R.id.my_collect_edit);
            holder.editAll = (RelativeLayout) convertView.findViewById(R.id.my_collect_editall);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row always carries the favor id of the entry it now
        // shows.
        holder.editAll.setTag(list.get(position).getFavor_id());
        // The icon set here is overwritten just below by the select flag, which decides the icon
        // on every bind.
        if (isEdit) {
            holder.edit.setImageResource(R.drawable.my_collect_selected_canel);
            holder.editAll.setVisibility(View.VISIBLE);
        } else {
            holder.editAll.setVisibility(View.GONE);
        }
        if (list.get(position).isSelect()) {
            holder.edit.setImageResource(R.drawable.my_collect_selected);
        } else {
            holder.edit.setImageResource(R.drawable.my_collect_selected_canel);
        }

        MineCollectDetails _mMineCollectDetails = list.get(position).getData();
        // Merchant entries show their name; all other kinds show their title.
        if ("merchant".equals(list.get(position).getType())) {
            holder.title.setText("" + _mMineCollectDetails.getName() == null ? "" : _mMineCollectDetails.getName());
        } else {
            holder.title.setText("" + _mMineCollectDetails.getTitle() == null ? "" : _mMineCollectDetails.getTitle());
        }
        // The video marker shows only when the entry has a non-empty video value.
        if (!TextUtils.isEmpty(_mMineCollectDetails.getVideo())) {
            holder.vedio.setVisibility(View.VISIBLE);
        } else {
            holder.vedio.setVisibility(View.GONE);
        }
        String str = getType(list.get(position).getType());
        holder.type.setText(str);
        // A create time of 0 or less is shown as the current time instead.
        if (_mMineCollectDetails.getCreate_time() > 0) {
            holder.time.setText(StringUtils.longToDate(_mMineCollectDetails.getCreate_time(), StringUtils.STRING_YYYY_D_MM_DD_HH_MM));
        } else {
            holder.time.setText(StringUtils.longToDate(System.currentTimeMillis(), StringUtils.STRING_YYYY_D_MM_DD_HH_MM));
        }

        // The listener reads the favor id from the tapped view's tag at click time, not from this
        // bind's position.
        holder.editAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFavor_id((String) v.getTag());

            }
        });
        return convertView;
    }

    /**
     * Finds the first entry whose favor id matches, flips its select flag, posts a DeleteCollect
     * carrying that id and refreshes; it returns after that first match, so later entries with the
     * same id stay untouched. favor_id must be non-null, as equals is called on it.
     */
    private void getFavor_id(String favor_id) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (favor_id.equals(list.get(i).getFavor_id())) {
                    if (list.get(i).isSelect()) {
                        list.get(i).setSelect(false);
                    } else {
                        list.get(i).setSelect(true);
                    }
                    // Posted both when an entry is selected and when it is deselected; the event
                    // holds only the id, so subscribers read the flag from the entry.
                    DeleteCollect _DeleteCollect = new DeleteCollect(list.get(i).getFavor_id());
                    EventBus.getDefault().post(_DeleteCollect);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Maps a kind code to its label; null or an unknown code gets "资讯", the same as "news".
     */
    private String getType(String strValue) {
        String returnStr = "资讯";

        if ("news".equals(strValue)) {
            returnStr = "资讯";
        } else if ("event".equals(strValue)) {
            returnStr = "活动";
        } else if ("video".equals(strValue)) {
            returnStr = "视频";
        } else if ("sell_new".equals(strValue)) {
            returnStr = "卖新车";
        } else if ("sell_old".equals(strValue)) {
            returnStr = "卖二手车";
        } else if ("garage".equals(strValue)) {
            returnStr = "车库";
        } else if ("merchant".equals(strValue)) {
            returnStr = "商家";
        }
        return returnStr;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView type;
        ImageView vedio;
        RelativeLayout editAll;
        ImageView edit;
    }

    public boolean isEdit() {
        return isEdit;

    }

    /**
     * Refreshes at once so every row shows or hides its selector area.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Sets every entry's flag to the given value, e.g. true selects all, then refreshes; a null or
     * empty list only triggers the refresh.
     */
    public void setData(boolean isSelectAll) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(isSelectAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list the rows read from; null gives zero rows.
     */
    public void setData(List<MineCollectType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
