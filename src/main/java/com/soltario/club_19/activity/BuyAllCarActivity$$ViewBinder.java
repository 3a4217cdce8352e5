/*
 * Connects the annotated view fields of BuyAllCarActivity to views in its layout, then lets them
 * be released. bind looks up each resource id in source with findRequiredView and then casts the
 * view to the field's type with castView. Each call gets the field name in its description text,
 * so a lookup or cast failure can name the field that failed. unbind sets the same seventeen
 * fields back to null. The activity's back button, name and phone inputs, price text, submit
 * button and money layout are not bound here; the activity finds those itself.
 */
package com.soltario.club_19.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

public class BuyAllCarActivity$$ViewBinder<T extends BuyAllCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns every field in a fixed order. A required id that is missing from the layout stops the
   * bind at that field, so the fields after it stay unassigned.
   */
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
    view = finder.findRequiredView(source, R.id.new_rl, "field 'newRl'");
    target.newRl = finder.castView(view, R.id.new_rl, "field 'newRl'");
    view = finder.findRequiredView(source, R.id.old_car_img, "field 'oldCarImg'");
    target.oldCarImg = finder.castView(view, R.id.old_car_img, "field 'oldCarImg'");
    view = finder.findRequiredView(source, R.id.old_car_title, "field 'oldCarTitle'");
    target.oldCarTitle = finder.castView(view, R.id.old_car_title, "field 'oldCarTitle'");
    view = finder.findRequiredView(source, R.id.old_car_money, "field 'oldCarMoney'");
    target.oldCarMoney = finder.castView(view, R.id.old_car_money, "field 'oldCarMoney'");
    view = finder.findRequiredView(source, R.id.old_car_time, "field 'oldCarTime'");
    target.oldCarTime = finder.castView(view, R.id.old_car_time, "field 'oldCarTime'");
    view = finder.findRequiredView(source, R.id.old_car_user_img, "field 'oldCarUserImg'");
    target.oldCarUserImg = finder.castView(view, R.id.old_car_user_img, "field 'oldCarUserImg'");
    view = finder.findRequiredView(source, R.id.old_car_user_img_tag, "field 'oldCarUserImgTag'");
    target.oldCarUserImgTag = finder.castView(view, R.id.old_car_user_img_tag, "field 'oldCarUserImgTag'");
    view = finder.findRequiredView(source, R.id.old_rl, "field 'oldRl'");
    target.oldRl = finder.castView(view, R.id.old_rl, "field 'oldRl'");
    // The generic id textView4 is bound to oldcarTv. The activity writes the used-car owner's name
    // into it.
    view = finder.findRequiredView(source, R.id.textView4, "field 'oldcarTv'");
    target.oldcarTv = finder.castView(view, R.id.textView4, "field 'oldcarTv'");
  }

  /**
   * Nulls exactly the fields that bind assigns, so the target no longer holds references to views
   * from a discarded layout.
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
    target.newRl = null;
    target.oldCarImg = null;
    target.oldCarTitle = null;
    target.oldCarMoney = null;
    target.oldCarTime = null;
    target.oldCarUserImg = null;
    target.oldCarUserImgTag = null;
    target.oldRl = null;
    target.oldcarTv = null;
  }
}
