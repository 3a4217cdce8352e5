/*
 * Connects the two ImageView fields of GoodsCommentImgAdapter.MyViewHolder to views found by id in
 * a given source, and clears them again on unbind. bind looks up each required view and casts it
 * to the field's type; unbind sets both fields back to null.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class GoodsCommentImgAdapter$MyViewHolder$$ViewBinder<T extends GoodsCommentImgAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view that is missing from the source raises an error naming the field, rather
        // than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.goods_comment_img, "field 'goodsCommentImg'");
        target.goodsCommentImg = finder.castView(view, R.id.goods_comment_img, "field 'goodsCommentImg'");

        view = (View) finder.findRequiredView(source, R.id.select_clear, "field 'clearImg'");
        target.clearImg = finder.castView(view, R.id.select_clear, "field 'clearImg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views.
        target.goodsCommentImg = null;
        target.clearImg = null;
    }
}
