/*
 * Connects VipUpActivity's layout to its fields and its click handling. bind looks up each
 * required view by id and casts it into the matching field of the target. For eleven ids it also
 * attaches a click listener that forwards to the target's one onClick, which then switches on the
 * view id. Six of those clickable views are not kept in fields and are reached only through their
 * listeners. unbind clears the fifteen stored fields and leaves the listeners on the views.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;
import com.soltario.club_19.custom.view.RecyclerScrollView;
import com.soltario.club_19.utils.CircleImageView;

/**
 * The type parameter lets one binder serve VipUpActivity or a subclass. Every field written here
 * has no access modifier on the target, so making one private or renaming it means this class must
 * change too.
 */
public class VipUpActivity$$ViewBinder<T extends com.soltario.club_19.activity.VipUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are found, and source is the root it searches. Each findRequiredView
   * fails with an exception whose message uses the quoted description when the id is missing, so
   * every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_recycler, "field 'vipRecycler'");
    target.vipRecycler = finder.castView(view, R.id.vip_recycler, "field 'vipRecycler'");
    view = finder.findRequiredView(source, R.id.vip_scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.vip_scroll_view, "field 'mScrollView'");
    // This view both fills a field and gets a listener, so its description names both. The cast
    // runs before the listener is attached, so a wrong view type in the layout fails before any
    // click handling is set up.
    view = finder.findRequiredView(source, R.id.vip_user_head, "field 'vipUserHead' and method 'onClick'");
    target.vipUserHead = finder.castView(view, R.id.vip_user_head, "field 'vipUserHead'");
    // The debouncing listener ignores a repeat click that arrives right after a handled one, so a
    // quick double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, and the target's onClick dispatches on its id, so every
          // listener in this method shares one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_user_nick, "field 'vipUserNick'");
    target.vipUserNick = finder.castView(view, R.id.vip_user_nick, "field 'vipUserNick'");
    view = finder.findRequiredView(source, R.id.vip_user_name, "field 'vipUserName'");
    target.vipUserName = finder.castView(view, R.id.vip_user_name, "field 'vipUserName'");
    view = finder.findRequiredView(source, R.id.vip_user_card, "field 'vipUserCard'");
    target.vipUserCard = finder.castView(view, R.id.vip_user_card, "field 'vipUserCard'");
    // Layout id forward maps to field cardf and id back maps to cardb. The field names differ from
    // the ids, so search by id when editing the layout.
    view = finder.findRequiredView(source, R.id.forward, "field 'cardf'");
    target.cardf = finder.castView(view, R.id.forward, "field 'cardf'");
    view = finder.findRequiredView(source, R.id.back, "field 'cardb'");
    target.cardb = finder.castView(view, R.id.back, "field 'cardb'");
    view = finder.findRequiredView(source, R.id.drive, "field 'drive'");
    target.drive = finder.castView(view, R.id.drive, "field 'drive'");
    view = finder.findRequiredView(source, R.id.licence, "field 'licence'");
    target.licence = finder.castView(view, R.id.licence, "field 'licence'");
    view = finder.findRequiredView(source, R.id.vip_user_sex, "field 'vipUserSex' and method 'onClick'");
    target.vipUserSex = finder.castView(view, R.id.vip_user_sex, "field 'vipUserSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_user_age, "field 'vipUserAge' and method 'onClick'");
    target.vipUserAge = finder.castView(view, R.id.vip_user_age, "field 'vipUserAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_user_area, "field 'vipUserArea' and method 'onClick'");
    target.vipUserArea = finder.castView(view, R.id.vip_user_area, "field 'vipUserArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onClick'");
    target.addCar = finder.castView(view, R.id.add_car, "field 'addCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // main_content is kept so the activity has a fallback anchor for its bottom photo popup.
    view = finder.findRequiredView(source, R.id.main_content, "field 'main_ll'");
    target.main_ll = finder.castView(view, R.id.main_content, "field 'main_ll'");
    // From here on the views only get listeners and no field keeps them, so unbind has nothing to
    // clear for these six.
    view = finder.findRequiredView(source, R.id.user_center_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forwardtv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.backtv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_user_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.drivetv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.licencetv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields set in bind, in the same order. The listeners attached in bind are not
   * removed from the views.
   */
  @Override public void unbind(T target) {
    target.vipRecycler = null;
    target.mScrollView = null;
    target.vipUserHead = null;
    target.vipUserNick = null;
    target.vipUserName = null;
    target.vipUserCard = null;
    target.cardf = null;
    target.cardb = null;
    target.drive = null;
    target.licence = null;
    target.vipUserSex = null;
    target.vipUserAge = null;
    target.vipUserArea = null;
    target.addCar = null;
    target.main_ll = null;
  }
}
