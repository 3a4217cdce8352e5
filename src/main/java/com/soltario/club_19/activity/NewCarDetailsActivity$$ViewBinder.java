/*
 * Wires NewCarDetailsActivity to its layout. bind stores five views in the activity's fields and
 * attaches debounced click listeners to three controls, and unbind clears the five fields. Collect
 * and share taps go to onClick(View), which picks the action by view id. The back control calls
 * onClick() and then onClick(View): the first finishes the activity, and the second finds no
 * matching case for that id. A missing id makes findRequiredView fail with the description string.
 */
package com.soltario.club_19.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class NewCarDetailsActivity$$ViewBinder<T extends NewCarDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_collect_number, "field 'detailsCollectNumber'");
    target.detailsCollectNumber = finder.castView(view, R.id.details_collect_number, "field 'detailsCollectNumber'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.details_collect, "field 'detailsCollect' and method 'onClick'");
    target.detailsCollect = finder.castView(view, R.id.details_collect, "field 'detailsCollect'");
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
    // The layout id main_ll is stored in mainRl, which the activity uses as the anchor for its
    // login popup.
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainRl'");
    target.mainRl = finder.castView(view, R.id.main_ll, "field 'mainRl'");
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.detailsCollectNumber = null;
    target.webView = null;
    target.detailsCollect = null;
    target.detailsShare = null;
    target.mainRl = null;
  }
}
