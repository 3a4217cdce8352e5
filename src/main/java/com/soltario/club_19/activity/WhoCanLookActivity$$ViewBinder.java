/*
 * Connects WhoCanLookActivity's three check images to their layout views and routes clicks on the
 * four clickable views to the activity's onClick. Each click listener is a
 * DebouncingOnClickListener, which ignores a click that follows another too quickly. bind must run
 * before any of the image fields are used, and unbind clears the image fields again.
 */
package com.soltario.club_19.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class WhoCanLookActivity$$ViewBinder<T extends WhoCanLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.select_who_img_1, "field 'selectWhoImg1'");
    target.selectWhoImg1 = finder.castView(view, R.id.select_who_img_1, "field 'selectWhoImg1'");
    view = finder.findRequiredView(source, R.id.select_who_img_2, "field 'selectWhoImg2'");
    target.selectWhoImg2 = finder.castView(view, R.id.select_who_img_2, "field 'selectWhoImg2'");
    view = finder.findRequiredView(source, R.id.select_who_img_3, "field 'selectWhoImg3'");
    target.selectWhoImg3 = finder.castView(view, R.id.select_who_img_3, "field 'selectWhoImg3'");
    // The feed_back view and the three option rows all route to the same onClick, which switches
    // on the view id.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_who_rl_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_who_rl_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_who_rl_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the image fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.selectWhoImg1 = null;
    target.selectWhoImg2 = null;
    target.selectWhoImg3 = null;
  }
}
