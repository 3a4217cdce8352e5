/*
 * Gives a RecyclerView ten rows, each inflated from the user follow item layout. Binding sets
 * nothing, so every row shows the layout exactly as inflated.
 */
package com.soltario.club_19.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltario.club_19.R;

public class OtherFollowAdapter extends RecyclerView.Adapter<OtherFollowAdapter.DefaultViewHolder> {

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_follow, null));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10 and does not depend on any data.
        return 10;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View view) {
            super(view);
        }
    }
}
