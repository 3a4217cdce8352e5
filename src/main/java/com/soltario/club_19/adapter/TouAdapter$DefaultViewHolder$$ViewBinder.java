/*
 * Finds the check box and name text in a selectable vote row and stores them in the holder's
 * itemCheck and itemName fields. If a view id is absent from the layout, findRequiredView fails
 * and the quoted field description names the missing field.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class TouAdapter$DefaultViewHolder$$ViewBinder<T extends TouAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = (CheckBox) finder.castView(view, R.id.item_check, "field 'itemCheck'");
    view = (View) finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = (TextView) finder.castView(view, R.id.item_name, "field 'itemName'");
  }

  /**
   * Clears both view references so the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.itemCheck = null;
    target.itemName = null;
  }
}
