/*
 * Binds the four code input boxes of ForgetActivity_2 by id through ButterKnife and clears them on
 * unbind. Every view is required, so binding fails if the layout lacks any of edit_1 to edit_4,
 * and the string argument names the field in that error.
 */
package com.soltario.club_19.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class ForgetActivity_2$$ViewBinder<T extends ForgetActivity_2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_1, "field 'edit1'");
    target.edit1 = (EditText) finder.castView(view, R.id.edit_1, "field 'edit1'");
    view = (View) finder.findRequiredView(source, R.id.edit_2, "field 'edit2'");
    target.edit2 = (EditText) finder.castView(view, R.id.edit_2, "field 'edit2'");
    view = (View) finder.findRequiredView(source, R.id.edit_3, "field 'edit3'");
    target.edit3 = (EditText) finder.castView(view, R.id.edit_3, "field 'edit3'");
    view = (View) finder.findRequiredView(source, R.id.edit_4, "field 'edit4'");
    target.edit4 = (EditText) finder.castView(view, R.id.edit_4, "field 'edit4'");
  }

  /**
   * Nulling the fields keeps the activity from holding the views after unbind.
   */
  @Override public void unbind(T target) {
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
  }
}
