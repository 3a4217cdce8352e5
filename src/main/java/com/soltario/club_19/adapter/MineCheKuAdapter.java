/*
 * Adapts a garage's cars to a ListView. At construction it either sets or clears the ListView's
 * long-click listener, depending on userId. A delete goes long press → showDeleteDialog →
 * deleteCar. deleteCar sends MineCarKuDeleteTask the access token and the car id. On success it
 * removes that object from the list and calls notifyDataSetChanged. The list is the caller's own
 * reference, so the caller's list shrinks too.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.MineCarsDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineCarKuDeleteTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 车库列表: picture and title of each car in a garage. An empty userId means the viewer's own
 * garage; only there does a long press on a row offer to delete that car, and the row goes once
 * the server has deleted it.
 */
public class MineCheKuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private List<MineCarsDetails> list;

    public MineCheKuAdapter(Activity activity, List<MineCarsDetails> list, ListView listView, String userId) {
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // TextUtils.isEmpty is true for both null and "", so either one counts as the viewer's own
        // garage.
        if (TextUtils.isEmpty(userId)) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null list, or a position at or past its size, leaves the press unconsumed.
                    if (MineCheKuAdapter.this.list == null || position >= MineCheKuAdapter.this.list.size()) {
                        return false;
                    }
                    // The item object itself is passed on, so the later removal uses the object
                    // captured at the press, not a position that may since have shifted.
                    showDeleteDialog(MineCheKuAdapter.this.list.get(position));
                    return true;
                }
            });
        } else {
            // The listener is cleared, not left alone. A listener set earlier on this ListView
            // therefore does not stay active while another user's garage is shown.
            listView.setOnItemLongClickListener(null);
        }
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mine_che_ku, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.mine_che_ku_img);
            holder.title = (TextView) convertView.findViewById(R.id.car_title);
            convertView.findViewById(R.id.mine_che_ku_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.mine_che_ku_show_status).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MineCarsDetails details = list.get(position);
        holder.title.setText(details.getTitle());
        // Unlike the purchase list, this list never hides the picture view; every item's image
        // address goes to glideSetThumbImg.
        UserUtils.glideSetThumbImg(activity, details.getImg(), holder.img);
        return convertView;
    }

    private void showDeleteDialog(final MineCarsDetails details) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您是否需要从车库删除该车？");
        dialog.setSubmitButtonText("删除");
        dialog.setCancelButtonText("取消");
        dialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteCar(details);
            }
        });
        dialog.show();
    }

    private void deleteCar(final MineCarsDetails details) {
        MineCarKuDeleteTask mTask = new MineCarKuDeleteTask(activity);
        // The id is sent as text, after the access token.
        String[] params = {MySharePreferenceHelper.getAccessToken(), String.valueOf(details.getId())};
        mTask.setDialogMessage("正在删除...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    StringUtils.showToast("删除成功!", activity);
                    // The row is removed by the object captured at the press, not by a position.
                    // notifyDataSetChanged then redraws the rows with the shorter list.
                    list.remove(details);
                    notifyDataSetChanged();
                } else {
                    // On failure the list stays as it is and the text in data is shown.
                    StringUtils.showToast(data, activity);
                }
            }
        });
        mTask.execute(params);
    }

    class ViewHolder {
        ImageView img;
        TextView title;
    }
}
