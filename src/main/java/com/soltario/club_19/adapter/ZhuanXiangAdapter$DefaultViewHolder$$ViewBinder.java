/*
 * Generated ButterKnife binder that fills the three view fields of
 * ZhuanXiangAdapter.DefaultViewHolder from the item layout and clears them again. bind looks up
 * each id in the source view, casts it to the field's declared type and assigns it. unbind sets
 * the same fields back to null.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.customview.XCFlowLayout;

public class ZhuanXiangAdapter$DefaultViewHolder$$ViewBinder<T extends ZhuanXiangAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted field text appears in its
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_zhuan_img, "field 'itemZhuanImg'");
    target.itemZhuanImg = finder.castView(view, R.id.item_zhuan_img, "field 'itemZhuanImg'");
    view = finder.findRequiredView(source, R.id.item_zhuan_title, "field 'itemZhuanTitle'");
    target.itemZhuanTitle = finder.castView(view, R.id.item_zhuan_title, "field 'itemZhuanTitle'");
    view = finder.findRequiredView(source, R.id.item_zhuan_layout, "field 'itemZhuanLayout'");
    target.itemZhuanLayout = finder.castView(view, R.id.item_zhuan_layout, "field 'itemZhuanLayout'");
  }

  @Override public void unbind(T target) {
    target.itemZhuanImg = null;
    target.itemZhuanTitle = null;
    target.itemZhuanLayout = null;
  }
}
