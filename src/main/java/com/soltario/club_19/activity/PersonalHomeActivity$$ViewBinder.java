/*
 * Binds the activity's annotated fields to views found in its layout, and wires the back view to
 * its onClick. bind looks up each required view by id, casts it to the field's type and assigns
 * it. unbind clears the three fields and leaves the click listener on the view.
 */
package com.soltario.club_19.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class PersonalHomeActivity$$ViewBinder<T extends com.soltario.club_19.activity.PersonalHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.details_collect_number, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    // ButterKnife's debouncing listener turns rapid repeated taps into a single doClick, so finish
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mainLayout = null;
    target.titleTv = null;
  }
}
