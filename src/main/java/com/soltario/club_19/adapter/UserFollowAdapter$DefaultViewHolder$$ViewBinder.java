/*
 * Finds the five views of a followed-user row and stores them in the holder's fields: the round
 * avatar, the nickname, the follow-state icon, the follow-state text and the follow button
 * container. Each lookup goes through findRequiredView, so a layout missing one of these ids fails
 * the bind, and the quoted field description names the missing field. unbind nulls all five
 * references when the binding is released.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class UserFollowAdapter$DefaultViewHolder$$ViewBinder<T extends UserFollowAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rcm_head_img, "field 'rcmHeadImg'");
    target.rcmHeadImg = (CircleImageView) finder.castView(view, R.id.rcm_head_img, "field 'rcmHeadImg'");
    view = (View) finder.findRequiredView(source, R.id.rcm_head_name, "field 'rcmHeadName'");
    target.rcmHeadName = (TextView) finder.castView(view, R.id.rcm_head_name, "field 'rcmHeadName'");
    view = (View) finder.findRequiredView(source, R.id.rcm_follow_stats, "field 'rcmFollowStats'");
    target.rcmFollowStats = (ImageView) finder.castView(view, R.id.rcm_follow_stats, "field 'rcmFollowStats'");
    view = (View) finder.findRequiredView(source, R.id.rcm_follow_stats_tv, "field 'rcmFollowStatsTv'");
    target.rcmFollowStatsTv = (TextView) finder.castView(view, R.id.rcm_follow_stats_tv, "field 'rcmFollowStatsTv'");
    view = (View) finder.findRequiredView(source, R.id.rcm_add_ll, "field 'rcmAddLl'");
    target.rcmAddLl = (LinearLayout) finder.castView(view, R.id.rcm_add_ll, "field 'rcmAddLl'");
  }

  /**
   * Drops all five view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.rcmHeadImg = null;
    target.rcmHeadName = null;
    target.rcmFollowStats = null;
    target.rcmFollowStatsTv = null;
    target.rcmAddLl = null;
  }
}
