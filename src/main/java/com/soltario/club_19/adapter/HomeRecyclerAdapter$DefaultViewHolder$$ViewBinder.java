/*
 * Looks up the four views of a home news row by id inside the given source and stores each, cast
 * to its field's type, into the holder, while unbind clears the same four fields so the holder no
 * longer refers to those views; ButterKnife.bind on a HomeRecyclerAdapter.DefaultViewHolder,
 * called from that holder's constructor, ends up here.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class HomeRecyclerAdapter$DefaultViewHolder$$ViewBinder<T extends HomeRecyclerAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the row layout,
    // and the quoted field name goes into that failure's message.
    view = finder.findRequiredView(source, R.id.day_news_title, "field 'dayNewsTitle'");
    target.dayNewsTitle = finder.castView(view, R.id.day_news_title, "field 'dayNewsTitle'");
    view = finder.findRequiredView(source, R.id.day_news_details, "field 'dayNewsDetails'");
    target.dayNewsDetails = finder.castView(view, R.id.day_news_details, "field 'dayNewsDetails'");
    view = finder.findRequiredView(source, R.id.day_news_car, "field 'dayNewsCar'");
    target.dayNewsCar = finder.castView(view, R.id.day_news_car, "field 'dayNewsCar'");
    view = finder.findRequiredView(source, R.id.day_news_time, "field 'dayNewsTime'");
    target.dayNewsTime = finder.castView(view, R.id.day_news_time, "field 'dayNewsTime'");
  }

  /**
   * Only the fields set in bind are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.dayNewsTitle = null;
    target.dayNewsDetails = null;
    target.dayNewsCar = null;
    target.dayNewsTime = null;
  }
}
