/*
 * Binds the views and click handlers that ActivityPubShangJi declares through ButterKnife
 * annotations. bind looks up each required view in the source by id, casts it, and stores it in
 * the matching target field. The three picker views, the back button and the submit button also
 * get a debouncing listener that forwards to target.onClick. Views that only carry a click handler
 * are never stored in a field. unbind later nulls every stored field, so it must run against the
 * same target that bind filled.
 */
package com.soltario.club_19.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltario.club_19.R;

public class ActivityPubShangJi$$ViewBinder<T extends ActivityPubShangJi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string if the id is
    // missing from the inflated layout, so layout and field must stay in step.
    view = finder.findRequiredView(source, R.id.image_recycler, "field 'imageRecycler'");
    target.imageRecycler = finder.castView(view, R.id.image_recycler, "field 'imageRecycler'");
    view = finder.findRequiredView(source, R.id.pub_shang_name, "field 'pubShangName'");
    target.pubShangName = finder.castView(view, R.id.pub_shang_name, "field 'pubShangName'");
    // The same view serves as both a field and a click source, so the description names both and
    // the listener is attached after the cast.
    view = finder.findRequiredView(source, R.id.pub_shang_kind, "field 'pubShangKind' and method 'onClick'");
    target.pubShangKind = finder.castView(view, R.id.pub_shang_kind, "field 'pubShangKind'");
    // DebouncingOnClickListener drops repeat taps that come in before the previous one is handled,
    // so a double tap does not open two pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pub_shang_cate_groy, "field 'pubShangCateGroy' and method 'onClick'");
    target.pubShangCateGroy = finder.castView(view, R.id.pub_shang_cate_groy, "field 'pubShangCateGroy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pub_shang_content_1, "field 'pubShangContent1'");
    target.pubShangContent1 = finder.castView(view, R.id.pub_shang_content_1, "field 'pubShangContent1'");
    view = finder.findRequiredView(source, R.id.pub_shang_content_2, "field 'pubShangContent2'");
    target.pubShangContent2 = finder.castView(view, R.id.pub_shang_content_2, "field 'pubShangContent2'");
    view = finder.findRequiredView(source, R.id.pub_shang_user_name, "field 'pubShangUserName'");
    target.pubShangUserName = finder.castView(view, R.id.pub_shang_user_name, "field 'pubShangUserName'");
    view = finder.findRequiredView(source, R.id.pub_shang_tell, "field 'pubShangTell'");
    target.pubShangTell = finder.castView(view, R.id.pub_shang_tell, "field 'pubShangTell'");
    view = finder.findRequiredView(source, R.id.pub_shang_city, "field 'pubShangCity' and method 'onClick'");
    target.pubShangCity = finder.castView(view, R.id.pub_shang_city, "field 'pubShangCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Back and submit only forward clicks; they have no field on the target, so nothing is stored
    // for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.system_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pub_shang_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared here; the click listeners stay attached to the views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.imageRecycler = null;
    target.pubShangName = null;
    target.pubShangKind = null;
    target.pubShangCateGroy = null;
    target.pubShangContent1 = null;
    target.pubShangContent2 = null;
    target.pubShangUserName = null;
    target.pubShangTell = null;
    target.pubShangCity = null;
  }
}
