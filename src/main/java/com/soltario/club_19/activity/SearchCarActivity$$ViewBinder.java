/*
 * Binds nine views of a search screen to fields of the target SearchCarActivity and attaches click
 * handlers, which ButterKnife calls through this ViewBinder when the activity binds itself. Each
 * lookup goes through the Finder against the source and is required. Four clickable ids, the
 * cancel icon among them, all forward to the single target.onClick, which tells them apart by view
 * id. unbind later drops the field references.
 */
package com.soltario.club_19.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class SearchCarActivity$$ViewBinder<T extends com.soltario.club_19.activity.SearchCarActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed or removed id breaks binding at startup rather than leaving a null
    // field; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.search_canel, "field 'searchCanel' and method 'onClick'");
    target.searchCanel = finder.castView(view, R.id.search_canel, "field 'searchCanel'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
    target.searchHistoryRecycler = finder.castView(view, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
    view = finder.findRequiredView(source, R.id.search_result_recycler, "field 'searchResultRecycler'");
    target.searchResultRecycler = finder.castView(view, R.id.search_result_recycler, "field 'searchResultRecycler'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'searchHisRl'");
    target.searchHisRl = finder.castView(view, R.id.ll_2, "field 'searchHisRl'");
    view = finder.findRequiredView(source, R.id.search_result_ll, "field 'searchResultLl'");
    target.searchResultLl = finder.castView(view, R.id.search_result_ll, "field 'searchResultLl'");
    view = finder.findRequiredView(source, R.id.search_his, "field 'searchCarRl'");
    target.searchCarRl = finder.castView(view, R.id.search_his, "field 'searchCarRl'");
    view = finder.findRequiredView(source, R.id.search_hot_xl, "field 'xcFlowLayout'");
    target.xcFlowLayout = finder.castView(view, R.id.search_hot_xl, "field 'xcFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_result_num, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.search_result_num, "field 'numTv'");
    // This id and the next two have no field, only a click listener routed to the same onClick.
    view = finder.findRequiredView(source, R.id.search_show, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_right_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are nulled here; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.searchEditText = null;
    target.searchCanel = null;
    target.searchHistoryRecycler = null;
    target.searchResultRecycler = null;
    target.searchHisRl = null;
    target.searchResultLl = null;
    target.searchCarRl = null;
    target.xcFlowLayout = null;
    target.numTv = null;
  }
}
