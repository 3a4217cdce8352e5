/*
 * Shows vote options in a RecyclerView, either as selectable rows or as result rows with a
 * progress bar. setDataList supplies the options and a type that picks the row style for the whole
 * list, with "1" meaning selectable. For selectable rows, a tap on the row or its check box passes
 * the option's value and position to the TouItemClick callback. The check mark only follows
 * mCurrentSelectPosition, so the caller must call setCurrentPosition and refresh for the mark to
 * move. Result rows size each bar from the option's ballot count against MainApplication.touTotal.
 */
package com.soltario.club_19.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.model.TouPiaoDetailsBean;
import com.soltario.club_19.utils.RoundedRectProgressBar;

import java.util.List;

public class TouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private String mType;// "1" -> 可投票的列表，其他 -> 投票结果
    private List<TouPiaoDetailsBean.OptionsBean> mList;
    private int mCurrentSelectPosition = -1;//当前选中的的Checkbox位置

    /**
     * Only stores the list and the type; nothing is refreshed here, so the caller must notify the
     * adapter afterwards. mType must be set before any view holder is created.
     */
    public void setDataList(List<TouPiaoDetailsBean.OptionsBean> list, String type){
        mList = list;
        mType = type;
    }

    public void setCurrentPosition(int position) {
        this.mCurrentSelectPosition = position;
    }

    private TouItemClick mCallBack;
    public void setCallBack(TouItemClick callBack) {
        this.mCallBack = callBack;
    }
    public interface TouItemClick{
        public void onItemTouClick(String position, int current);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // The row style comes from the list-wide mType, not from viewType, so every row in one
        // list uses the same layout.
        return mType.equals("1") ? new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tou, null)) : new DefaultViewHolderNo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tou_end, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof DefaultViewHolder){
            // Each bind resets the check state explicitly, because a recycled holder may still
            // show the mark from another position.
            if(position == mCurrentSelectPosition){
                ((DefaultViewHolder) holder).itemCheck.setChecked(true);
            }else{
                ((DefaultViewHolder) holder).itemCheck.setChecked(false);
            }

            ((DefaultViewHolder) holder).itemName.setText(mList.get(position).getValue()+". "+mList.get(position).getLabel());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tapped option's value and position; the adapter does not change
                    // the selection itself.
                    mCallBack.onItemTouClick(mList.get(position).getValue(), position);
                }
            });
            ((DefaultViewHolder) holder).itemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onItemTouClick(mList.get(position).getValue(), position);
                }
            });


        }
        if(holder instanceof DefaultViewHolderNo){
            // 得票占总票数的百分比
            float ff = (float) mList.get(position).getBallot()/ (float) MainApplication.touTotal * 100;

            // The cast truncates toward zero, so 66.67 becomes 66. Infinity becomes
            // Integer.MAX_VALUE and NaN becomes 0.
            int progress = (int) ff;

            ((DefaultViewHolderNo) holder).bar.setProgress(progress);

            ((DefaultViewHolderNo) holder).itemName.setText(mList.get(position).getValue()+". "+mList.get(position).getLabel());
        }


    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before any
        // data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 未结束的投票
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_check)
        CheckBox itemCheck;
        @Bind(R.id.item_name)
        TextView itemName;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 结束之后的投票
     */
    public class DefaultViewHolderNo extends RecyclerView.ViewHolder{
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.bar)
        RoundedRectProgressBar bar;

        public DefaultViewHolderNo(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
