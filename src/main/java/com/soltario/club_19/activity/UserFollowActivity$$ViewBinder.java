/*
 * Connects UserFollowActivity to its layout. bind casts and stores the required list and title
 * views, and sends debounced back clicks to the no-argument onClick. unbind nulls both fields.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class UserFollowActivity$$ViewBinder<T extends com.soltario.club_19.activity.UserFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_recycler, "field 'followRecycler'");
    target.followRecycler = finder.castView(view, R.id.follow_recycler, "field 'followRecycler'");
    // The title comes from the details_collect_number id, is bound as titleTv and is filled in
    // onCreate.
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.details_collect_number, "field 'titleTv'");
    // Back gets only a listener, so unbind has nothing to clear for it.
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
    target.followRecycler = null;
    target.titleTv = null;
  }
}
