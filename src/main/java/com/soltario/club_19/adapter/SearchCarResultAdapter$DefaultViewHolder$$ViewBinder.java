/*
 * Binds the view fields of a car search result row holder to views looked up by id in the inflated
 * row, and sets them back to null on unbind. bind looks up each id with findRequiredView. That
 * call throws when the id is missing from the layout, and its message uses the quoted field
 * description. castView then converts the found view to the field's declared type. unbind releases
 * every field so the holder stops referencing the row's views.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

/**
 * The type parameter ties the binder to SearchCarResultAdapter.DefaultViewHolder. Its
 * package-private fields can be assigned directly because both classes share a package.
 */
public class SearchCarResultAdapter$DefaultViewHolder$$ViewBinder<T extends SearchCarResultAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_news_car, "field 'dayNewsCar'");
    target.dayNewsCar = finder.castView(view, R.id.day_news_car, "field 'dayNewsCar'");
    view = finder.findRequiredView(source, R.id.howe_garage_title, "field 'howeGarageTitle'");
    target.howeGarageTitle = finder.castView(view, R.id.howe_garage_title, "field 'howeGarageTitle'");
    view = finder.findRequiredView(source, R.id.howe_garage_text_money, "field 'howeGarageTextMoney'");
    target.howeGarageTextMoney = finder.castView(view, R.id.howe_garage_text_money, "field 'howeGarageTextMoney'");
    view = finder.findRequiredView(source, R.id.howe_garage_time, "field 'howeGarageTime'");
    target.howeGarageTime = finder.castView(view, R.id.howe_garage_time, "field 'howeGarageTime'");
    view = finder.findRequiredView(source, R.id.ku_img, "field 'kuImg'");
    target.kuImg = finder.castView(view, R.id.ku_img, "field 'kuImg'");
    view = finder.findRequiredView(source, R.id.ku_company_name, "field 'kuCompanyName'");
    target.kuCompanyName = finder.castView(view, R.id.ku_company_name, "field 'kuCompanyName'");
    view = finder.findRequiredView(source, R.id.ren_img_1, "field 'renImg1'");
    target.renImg1 = finder.castView(view, R.id.ren_img_1, "field 'renImg1'");
    view = finder.findRequiredView(source, R.id.ren_img_2, "field 'renImg2'");
    target.renImg2 = finder.castView(view, R.id.ren_img_2, "field 'renImg2'");
  }

  /**
   * Clears the same eight fields that bind assigns. A field added to bind needs a matching reset
   * here.
   */
  @Override public void unbind(T target) {
    target.dayNewsCar = null;
    target.howeGarageTitle = null;
    target.howeGarageTextMoney = null;
    target.howeGarageTime = null;
    target.kuImg = null;
    target.kuCompanyName = null;
    target.renImg1 = null;
    target.renImg2 = null;
  }
}
