/*
 * Binds ShangJiHeZuoActivity's recycler and main content layout as required views, so a missing id
 * fails during bind. It also puts a debouncing listener on feed_back that calls the target's
 * no-argument onClick. Unbind clears the two fields only.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class ShangJiHeZuoActivity$$ViewBinder<T extends ShangJiHeZuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.he_zuo_recycler, "field 'heZuoRecycler'");
    target.heZuoRecycler = finder.castView(view, R.id.he_zuo_recycler, "field 'heZuoRecycler'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContentLl'");
    target.mainContentLl = finder.castView(view, R.id.main_content, "field 'mainContentLl'");
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.heZuoRecycler = null;
    target.mainContentLl = null;
  }
}
