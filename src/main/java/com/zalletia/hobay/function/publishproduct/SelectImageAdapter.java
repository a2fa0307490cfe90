/*
 * Feeds a RecyclerView of picked product images that has an optional add tile. setImages installs
 * the caller's list, and getItemCount and bindItem map adapter positions onto it. Each ViewHolder
 * shows either an image with a delete badge or the add button. Deleting edits the very list passed
 * to setImages and refreshes the whole adapter. The ImageNumberListener is told when the add tile
 * is tapped and whenever the list is empty.
 */
package com.zalletia.hobay.function.publishproduct;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {

    /**
     * Upper bound on shown images. While the list is shorter than this, one extra row is used for
     * the add tile.
     */
    private int maxCount;
    private ImageNumberListener listener;
    /**
     * Shared with the caller: removeImage deletes from this same list object.
     */
    private ArrayList<ImageItem> images;
    private @StringRes
    int descRes;
    private @LayoutRes
    int layoutRes;

    public SelectImageAdapter(int maxCount, ImageNumberListener listener, @StringRes int descRes) {
        // Uses the default item layout. Any layout passed in must contain iv_pic, iv_delete_pic
        // and tv_desc for the holder's binding.
        this(maxCount, listener, descRes, R.layout.item_publish_product_select_image);
    }

    public SelectImageAdapter(int maxCount, ImageNumberListener listener, @StringRes int descRes, @LayoutRes int layoutRes) {
        this.maxCount = maxCount;
        this.listener = listener;
        this.descRes = descRes;
        this.layoutRes = layoutRes;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItem(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public ViewHolder createItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new ViewHolder(inflate);
    }

    public void bindItem(ViewHolder holder, int position) {
        // With room left, position 0 is the add tile and images shift by one. For example,
        // maxCount 9 and 3 images map positions 1..3 to indexes 0..2. When the list is full there
        // is no add tile, and positions map directly to indexes.
        if (images.size() < maxCount) {
            if (position == 0)
                holder.showAddButton();
            else {
                holder.bindImage(images.get(position - 1), position - 1);
            }
        } else {
            holder.bindImage(images.get(position), position);
        }
    }

    // 未选满时首位多出一个添加按钮
    @Override
    public int getItemCount() {
        // An empty or unset list yields no rows, not even the add tile, and asks the listener to
        // show the title picture instead. This happens on every count query while the list is
        // empty.
        if (images == null || images.size() == 0) {
            if (listener != null) {
                listener.showTitlePic();
            }
            return 0;
        }
        // 3 of 9 images give 4 rows; 9 or more give exactly 9 rows, so images past maxCount are
        // never shown.
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.iv_delete_pic)
        ImageView mIvDeletePic;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindImage(ImageItem data, int position) {
            // The cover label follows list index 0 in both layouts, because bindItem passes the
            // list index rather than the adapter position.
            mTvDesc.setText(position == 0 ? R.string.cover : descRes);
            mTvDesc.setVisibility(View.VISIBLE);
            mIvDeletePic.setVisibility(View.VISIBLE);
            String nativePath = data.path;
            // A local file path wins, and the uploadedUrl field is used only when no path is set.
            // With neither, the recycled view keeps whatever picture it showed before.
            if (TextUtils.isEmpty(nativePath) && !TextUtils.isEmpty(data.uploadedUrl)) {
                // 没有本地路径时按图片地址加载
                ImageLoader.loadImage(mIvPic,data.uploadedUrl);
            } else if (!TextUtils.isEmpty(nativePath)) {
                Glide.with(mIvPic.getContext()).load(new File(nativePath)).into(mIvPic);
            }
            // The captured index matches the list only until it changes. removeImage calls
            // notifyDataSetChanged, which rebinds every row with fresh indexes.
            mIvDeletePic.setOnClickListener(v -> removeImage(position, v));
            // Clears the add-tile click handler that a recycled view may still carry from
            // showAddButton.
            mIvPic.setOnClickListener(null);
        }

        private void removeImage(int position, View v) {
            images.remove(position);
            SelectImageAdapter.this.notifyDataSetChanged();
            // 图片全部删除后显示标题图
            if (images.size() == 0) {
                if (listener != null) {
                    listener.showTitlePic();
                }
            }
        }

        public void showAddButton() {
            mTvDesc.setVisibility(View.GONE);
            mIvDeletePic.setVisibility(View.GONE);
            // Only the add tile reacts to taps on the picture itself; bindImage removes this
            // handler again.
            mIvPic.setImageResource(R.drawable.ic_select_image);
            mIvPic.setOnClickListener(this::onAddClicked);
        }

        private void onAddClicked(View v) {
            if (listener != null) {
                listener.selectPic();
            }

        }
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setListener(ImageNumberListener listener) {
        this.listener = listener;
    }
}
