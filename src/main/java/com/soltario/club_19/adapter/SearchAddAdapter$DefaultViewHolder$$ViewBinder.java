/*
 * Binds the name and details text fields of SearchAddAdapter.DefaultViewHolder to their ids, and
 * sets them to null on unbind. bind runs from ButterKnife.bind in the holder's constructor and
 * fails, naming the quoted field, when an id is missing.
 */
package com.soltario.club_19.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class SearchAddAdapter$DefaultViewHolder$$ViewBinder<T extends SearchAddAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addr_name, "field 'addrName'");
    target.addrName = finder.castView(view, R.id.addr_name, "field 'addrName'");
    view = finder.findRequiredView(source, R.id.addr_details, "field 'addrDetails'");
    target.addrDetails = finder.castView(view, R.id.addr_details, "field 'addrDetails'");
  }

  @Override public void unbind(T target) {
    target.addrName = null;
    target.addrDetails = null;
  }
}
