/*
 * Looks up the seven views of a collected-entry row by id in the given source, casts each to its
 * field's type and stores it in the holder. unbind clears the same seven fields so the holder
 * drops its references to the row's views. ButterKnife.bind on a MenuAdapter.DefaultViewHolder,
 * called from that holder's constructor, ends up here.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class MenuAdapter$DefaultViewHolder$$ViewBinder<T extends MenuAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the field's type, so the view at collection_img must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    // findRequiredView fails rather than returning null if the row layout lacks the id, and the
    // quoted field name appears in the failure message.
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = finder.findRequiredView(source, R.id.collection_time, "field 'collectionTime'");
    target.collectionTime = finder.castView(view, R.id.collection_time, "field 'collectionTime'");
    view = finder.findRequiredView(source, R.id.collection_title, "field 'collectionTitle'");
    target.collectionTitle = finder.castView(view, R.id.collection_title, "field 'collectionTitle'");
    view = finder.findRequiredView(source, R.id.collection_content, "field 'collectionContent'");
    target.collectionContent = finder.castView(view, R.id.collection_content, "field 'collectionContent'");
    view = finder.findRequiredView(source, R.id.collection_tag, "field 'collectionTag'");
    target.collectionTag = finder.castView(view, R.id.collection_tag, "field 'collectionTag'");
    view = finder.findRequiredView(source, R.id.collection_num, "field 'collectionNum'");
    target.collectionNum = finder.castView(view, R.id.collection_num, "field 'collectionNum'");
  }

  /**
   * Only the holder's fields are cleared; the views are not touched.
   */
  @Override public void unbind(T target) {
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionTime = null;
    target.collectionTitle = null;
    target.collectionContent = null;
    target.collectionTag = null;
    target.collectionNum = null;
  }
}
