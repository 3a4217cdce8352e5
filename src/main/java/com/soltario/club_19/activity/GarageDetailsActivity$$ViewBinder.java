/*
 * ButterKnife binder for GarageDetailsActivity. The bind method finds each view in source, casts
 * it into the matching target field, and attaches debouncing click listeners that all forward to
 * target.onClick. The feed_back view gets a listener but no field. The unbind method nulls the
 * four stored fields and leaves the listeners in place.
 */
package com.soltario.club_19.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class GarageDetailsActivity$$ViewBinder<T extends GarageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent, so the layout must contain every view
    // listed here.
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'detailsCollectNumber'");
    target.detailsCollectNumber = finder.castView(view, R.id.details_collect_number, "field 'detailsCollectNumber'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.details_collect, "field 'detailsCollect' and method 'onClick'");
    target.detailsCollect = finder.castView(view, R.id.details_collect, "field 'detailsCollect'");
    // The debouncing listener drops a rapid second tap, so onClick does not fire twice for one
    // double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.details_share, "field 'detailsShare' and method 'onClick'");
    target.detailsShare = finder.castView(view, R.id.details_share, "field 'detailsShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click method is bound for feed_back, so there is no field to assign or to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here. Listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.detailsCollectNumber = null;
    target.webView = null;
    target.detailsCollect = null;
    target.detailsShare = null;
  }
}
