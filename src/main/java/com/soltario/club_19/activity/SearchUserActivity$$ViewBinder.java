/*
 * Connects a SearchUserActivity to its views in the same way as the hotel screen's binder. bind
 * finds each required id in source, stores the cast view in the target field of the same role, and
 * gives four ids debounced listeners that call target.onClick; unbind then nulls the seven stored
 * fields.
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

public class SearchUserActivity$$ViewBinder<T extends SearchUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, with the quoted description naming what needed it;
   * target is final because the listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    // One lookup covers both the searchCanel field and its click listener.
    view = finder.findRequiredView(source, R.id.search_canel, "field 'searchCanel' and method 'onClick'");
    target.searchCanel = finder.castView(view, R.id.search_canel, "field 'searchCanel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
    target.searchHistoryRecycler = finder.castView(view, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
    view = finder.findRequiredView(source, R.id.search_result_recycler, "field 'searchResultRecycler'");
    target.searchResultRecycler = finder.castView(view, R.id.search_result_recycler, "field 'searchResultRecycler'");
    // ll_2 is the history panel, stored as searchHisRl.
    view = finder.findRequiredView(source, R.id.ll_2, "field 'searchHisRl'");
    target.searchHisRl = finder.castView(view, R.id.ll_2, "field 'searchHisRl'");
    view = finder.findRequiredView(source, R.id.search_result_ll, "field 'searchResultLl'");
    target.searchResultLl = finder.castView(view, R.id.search_result_ll, "field 'searchResultLl'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.hot_tv, "field 'hotTv'");
    // These three ids are looked up only to attach listeners and are kept in no field.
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
   * Listeners set in bind are not removed here; only the stored view references are cleared.
   */
  @Override public void unbind(T target) {
    target.searchEditText = null;
    target.searchCanel = null;
    target.searchHistoryRecycler = null;
    target.searchResultRecycler = null;
    target.searchHisRl = null;
    target.searchResultLl = null;
    target.hotTv = null;
  }
}
