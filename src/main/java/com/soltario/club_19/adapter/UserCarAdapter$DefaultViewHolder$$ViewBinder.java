/*
 * Finds the five views of a garage row and stores them in the holder's fields: the image, the two
 * title texts, the status text and the status container. Each lookup goes through
 * findRequiredView, so a layout that lacks one of these ids fails the bind, and the quoted field
 * description shows which field was missing. unbind then nulls all five references, so the holder
 * no longer points at the row once the binding is released.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class UserCarAdapter$DefaultViewHolder$$ViewBinder<T extends UserCarAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mine_che_ku_img, "field 'mineCheKuImg'");
    target.mineCheKuImg = (ImageView) finder.castView(view, R.id.mine_che_ku_img, "field 'mineCheKuImg'");
    view = (View) finder.findRequiredView(source, R.id.mine_che_ku_title, "field 'mineCheKuTitle'");
    target.mineCheKuTitle = (TextView) finder.castView(view, R.id.mine_che_ku_title, "field 'mineCheKuTitle'");
    view = (View) finder.findRequiredView(source, R.id.car_title, "field 'carTitle'");
    target.carTitle = (TextView) finder.castView(view, R.id.car_title, "field 'carTitle'");
    view = (View) finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = (View) finder.findRequiredView(source, R.id.mine_che_ku_show_status, "field 'mineCheKuShowStatus'");
    target.mineCheKuShowStatus = (RelativeLayout) finder.castView(view, R.id.mine_che_ku_show_status, "field 'mineCheKuShowStatus'");
  }

  @Override public void unbind(T target) {
    target.mineCheKuImg = null;
    target.mineCheKuTitle = null;
    target.carTitle = null;
    target.statusTv = null;
    target.mineCheKuShowStatus = null;
  }
}
