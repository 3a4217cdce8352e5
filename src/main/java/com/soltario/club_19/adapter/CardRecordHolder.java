/*
 * Binds one MineCarsDetails into the shared garage row. The constructor inflates the row once and
 * keeps the picture and title views. setData runs for each bound item: it writes the title and has
 * Glide load the image address into the kept picture view.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.soltario.club_19.R;
import com.soltario.club_19.model.MineCarsDetails;

/**
 * One card of CardRecordAdapter: a car's picture and title, in the garage row layout.
 */
public class CardRecordHolder extends BaseViewHolder<MineCarsDetails> {

    private ImageView mImg;
    private TextView mTitle;

    public CardRecordHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_mine_che_ku);
        mImg = (ImageView) itemView.findViewById(R.id.mine_che_ku_img);
        mTitle = (TextView) itemView.findViewById(R.id.car_title);
        // Both views are hidden once, here, and setData never shows them again, so every reuse of
        // this holder keeps them hidden.
        itemView.findViewById(R.id.mine_che_ku_title).setVisibility(View.GONE);
        itemView.findViewById(R.id.mine_che_ku_show_status).setVisibility(View.GONE);
    }

    @Override
    public void setData(MineCarsDetails data) {
        super.setData(data);
        mTitle.setText(data.getTitle());
        Glide.with(itemView.getContext()).load(data.getImg()).into(mImg);
    }
}
