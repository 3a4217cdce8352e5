/*
 * Connects the contact-request screen to its layout through the ButterKnife finder. Each declared
 * view is looked up by resource id, cast to its field's type and stored on the target activity.
 * The back and submit views are not stored; they only get debouncing listeners that pass the
 * tapped view to the activity's onClick. unbind later clears the stored fields but leaves those
 * listeners attached.
 */
package com.soltario.club_19.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

/**
 * T is bounded by the activity so its package-private view fields can be assigned directly.
 */
public class ShangJiJieQiaActivity$$ViewBinder<T extends ShangJiJieQiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup.
    View view;
    // findRequiredView fails if the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.successLayout = finder.castView(view, R.id.success_layout, "field 'successLayout'");
    view = finder.findRequiredView(source, R.id.jie_qia_name, "field 'jieQiaName'");
    target.jieQiaName = finder.castView(view, R.id.jie_qia_name, "field 'jieQiaName'");
    view = finder.findRequiredView(source, R.id.jie_qia_tel, "field 'jieQiaTel'");
    target.jieQiaTel = finder.castView(view, R.id.jie_qia_tel, "field 'jieQiaTel'");
    view = finder.findRequiredView(source, R.id.jie_qia_company, "field 'jieQiaCompany'");
    target.jieQiaCompany = finder.castView(view, R.id.jie_qia_company, "field 'jieQiaCompany'");
    view = finder.findRequiredView(source, R.id.jie_qia_remark, "field 'jieQiaRemark'");
    target.jieQiaRemark = finder.castView(view, R.id.jie_qia_remark, "field 'jieQiaRemark'");
    view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
    target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
    view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
    target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
    view = finder.findRequiredView(source, R.id.collection_tag, "field 'collectionTag'");
    target.collectionTag = finder.castView(view, R.id.collection_tag, "field 'collectionTag'");
    view = finder.findRequiredView(source, R.id.collection_title, "field 'collectionTitle'");
    target.collectionTitle = finder.castView(view, R.id.collection_title, "field 'collectionTitle'");
    // This view is not kept in a field; it only needs a click listener, and the debouncing wrapper
    // drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both ids route to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.jie_qia_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields bound in bind are cleared here, so the target no longer holds these views.
    target.successLayout = null;
    target.jieQiaName = null;
    target.jieQiaTel = null;
    target.jieQiaCompany = null;
    target.jieQiaRemark = null;
    target.collectionImg = null;
    target.collectionName = null;
    target.collectionTag = null;
    target.collectionTitle = null;
  }
}
