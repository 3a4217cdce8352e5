/*
 * Shows the user's sell listings in a ListView and wires deletion into it. The constructor sets
 * the ListView's long-click listener. A press leads to showDeleteDialog and then to deleteSellCar.
 * deleteSellCar picks the delete task from the car's new-or-used flag, runs it with the access
 * token and the car id, and sends message 1 to the handler on success. The same isIs_new flag
 * drives two things: the text of each row's kind label and the choice of server request.
 */
package com.soltario.club_19.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.MineSellCarDeleteTask;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.util.List;

/**
 * 我的卖车列表: each car with its picture, title and whether it is a new or a used car. A long press
 * on a row asks whether to delete that car; after the server has deleted it, a message with what 1
 * goes to the handler, whose owner reloads the list.
 */
public class MineSellCarAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private List<MineCarsDetails> list;
    private Handler mHandler;

    public MineSellCarAdapter(Activity activity, List<MineCarsDetails> list, ListView listView, Handler handler) {
        this.activity = activity;
        this.list = list;
        this.mHandler = handler;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter's list field is read at press time.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A null list, or a position at or past its size, returns false, leaving the press
                // unconsumed.
                if (MineSellCarAdapter.this.list == null || position >= MineSellCarAdapter.this.list.size()) {
                    return false;
                }
                // The whole car is passed on, because the delete needs both its id and its
                // new-or-used flag.
                showDeleteDialog(MineSellCarAdapter.this.list.get(position));
                return true;
            }
        });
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
            // Unlike the other car lists, this one keeps the layout's title view and uses it for
            // the car kind. Only the status view is hidden.
            holder.kind = (TextView) convertView.findViewById(R.id.mine_che_ku_title);
            holder.img = (ImageView) convertView.findViewById(R.id.mine_che_ku_img);
            holder.title = (TextView) convertView.findViewById(R.id.car_title);
            convertView.findViewById(R.id.mine_che_ku_show_status).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MineCarsDetails details = list.get(position);
        // True gives 新车, false gives 二手车, and this is rewritten on every bind, so reused rows
        // never show the previous item's kind.
        holder.kind.setText(details.isIs_new() ? "新车" : "二手车");
        holder.title.setText(details.getTitle());
        UserUtils.glideSetThumbImg(activity, details.getImg(), holder.img);
        return convertView;
    }

    private void showDeleteDialog(final MineCarsDetails car) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您是否需要删除该卖车信息？");
        dialog.setSubmitButtonText("删除");
        dialog.setCancelButtonText("取消");
        dialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both values are read from the captured car when the delete button is pressed.
                deleteSellCar(String.valueOf(car.getId()), car.isIs_new());
            }
        });
        dialog.show();
    }

    /** A new car is a sellInfo record (sellInfo/delete), a used car a sell record (sell/delete). */
    private void deleteSellCar(String id, boolean isNew) {
        // For a used car (isNew false) the plain task is used. For a new car an anonymous subclass
        // replaces doWorkBackground to call HttpService.sellInfo_delete(params[0], params[1]). For
        // example, isNew true with id 7 calls sellInfo_delete(token, "7").
        MineSellCarDeleteTask mTask = !isNew ? new MineSellCarDeleteTask(activity) : new MineSellCarDeleteTask(activity) {
            @Override
            public HttpResult doWorkBackground(String... params) {
                return HttpService.sellInfo_delete(params[0], params[1]);
            }
        };
        // The override depends on this order: params[0] must be the token and params[1] the id.
        String[] params = {MySharePreferenceHelper.getAccessToken(), id};
        mTask.setDialogMessage("正在删除...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Success only sends what 1 to the handler; the list itself is not touched here.
                if (isSuccess) {
                    StringUtils.showToast("删除成功!", activity);
                    mHandler.sendEmptyMessage(1);
                } else {
                    StringUtils.showToast(data, activity);
                }
            }
        });
        mTask.execute(params);
    }

    class ViewHolder {
        TextView kind;
        ImageView img;
        TextView title;
    }
}
