/*
 * Wires the six views of a collected-store row into a CollectionShangJiaAdapter.DefaultViewHolder:
 * bind finds each view by id in the source and casts it to the field's type, and unbind sets the
 * same six fields back to null.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class CollectionShangJiaAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionShangJiaAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
    // description, so the inflated row must carry all six ids.
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = finder.findRequiredView(source, R.id.collection_his, "field 'collectionHis'");
    target.collectionHis = finder.castView(view, R.id.collection_his, "field 'collectionHis'");
    view = finder.findRequiredView(source, R.id.collection_price_1, "field 'collectionPrice1'");
    target.collectionPrice1 = finder.castView(view, R.id.collection_price_1, "field 'collectionPrice1'");
    view = finder.findRequiredView(source, R.id.collection_price_2, "field 'collectionPrice2'");
    target.collectionPrice2 = finder.castView(view, R.id.collection_price_2, "field 'collectionPrice2'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views once binding ends.
   */
  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionHis = null;
    target.collectionPrice1 = null;
    target.collectionPrice2 = null;
    target.relativeLayout = null;
  }
}
