/*
 * Binds the five view fields of RcmFriendAdapter.DefaultViewHolder to their ids in a row view, and
 * sets them back to null on unbind. ButterKnife.bind(this, view) in the holder's constructor runs
 * bind. findRequiredView fails, naming the quoted field, when an id is missing, and castView
 * converts the found view to the field's type.
 */
package com.soltario.club_19.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class RcmFriendAdapter$DefaultViewHolder$$ViewBinder<T extends RcmFriendAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view = finder.findRequiredView(source, R.id.rcm_head_img, "field 'rcmHeadImg'");
    target.rcmHeadImg = finder.castView(view, R.id.rcm_head_img, "field 'rcmHeadImg'");
    view = finder.findRequiredView(source, R.id.rcm_friend_name, "field 'rcmFriendName'");
    target.rcmFriendName = finder.castView(view, R.id.rcm_friend_name, "field 'rcmFriendName'");
    view = finder.findRequiredView(source, R.id.rcm_friend_add, "field 'rcmFriendAdd'");
    target.rcmFriendAdd = finder.castView(view, R.id.rcm_friend_add, "field 'rcmFriendAdd'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.addImg = null;
    target.addTv = null;
    target.rcmHeadImg = null;
    target.rcmFriendName = null;
    target.rcmFriendAdd = null;
  }
}
