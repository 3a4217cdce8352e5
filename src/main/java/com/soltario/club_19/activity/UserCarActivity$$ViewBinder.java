/*
 * Connects UserCarActivity to its layout. bind finds each required view by id, casts it to the
 * field's type and stores it. It also gives the back control a debounced listener that calls the
 * target's no-argument onClick. unbind nulls the five fields again.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class UserCarActivity$$ViewBinder<T extends com.soltario.club_19.activity.UserCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zuo_jia_recycler, "field 'zuoJiaRecycler'");
    target.zuoJiaRecycler = finder.castView(view, R.id.zuo_jia_recycler, "field 'zuoJiaRecycler'");
    // The details_collect_number id supplies the title TextView, bound as tv, which onCreate fills
    // with the own-or-other caption.
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'tv'");
    target.tv = finder.castView(view, R.id.details_collect_number, "field 'tv'");
    // castView must yield a CircleImageView here, so a different widget under this id fails during
    // bind.
    view = finder.findRequiredView(source, R.id.user_mine_name_card_head, "field 'userMineNameCardHead'");
    target.userMineNameCardHead = finder.castView(view, R.id.user_mine_name_card_head, "field 'userMineNameCardHead'");
    view = finder.findRequiredView(source, R.id.user_mine_name_card_person_name, "field 'userMineNameCardPersonName'");
    target.userMineNameCardPersonName = finder.castView(view, R.id.user_mine_name_card_person_name, "field 'userMineNameCardPersonName'");
    view = finder.findRequiredView(source, R.id.user_mine_name_card_address, "field 'userMineNameCardAddress'");
    target.userMineNameCardAddress = finder.castView(view, R.id.user_mine_name_card_address, "field 'userMineNameCardAddress'");
    // Back has no field; the listener ignores the clicked view because the target's onClick takes
    // no argument.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.zuoJiaRecycler = null;
    target.tv = null;
    target.userMineNameCardHead = null;
    target.userMineNameCardPersonName = null;
    target.userMineNameCardAddress = null;
  }
}
