/*
 * Adapter for an image-picking grid that, while it holds fewer than maxCount images, reserves
 * position 0 for an add tile and shifts every image one slot to the right. onCreateViewHolder uses
 * PicHolder for the add tile and AddPicHolder for an image, and both holders read the adapter's
 * images list directly. Tapping the add tile reports the remaining capacity through
 * PicSelectListener. Tapping an image's delete button removes that image from the shared list and
 * redraws the whole grid.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter {

    /**
     * View type of the add tile; image cells use the superclass default type 0.
     */
    private final int addPicType = 1;
    /**
     * May be null; setData and addData keep the caller's list itself, so a delete here also
     * changes that list.
     */
    private List<ImageItem> images;
    private int maxCount;
    private PicSelectListener picSelectListener;
    private String placeholderText;

    public SelectImageAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == addPicType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_commentary_add_pic, parent, false);
            return new PicHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_commentary_pic, parent, false);
            return new AddPicHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        if (images != null && images.size() != 0) {
            // the add button occupies position 0 while the list is not full
            if (images.size() < maxCount && position > 0) {
                viewHolder.bind(images.get(position - 1), position - 1);
            } else {
                // Runs for position 0 of a non-full list, where the add holder ignores the item,
                // and for every position once the list is full, where nothing is shifted.
                viewHolder.bind(images.get(position), position);
            }
        } else {
            // An empty or null list has only the add tile, which is bound with a null item.
            viewHolder.bind(null, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && (images == null || images.size() < maxCount)) {
            return addPicType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (images == null || images.size() == 0) return 1;
        int size = images.size();
        // Example: with maxCount 3, one image gives 2 items and three images give 3; a list longer
        // than maxCount shows only its first maxCount images.
        return size < maxCount ? size + 1 : maxCount;
    }

    public void setData(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void addData(List<ImageItem> images) {
        if (this.images == null) {
            this.images = images;
        } else {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getData() {
        // The empty list is new and is not stored, so adding to it never reaches the adapter.
        return images == null ? new ArrayList<>() : images;
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        this.picSelectListener = picSelectListener;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

    class PicHolder extends BaseViewHolder2<ImageItem> {

        @BindView(R.id.tv_pic_number)
        TextView mTvPicNumber;

        public PicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ImageItem item, int position) {

            if (images == null || images.size() == 0) {
                if (TextUtils.isEmpty(placeholderText)) {
                    mTvPicNumber.setText(R.string.add_pic);
                } else {
                    mTvPicNumber.setText(placeholderText);
                }
            } else {
                mTvPicNumber.setText(mTvPicNumber.getContext().getString(R.string.look_number, images.size(), maxCount));
            }
            itemView.setOnClickListener(this::onAddClick);
        }

        private void onAddClick(View v) {
            if (picSelectListener != null) {
                // Passes the remaining capacity; for example, maxCount 9 with 4 images held gives
                // 5.
                picSelectListener.selectPic(images == null ? maxCount : (maxCount - images.size()));
            }
        }
    }

    class AddPicHolder extends BaseViewHolder2<ImageItem> {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.iv_delete_pic)
        ImageView mIvDeletePic;

        public AddPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ImageItem item, int position) {
            if (!TextUtils.isEmpty(item.path)) {
                ImageLoader.loadFile(mIvPic, new File(item.path));
            } else {
                ImageLoader.loadImage(mIvPic, item.uploadedUrl);
            }
            // position is already the index into images, so delete removes the matching entry, and
            // the full refresh rebinds every cell with fresh indices.
            mIvDeletePic.setOnClickListener(v -> onDeleteClick(position, v));
        }

        private void onDeleteClick(int position, View v) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }
}
