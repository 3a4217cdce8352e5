/*
 * Ties the five views of a CollectionHaoCeAdapter row to its holder fields. bind finds each id in
 * the source view, failing with the quoted field description when the id is absent, and casts the
 * view to the field type. unbind sets the same five fields back to null.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class CollectionHaoCeAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionHaoCeAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    // The cast targets CircleImageView, so item_collection_hao_car must use that view class at
    // collection_tou_xiang.
    view = finder.findRequiredView(source, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    target.collectionTouXiang = finder.castView(view, R.id.collection_tou_xiang, "field 'collectionTouXiang'");
    view = finder.findRequiredView(source, R.id.collection_company_name, "field 'collectionCompanyName'");
    target.collectionCompanyName = finder.castView(view, R.id.collection_company_name, "field 'collectionCompanyName'");
    view = finder.findRequiredView(source, R.id.collection_zan_number, "field 'collectionZanNumber'");
    target.collectionZanNumber = finder.castView(view, R.id.collection_zan_number, "field 'collectionZanNumber'");
  }

  /**
   * Must clear exactly the fields that bind set, leaving the holder with no view references.
   */
  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionTouXiang = null;
    target.collectionCompanyName = null;
    target.collectionZanNumber = null;
  }
}
