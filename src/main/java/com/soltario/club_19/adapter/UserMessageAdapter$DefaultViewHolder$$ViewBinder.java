/*
 * Looks up the four views of a message row by id, stores them on the holder's fields for the
 * adapter to fill, and clears those fields again on unbind.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class UserMessageAdapter$DefaultViewHolder$$ViewBinder<T extends UserMessageAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched from source and then cast to the field's type. The quoted description is
   * what the finder reports if the id is absent or the view has the wrong type, so a layout
   * without one of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_img, "field 'messageImg'");
    target.messageImg = finder.<CircleImageView>castView(view, R.id.message_img, "field 'messageImg'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.<TextView>castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.<TextView>castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.<TextView>castView(view, R.id.message_content, "field 'messageContent'");
  }

  /**
   * Nulling every field lets the holder stop referencing the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.messageImg = null;
    target.messageTitle = null;
    target.messageTime = null;
    target.messageContent = null;
  }
}
