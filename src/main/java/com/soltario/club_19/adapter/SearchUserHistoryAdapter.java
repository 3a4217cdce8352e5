/*
 * Displays the user search history, one string per row, and forwards taps through
 * SearchUserHisCallBack with a code: 1 for the row and 2 for its clear icon. The owner sets the
 * string array and the callback through setters before binding. No setter notifies the
 * RecyclerView, so the owner handles refreshes.
 */
package com.soltario.club_19.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class SearchUserHistoryAdapter extends RecyclerView.Adapter<SearchUserHistoryAdapter.DefaultViewHolder> {

    private SearchUserHisCallBack mCallBack;
    private String[] mArr;

    public void setSearchUserCallBack(SearchUserHisCallBack callBack){
        mCallBack = callBack;
    }

    public void setSearchUserHisData(String[] arr){
        mArr = arr;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder =
                new DefaultViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_search_user_his, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // The shared row layout also holds a clear-all text. It is hidden on every row here, and
        // the key text and clear icon are made visible to reset recycled rows.
        holder.searchClearAllTv.setVisibility(View.GONE);

        holder.searchKeyTv.setVisibility(View.VISIBLE);
        holder.searchClearIv.setVisibility(View.VISIBLE);

        holder.searchKeyTv.setText(mArr[position]);
        holder.searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 reports the clear icon for this row's string. mCallBack is called without
                // a check, so it has to be set first.
                mCallBack.onSearchUserHisClick(mArr[position],2);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 reports a tap anywhere else on the row.
                mCallBack.onSearchUserHisClick(mArr[position],1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the array is null or empty. Otherwise there is one row per element.
        return mArr == null || mArr.length == 0 ? 0 : mArr.length;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_key_tv)
        TextView searchKeyTv;
        @Bind(R.id.search_clear_all_tv)
        TextView searchClearAllTv;
        @Bind(R.id.search_clear_iv)
        ImageView searchClearIv;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface SearchUserHisCallBack{

        void onSearchUserHisClick(String str, int clickCode);

    }
}
