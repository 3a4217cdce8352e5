/*
 * Looks up PubCarLifeActivity's views inside the given source, stores them in the activity's
 * fields and sends clicks on four of them to its single onClick method. bind must run before any
 * of those fields are read, and unbind clears the fields again.
 */
package com.soltario.club_19.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class PubCarLifeActivity$$ViewBinder<T extends com.soltario.club_19.activity.PubCarLifeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field or method from its description
   * string when the id is absent from the source, so the layout must contain every id listed here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_car_recycler, "field 'pubCarRecycler'");
    target.pubCarRecycler = finder.castView(view, R.id.pub_car_recycler, "field 'pubCarRecycler'");
    view = finder.findRequiredView(source, R.id.pub_bottom_rl, "field 'pubBottomRl'");
    target.pubBottomRl = finder.castView(view, R.id.pub_bottom_rl, "field 'pubBottomRl'");
    view = finder.findRequiredView(source, R.id.pub_car_location, "field 'pubCarLocation' and method 'onClick'");
    target.pubCarLocation = finder.castView(view, R.id.pub_car_location, "field 'pubCarLocation'");
    // The debouncing listener drops rapid repeated clicks before they reach onClick, which tells
    // the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_car_visibility, "field 'pubCarVisibility' and method 'onClick'");
    target.pubCarVisibility = finder.castView(view, R.id.pub_car_visibility, "field 'pubCarVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_content, "field 'pubContentEt'");
    target.pubContentEt = finder.castView(view, R.id.pub_content, "field 'pubContentEt'");
    // The publish and back views are bound only for clicks and get no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.day_news_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.pubCarRecycler = null;
    target.pubBottomRl = null;
    target.pubCarLocation = null;
    target.pubCarVisibility = null;
    target.pubContentEt = null;
  }
}
