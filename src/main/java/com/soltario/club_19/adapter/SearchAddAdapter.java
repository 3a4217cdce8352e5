/*
 * Shows address search results from one of two Baidu map lists. With type 1 it shows PoiInfo
 * entries as name and address; with any other type it shows suggestion entries as key and city
 * plus district. mType selects both the row count and the binding, so each setter stores a type
 * together with a list. A row tap passes the name, latitude and longitude as strings to CallBack.
 */
package com.soltario.club_19.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.soltario.club_19.R;

import java.util.List;

public class SearchAddAdapter extends RecyclerView.Adapter<SearchAddAdapter.DefaultViewHolder> {

    /**
     * Read only when mType is 1.
     */
    private List<PoiInfo> mList;
    /**
     * Read whenever mType is not 1.
     */
    private List<SuggestionResult.SuggestionInfo> lists;
    private int mType;
    public CallBack mCallBack;

    public void setAddressCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * The type is stored along with the list. If a value other than 1 is passed, count and binding
     * read the suggestion list instead of this one.
     */
    public void setSearchAdaDataA(int type, List<PoiInfo> list) {
        this.mType = type;
        this.mList = list;
    }

    public void setSearchAdaDataB(int type, List<SuggestionResult.SuggestionInfo> list) {
        this.mType = type;
        this.lists = list;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_addr, null));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // This must take the same branch as getItemCount, or positions would index the wrong list.
        if (mType == 1) {
            holder.addrName.setText(mList.get(position).name);
            holder.addrDetails.setText(mList.get(position).address);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mCallBack) {
                        mCallBack.onAddressItemClick(mList.get(position).name, String.valueOf(mList.get(position).location.latitude), String.valueOf(mList.get(position).location.longitude));
                    }
                }
            });
        } else {
            holder.addrName.setText(lists.get(position).key);
            // City and district are joined with no separator.
            holder.addrDetails.setText(lists.get(position).city + lists.get(position).district);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mCallBack) {
                        // The suggestion's pt point supplies the coordinates, which String.valueOf
                        // turns into text.
                        mCallBack.onAddressItemClick(lists.get(position).key, String.valueOf(lists.get(position).pt.latitude), String.valueOf(lists.get(position).pt.longitude));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list mType selects; a null list gives zero rows.
        if (mType == 1) {
            return mList != null ? mList.size() : 0;
        } else {
            return lists != null ? lists.size() : 0;
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.addr_name)
        TextView addrName;
        @Bind(R.id.addr_details)
        TextView addrDetails;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped address's name and its coordinates, already converted to strings.
     */
    public interface CallBack {
        public void onAddressItemClick(String name, String latitude, String longitude);
    }
}
