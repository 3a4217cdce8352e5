/*
 * Connects the views of one CollectionErSouAdapter row to the holder's fields. bind looks up each
 * id in the source view and casts the view to the field's type, and unbind clears the same seven
 * fields. ButterKnife.bind in the holder's constructor runs bind, so the fields are filled before
 * onBindViewHolder reads them.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class CollectionErSouAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionErSouAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description if the layout
    // lacks the id. A renamed id in item_er_sou_che therefore breaks holder creation instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    // castView casts the found view to the declared field type, here ImageView, and fails if the
    // view at this id is of another class.
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = finder.findRequiredView(source, R.id.collection_his, "field 'collectionHis'");
    target.collectionHis = finder.castView(view, R.id.collection_his, "field 'collectionHis'");
    view = finder.findRequiredView(source, R.id.collection_price_1, "field 'collectionPrice1'");
    target.collectionPrice1 = finder.castView(view, R.id.collection_price_1, "field 'collectionPrice1'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    // The field is a CircleImageView, so the layout must use that class at collection_tou_xiang
    // for this cast to succeed.
    target.collectionTouXiang = finder.castView(view, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    view = finder.findRequiredView(source, R.id.collection_company_name, "field 'collectionCompanyName'");
    target.collectionCompanyName = finder.castView(view, R.id.collection_company_name, "field 'collectionCompanyName'");
  }

  /**
   * Nulls each field that bind assigned, so the holder stops referencing its views. This list must
   * stay in step with the one in bind.
   */
  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionHis = null;
    target.collectionPrice1 = null;
    target.relativeLayout = null;
    target.collectionTouXiang = null;
    target.collectionCompanyName = null;
  }
}
