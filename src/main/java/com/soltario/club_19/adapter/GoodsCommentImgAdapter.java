/*
 * Shows a grid or row of comment images in a RecyclerView, where each list entry is either a local
 * file path or the marker "default", which stands for an add-image tile. Clicks go out through
 * GoodsCommentCallBack: the add tile calls onChoseImgUpload and each image's clear button calls
 * onRemoveImg with its path. The list is only stored by setGoodsCommentData; the caller must
 * notify the adapter of changes.
 */
package com.soltario.club_19.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltario.club_19.R;

import java.io.File;
import java.util.List;

public class GoodsCommentImgAdapter extends RecyclerView.Adapter<GoodsCommentImgAdapter.MyViewHolder> {

    /**
     * Holds file paths plus the "default" marker for the add tile; entries must be non-null,
     * because equals is called on them.
     */
    private List<String> mImageStrList;//图片集合

    private GoodsCommentCallBack commentCallBack;
    private Context mContext;

    public void setGoodsCommentData(List<String> imageStrList) {
        mImageStrList = imageStrList;
    }

    public void setGoodsCommentImgCallBack(GoodsCommentCallBack callBack) {
        commentCallBack = callBack;
    }

    public interface GoodsCommentCallBack {

        void onChoseImgUpload();

        void onRemoveImg(String pathStr);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is kept here so that onBindViewHolder can pass it to Glide.
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The add tile hides its clear button and shows a fixed icon in place of a photo.
        if (mImageStrList.get(position).equals("default")) {
            //处理选择图片上传点击
            holder.goodsCommentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentCallBack != null) {
                        commentCallBack.onChoseImgUpload();
                    }
                }
            });
            holder.clearImg.setVisibility(View.GONE);
            holder.goodsCommentImg.setImageResource(R.drawable.icon_img_add);
        } else {
            // The listener is cleared because a reused holder may still carry the add tile's click
            // handler.
            holder.goodsCommentImg.setOnClickListener(null);
            holder.clearImg.setVisibility(View.VISIBLE);
            holder.clearImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentCallBack != null) {
                        // Reports the path stored at the position captured when this row was
                        // bound.
                        commentCallBack.onRemoveImg(mImageStrList.get(position));
                    }
                }
            });

            // Each path is loaded as a local file and center-cropped into the image view.
            Glide.with(mContext)
                    .load(Uri.fromFile(new File(mImageStrList.get(position)))).centerCrop().into(holder.goodsCommentImg);
        }

    }


    @Override
    public int getItemCount() {
        // A null list gives 0 items.
        return mImageStrList == null ? 0 : mImageStrList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_comment_img)
        ImageView goodsCommentImg;
        @Bind(R.id.select_clear)
        ImageView clearImg;

        public MyViewHolder(View view) {
            super(view);

            // Fills goodsCommentImg and clearImg from the inflated row through the matching
            // ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

}
