/*
 * Supplies a RecyclerAdapter of MineCarsDetails items and builds every row's holder as a
 * CardRecordHolder created against the parent.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.soltario.club_19.model.MineCarsDetails;

public class CardRecordAdapter extends RecyclerAdapter<MineCarsDetails> {
    public CardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<MineCarsDetails> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class.
        return new CardRecordHolder(parent);
    }
}
