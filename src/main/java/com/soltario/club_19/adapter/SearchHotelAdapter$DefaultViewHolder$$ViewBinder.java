/*
 * Connects the key text, clear-all text and clear icon of a history row to the fields of
 * SearchHotelAdapter.DefaultViewHolder, and releases them on unbind. Each id must be present in
 * the row layout, because findRequiredView throws otherwise and names the field.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class SearchHotelAdapter$DefaultViewHolder$$ViewBinder<T extends SearchHotelAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_key_tv, "field 'searchKeyTv'");
    target.searchKeyTv = finder.castView(view, R.id.search_key_tv, "field 'searchKeyTv'");
    view = finder.findRequiredView(source, R.id.search_clear_all_tv, "field 'searchClearAllTv'");
    target.searchClearAllTv = finder.castView(view, R.id.search_clear_all_tv, "field 'searchClearAllTv'");
    view = finder.findRequiredView(source, R.id.search_clear_iv, "field 'searchClearIv'");
    target.searchClearIv = finder.castView(view, R.id.search_clear_iv, "field 'searchClearIv'");
  }

  /**
   * Nulls each field so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.searchKeyTv = null;
    target.searchClearAllTv = null;
    target.searchClearIv = null;
  }
}
