/*
 * Binds the follow tag image and text, avatar, name, address, follow area and tag container of a
 * user search result row to SearchUserResultAdapter.DefaultViewHolder, then nulls them on unbind.
 * findRequiredView throws if an id is missing, and castView gives each view its field's type. So
 * the layout's views must match the fields: a CircleImageView for the avatar, a LinearLayout for
 * the follow area and a RelativeLayout for the tag container.
 */
package com.soltario.club_19.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class SearchUserResultAdapter$DefaultViewHolder$$ViewBinder<T extends SearchUserResultAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_1111, "field 'tagImg'");
    target.tagImg = finder.castView(view, R.id.img_1111, "field 'tagImg'");
    view = finder.findRequiredView(source, R.id.tv_1111, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tv_1111, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_addr, "field 'userAddr'");
    target.userAddr = finder.castView(view, R.id.user_addr, "field 'userAddr'");
    view = finder.findRequiredView(source, R.id.user_add_follow, "field 'userAddFollow'");
    target.userAddFollow = finder.castView(view, R.id.user_add_follow, "field 'userAddFollow'");
    view = finder.findRequiredView(source, R.id.tag_1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag_1, "field 'tag1'");
  }

  /**
   * Resets the same seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tagImg = null;
    target.tagTv = null;
    target.userHead = null;
    target.userName = null;
    target.userAddr = null;
    target.userAddFollow = null;
    target.tag1 = null;
  }
}
