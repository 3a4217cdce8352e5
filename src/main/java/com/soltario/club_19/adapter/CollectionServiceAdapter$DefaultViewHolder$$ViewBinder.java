/*
 * Wires the three views of a collected-service row into a
 * CollectionServiceAdapter.DefaultViewHolder: bind looks up each view by id in the source and
 * casts it to the field's type, and unbind clears the same three fields.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.customview.XCFlowLayout;

public class CollectionServiceAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionServiceAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = finder.findRequiredView(source, R.id.collect_service_xf, "field 'collectServiceXf'");
    target.collectServiceXf = finder.castView(view, R.id.collect_service_xf, "field 'collectServiceXf'");
  }

  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectServiceXf = null;
  }
}
