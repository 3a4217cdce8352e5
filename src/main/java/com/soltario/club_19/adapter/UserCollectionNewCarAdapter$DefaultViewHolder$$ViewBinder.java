/*
 * Finds the seven views of a collected new-car row and stores them in the holder's fields. These
 * are the car image, name and two price texts, the row container, the round owner avatar and the
 * owner name. Each lookup goes through findRequiredView, so a layout missing any of these ids
 * fails at bind time, with the field named in the quoted description. unbind releases all seven
 * references.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class UserCollectionNewCarAdapter$DefaultViewHolder$$ViewBinder<T extends UserCollectionNewCarAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = (ImageView) finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = (View) finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = (TextView) finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = (View) finder.findRequiredView(source, R.id.collection_price_1, "field 'collectionPrice1'");
    target.collectionPrice1 = (TextView) finder.castView(view, R.id.collection_price_1, "field 'collectionPrice1'");
    view = (View) finder.findRequiredView(source, R.id.collection_price_2, "field 'collectionPrice2'");
    target.collectionPrice2 = (TextView) finder.castView(view, R.id.collection_price_2, "field 'collectionPrice2'");
    view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    target.collectionTouXiang = (CircleImageView) finder.castView(view, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    view = (View) finder.findRequiredView(source, R.id.collection_company_name, "field 'collectionCompanyName'");
    target.collectionCompanyName = (TextView) finder.castView(view, R.id.collection_company_name, "field 'collectionCompanyName'");
  }

  /**
   * Nulls every bound view so that the holder releases the row layout.
   */
  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionPrice1 = null;
    target.collectionPrice2 = null;
    target.relativeLayout = null;
    target.collectionTouXiang = null;
    target.collectionCompanyName = null;
  }
}
