/*
 * Fills the eight view fields of a ShangJiHeZuoAdapter.DefaultViewHolder from a row view and
 * clears them again. bind looks up each id through the Finder and casts the view to the field's
 * type. unbind sets the same eight fields back to null, so the holder stops referencing the row's
 * views.
 */
package com.soltario.club_19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CircleImageView;

/**
 * The type parameter lets one binder serve DefaultViewHolder and any subclass of it.
 */
public class ShangJiHeZuoAdapter$DefaultViewHolder$$ViewBinder<T extends ShangJiHeZuoAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the local view: find the view by id, then cast and assign it. The
        // quoted string only names the field in the error raised when the id is missing or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.collection_img, "field 'collectionImg'");
        target.collectionImg = finder.castView(view, R.id.collection_img, "field 'collectionImg'");
        view = finder.findRequiredView(source, R.id.collection_name, "field 'collectionName'");
        target.collectionName = finder.castView(view, R.id.collection_name, "field 'collectionName'");
        view = finder.findRequiredView(source, R.id.collection_time, "field 'collectionTime'");
        target.collectionTime = finder.castView(view, R.id.collection_time, "field 'collectionTime'");
        view = finder.findRequiredView(source, R.id.collection_title, "field 'collectionTitle'");
        target.collectionTitle = finder.castView(view, R.id.collection_title, "field 'collectionTitle'");
        view = finder.findRequiredView(source, R.id.collection_content, "field 'collectionContent'");
        target.collectionContent = finder.castView(view, R.id.collection_content, "field 'collectionContent'");
        view = finder.findRequiredView(source, R.id.collection_tag, "field 'collectionTag'");
        target.collectionTag = finder.castView(view, R.id.collection_tag, "field 'collectionTag'");
        view = finder.findRequiredView(source, R.id.collection_num, "field 'collectionNum'");
        target.collectionNum = finder.castView(view, R.id.collection_num, "field 'collectionNum'");
        // The shang_ji_delete view goes into the field img, which the adapter shows or hides per
        // row.
        view = finder.findRequiredView(source, R.id.shang_ji_delete, "field 'img'");
        target.img = finder.castView(view, R.id.shang_ji_delete, "field 'img'");
    }

    /**
     * This must clear exactly the fields that bind set. A field added to bind but not here would
     * keep its view after unbinding.
     */
    @Override public void unbind(T target) {
        target.collectionImg = null;
        target.collectionName = null;
        target.collectionTime = null;
        target.collectionTitle = null;
        target.collectionContent = null;
        target.collectionTag = null;
        target.collectionNum = null;
        target.img = null;
    }
}
