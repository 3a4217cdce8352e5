/*
 * Resolves the thirteen views of a vehicle row by id and assigns them to the holder's fields, then
 * nulls every one of them on unbind. The binder is reached through ButterKnife.bind in the
 * holder's constructor.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;

public class VipUpAdapter$DefaultViewHolder$$ViewBinder<T extends VipUpAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view in source and then casts it to the field's declared
   * type. If an id is absent from the layout or its view has another type, binding stops with the
   * quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several field names differ from their ids. deleteIv reads R.id.delete, plateTv reads
    // R.id.car_pai_et, and selectSex reads R.id.select_sex. The layout ids are what must match.
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteIv'");
    target.deleteIv = finder.<ImageView>castView(view, R.id.delete, "field 'deleteIv'");
    view = finder.findRequiredView(source, R.id.car_pai_et, "field 'plateTv'");
    target.plateTv = finder.<EditText>castView(view, R.id.car_pai_et, "field 'plateTv'");
    view = finder.findRequiredView(source, R.id.vip_parent_car, "field 'vipParentCar'");
    target.vipParentCar = finder.<TextView>castView(view, R.id.vip_parent_car, "field 'vipParentCar'");
    view = finder.findRequiredView(source, R.id.vip_sub_ll, "field 'vipSubLl'");
    target.vipSubLl = finder.<LinearLayout>castView(view, R.id.vip_sub_ll, "field 'vipSubLl'");
    view = finder.findRequiredView(source, R.id.select_sex, "field 'selectSex'");
    target.selectSex = finder.<TextView>castView(view, R.id.select_sex, "field 'selectSex'");
    view = finder.findRequiredView(source, R.id.vip_sub_sex_ll, "field 'vipSubSexLl'");
    target.vipSubSexLl = finder.<RelativeLayout>castView(view, R.id.vip_sub_sex_ll, "field 'vipSubSexLl'");
    // addCarXing and userCenterNickname are cast to EditText, so the layout must use editable text
    // views for these two ids.
    view = finder.findRequiredView(source, R.id.add_car_xing, "field 'addCarXing'");
    target.addCarXing = finder.<EditText>castView(view, R.id.add_car_xing, "field 'addCarXing'");
    view = finder.findRequiredView(source, R.id.vip_img_1, "field 'vipImg1'");
    target.vipImg1 = finder.<ImageView>castView(view, R.id.vip_img_1, "field 'vipImg1'");
    view = finder.findRequiredView(source, R.id.user_center_nickname, "field 'userCenterNickname'");
    target.userCenterNickname = finder.<EditText>castView(view, R.id.user_center_nickname, "field 'userCenterNickname'");
    view = finder.findRequiredView(source, R.id.vip_img_2, "field 'vipImg2'");
    target.vipImg2 = finder.<ImageView>castView(view, R.id.vip_img_2, "field 'vipImg2'");
    // upImg1 and upImg2 are bound to R.id.textView9 and R.id.textView10 and cast to TextView.
    // Renaming either id in the layout breaks this lookup.
    view = finder.findRequiredView(source, R.id.textView9, "field 'upImg1'");
    target.upImg1 = finder.<TextView>castView(view, R.id.textView9, "field 'upImg1'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'upImg2'");
    target.upImg2 = finder.<TextView>castView(view, R.id.textView10, "field 'upImg2'");
    // saveTv is cast to ImageView, matching the type the adapter uses when it swaps the expand
    // icon.
    view = finder.findRequiredView(source, R.id.save, "field 'saveTv'");
    target.saveTv = finder.<ImageView>castView(view, R.id.save, "field 'saveTv'");
  }

  /**
   * Fields are nulled in the same order as they were bound, so the holder no longer references the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.deleteIv = null;
    target.plateTv = null;
    target.vipParentCar = null;
    target.vipSubLl = null;
    target.selectSex = null;
    target.vipSubSexLl = null;
    target.addCarXing = null;
    target.vipImg1 = null;
    target.userCenterNickname = null;
    target.vipImg2 = null;
    target.upImg1 = null;
    target.upImg2 = null;
    target.saveTv = null;
  }
}
