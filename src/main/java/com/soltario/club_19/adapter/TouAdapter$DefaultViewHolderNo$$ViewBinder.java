/*
 * Finds the name text and the rounded progress bar in a vote result row and stores them in the
 * holder's itemName and bar fields. A missing id makes findRequiredView fail, and the quoted field
 * description identifies which one.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.RoundedRectProgressBar;

public class TouAdapter$DefaultViewHolderNo$$ViewBinder<T extends TouAdapter.DefaultViewHolderNo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = (TextView) finder.castView(view, R.id.item_name, "field 'itemName'");
    view = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = (RoundedRectProgressBar) finder.castView(view, R.id.bar, "field 'bar'");
  }

  /**
   * Drops both view references so the holder stops pointing at the result row's views.
   */
  @Override public void unbind(T target) {
    target.itemName = null;
    target.bar = null;
  }
}
