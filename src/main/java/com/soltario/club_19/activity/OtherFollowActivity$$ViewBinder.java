/*
 * Binds the recycler and title views of an OtherFollowActivity and sends clicks on the back view
 * to its no-argument onClick; unbind clears the two fields.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class OtherFollowActivity$$ViewBinder<T extends OtherFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_recycler, "field 'followRecycler'");
    target.followRecycler = finder.castView(view, R.id.follow_recycler, "field 'followRecycler'");
    // titleTv is looked up by the details_collect_number id, so the layout must contain a TextView
    // with that id.
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.details_collect_number, "field 'titleTv'");
    // The back view is only given a listener, not stored in a field.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.followRecycler = null;
    target.titleTv = null;
  }
}
