/*
 * Wires the eleven views of a video row into a CollectionVideoAdapter.DefaultViewHolder: bind
 * looks up each id in the source, fails through findRequiredView if the id is missing, and casts
 * the view to the field's declared type, while unbind sets all eleven fields back to null.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

/**
 * The type bound T ties this binder to the holder, so the field writes in bind compile against its
 * package-visible fields.
 */
public class CollectionVideoAdapter$DefaultViewHolder$$ViewBinder<T extends CollectionVideoAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field in the failure message, so a missing or wrongly typed
    // view points back to the field that needed it.
    view = finder.findRequiredView(source, R.id.hot_vedio_image, "field 'hotVedioImage'");
    target.hotVedioImage = finder.castView(view, R.id.hot_vedio_image, "field 'hotVedioImage'");
    view = finder.findRequiredView(source, R.id.hot_vedio_title, "field 'hotVedioTitle'");
    target.hotVedioTitle = finder.castView(view, R.id.hot_vedio_title, "field 'hotVedioTitle'");
    view = finder.findRequiredView(source, R.id.hot_vedio_time, "field 'hotVedioTime'");
    target.hotVedioTime = finder.castView(view, R.id.hot_vedio_time, "field 'hotVedioTime'");
    // The background is cast to a RelativeLayout and the preview area to a LinearLayout; a layout
    // that declares these ids with other view classes fails at castView.
    view = finder.findRequiredView(source, R.id.hot_vedio_bg, "field 'hotVedioBg'");
    target.hotVedioBg = finder.castView(view, R.id.hot_vedio_bg, "field 'hotVedioBg'");
    view = finder.findRequiredView(source, R.id.hot_vedio_pview, "field 'hotVedioPview'");
    target.hotVedioPview = finder.castView(view, R.id.hot_vedio_pview, "field 'hotVedioPview'");
    view = finder.findRequiredView(source, R.id.hot_vedio_create_time, "field 'hotVedioCreateTime'");
    target.hotVedioCreateTime = finder.castView(view, R.id.hot_vedio_create_time, "field 'hotVedioCreateTime'");
    // The like and favourite controls are ImageViews, each with a TextView count beside it.
    view = finder.findRequiredView(source, R.id.hot_vedio_details_goods, "field 'hotVedioDetailsGoods'");
    target.hotVedioDetailsGoods = finder.castView(view, R.id.hot_vedio_details_goods, "field 'hotVedioDetailsGoods'");
    view = finder.findRequiredView(source, R.id.hot_vedio_details_goods_number, "field 'hotVedioDetailsGoodsNumber'");
    target.hotVedioDetailsGoodsNumber = finder.castView(view, R.id.hot_vedio_details_goods_number, "field 'hotVedioDetailsGoodsNumber'");
    view = finder.findRequiredView(source, R.id.hot_vedio_details_collect, "field 'hotVedioDetailsCollect'");
    target.hotVedioDetailsCollect = finder.castView(view, R.id.hot_vedio_details_collect, "field 'hotVedioDetailsCollect'");
    view = finder.findRequiredView(source, R.id.hot_vedio_details_collect_number, "field 'hotVedioDetailsCollectNumber'");
    target.hotVedioDetailsCollectNumber = finder.castView(view, R.id.hot_vedio_details_collect_number, "field 'hotVedioDetailsCollectNumber'");
    view = finder.findRequiredView(source, R.id.hot_vedio_details_share, "field 'hotVedioDetailsShare'");
    target.hotVedioDetailsShare = finder.castView(view, R.id.hot_vedio_details_share, "field 'hotVedioDetailsShare'");
  }

  /**
   * Nulls the same eleven fields bind assigned, releasing the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.hotVedioImage = null;
    target.hotVedioTitle = null;
    target.hotVedioTime = null;
    target.hotVedioBg = null;
    target.hotVedioPview = null;
    target.hotVedioCreateTime = null;
    target.hotVedioDetailsGoods = null;
    target.hotVedioDetailsGoodsNumber = null;
    target.hotVedioDetailsCollect = null;
    target.hotVedioDetailsCollectNumber = null;
    target.hotVedioDetailsShare = null;
  }
}
