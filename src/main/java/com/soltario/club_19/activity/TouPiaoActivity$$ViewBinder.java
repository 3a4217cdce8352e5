/*
 * Wires TouPiaoActivity to its layout. bind looks up each id, casts the view to the field's
 * declared type and stores it in the target. It gives the commit button and the back control
 * debounced listeners that both call the target's single onClick(View), which branches on the view
 * id. unbind only nulls the fields and leaves the listeners on their views.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;
import com.soltario.club_19.custom.view.RecyclerScrollView;

public class TouPiaoActivity$$ViewBinder<T extends com.soltario.club_19.activity.TouPiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. castView then fails at once if the widget is of another class.
    view = finder.findRequiredView(source, R.id.tou_name, "field 'touName'");
    target.touName = finder.castView(view, R.id.tou_name, "field 'touName'");
    view = finder.findRequiredView(source, R.id.tou_time, "field 'touTime'");
    target.touTime = finder.castView(view, R.id.tou_time, "field 'touTime'");
    view = finder.findRequiredView(source, R.id.tou_number, "field 'touNumber'");
    target.touNumber = finder.castView(view, R.id.tou_number, "field 'touNumber'");
    view = finder.findRequiredView(source, R.id.tou_check, "field 'touCheck'");
    target.touCheck = finder.castView(view, R.id.tou_check, "field 'touCheck'");
    view = finder.findRequiredView(source, R.id.tou_recycler, "field 'touRecycler'");
    target.touRecycler = finder.castView(view, R.id.tou_recycler, "field 'touRecycler'");
    view = finder.findRequiredView(source, R.id.tou_scroll, "field 'touScrollView'");
    target.touScrollView = finder.castView(view, R.id.tou_scroll, "field 'touScrollView'");
    view = finder.findRequiredView(source, R.id.fa_bu_rl, "field 'faBuRl'");
    target.faBuRl = finder.castView(view, R.id.fa_bu_rl, "field 'faBuRl'");
    // One lookup serves as both the commitTv field and the click source, so the view is found only
    // once.
    view = finder.findRequiredView(source, R.id.tou_commit, "field 'commitTv' and method 'onClick'");
    target.commitTv = finder.castView(view, R.id.tou_commit, "field 'commitTv'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    // The back control has no field, so only its listener is set and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.touName = null;
    target.touTime = null;
    target.touNumber = null;
    target.touCheck = null;
    target.touRecycler = null;
    target.touScrollView = null;
    target.faBuRl = null;
    target.commitTv = null;
    target.mainLl = null;
  }
}
