/*
 * Wires the message-center screen's views into UserMessageActivity fields and routes three clicks
 * to its onClick(View). bind looks up each view by id in the source with findRequiredView and
 * casts it to the field's type. It attaches a DebouncingOnClickListener, which filters rapid
 * repeat taps, to the system-notice row, the clear button and the back view. unbind nulls every
 * bound field but leaves the listeners on the views.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class UserMessageActivity$$ViewBinder<T extends UserMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.message_img, "field 'messageImg'");
    target.messageImg = finder.castView(view, R.id.message_img, "field 'messageImg'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.system_message, "field 'systemMessage' and method 'onClick'");
    target.systemMessage = finder.castView(view, R.id.system_message, "field 'systemMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.message_recycler, "field 'messageRecycler'");
    target.messageRecycler = finder.castView(view, R.id.message_recycler, "field 'messageRecycler'");
    view = finder.findRequiredView(source, R.id.clear_message, "field 'clearMessage' and method 'onClick'");
    target.clearMessage = finder.castView(view, R.id.clear_message, "field 'clearMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The back view is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.messageImg = null;
    target.messageTitle = null;
    target.messageTime = null;
    target.messageContent = null;
    target.systemMessage = null;
    target.messageRecycler = null;
    target.clearMessage = null;
  }
}
