/*
 * Wires the six views of a CollectionJingCaiAdapter row into its holder. bind resolves each id
 * from the source view and casts it to the field's type (TextView, ImageView or FrameLayout), and
 * unbind nulls those fields again. A missing id or a wrong view class in adapter_mine_join_huodong
 * fails during holder construction, and the message carries the quoted field description.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class CollectionJingCaiAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionJingCaiAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups do not depend on each other's order; each pair finds one view and assigns one
    // field.
    view = finder.findRequiredView(source, R.id.event_result_title, "field 'eventResultTitle'");
    target.eventResultTitle = finder.castView(view, R.id.event_result_title, "field 'eventResultTitle'");
    view = finder.findRequiredView(source, R.id.event_result_time, "field 'eventResultTime'");
    target.eventResultTime = finder.castView(view, R.id.event_result_time, "field 'eventResultTime'");
    view = finder.findRequiredView(source, R.id.event_result_zan, "field 'eventResultZan'");
    target.eventResultZan = finder.castView(view, R.id.event_result_zan, "field 'eventResultZan'");
    view = finder.findRequiredView(source, R.id.event_result_car_vedio, "field 'eventResultCarVedio'");
    target.eventResultCarVedio = finder.castView(view, R.id.event_result_car_vedio, "field 'eventResultCarVedio'");
    view = finder.findRequiredView(source, R.id.event_result_car_bg, "field 'eventResultCarBg'");
    target.eventResultCarBg = finder.castView(view, R.id.event_result_car_bg, "field 'eventResultCarBg'");
    view = finder.findRequiredView(source, R.id.event_result_car, "field 'eventResultCar'");
    target.eventResultCar = finder.castView(view, R.id.event_result_car, "field 'eventResultCar'");
  }

  /**
   * Releases the six views that bind assigned, keeping this field list in step with bind.
   */
  @Override public void unbind(T target) {
    target.eventResultTitle = null;
    target.eventResultTime = null;
    target.eventResultZan = null;
    target.eventResultCarVedio = null;
    target.eventResultCarBg = null;
    target.eventResultCar = null;
  }
}
