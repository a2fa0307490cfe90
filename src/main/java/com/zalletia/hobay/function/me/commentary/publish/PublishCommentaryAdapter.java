/*
 * Builds the list for rating the products of one order: one row per product, then one last row for
 * the store's service and quality scores. setCommentaryData turns the loaded AddCommentaryResponse
 * list into an AddCommentaryReq, and every row writes into that request directly, so getRequest
 * returns the live, edited request. Picked ImageItem entries are kept per product row in
 * selectedImages. A picture click records its row in currentPosition before calling out through
 * PicSelectListener, and addSelectedImages later files the result under that row. setCommentaryData
 * must run first, since it is what creates selectedImages.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentaryAdapter extends RecyclerView.Adapter {

    /**
     * Null until setCommentaryData gets a non-empty list, and the list shows no rows while it is
     * null. For product rows, the index into its evaluationBeans equals the adapter position.
     */
    private AddCommentaryReq request;
    private PicSelectListener pictureSelectListener;
    //用来存放图片，key为图片属于哪个item
    private SparseArray<List<ImageItem>> selectedImages;

    /**
     * View type of the last row, the store row; product rows use the superclass default type, 0.
     */
    private int shopViewType = 2;
    /**
     * Adapter position of the product row whose picture slot was clicked last. -1 means no row has
     * been clicked yet, and addSelectedImages ignores results until one has.
     */
    private int currentPosition = -1;

    /**
     * Both holder types made by createHolder extend BaseViewHolder2 of the same item type, so the
     * cast holds for every holder this adapter creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //此位置刚好可以给我拿来做泛型转换
        bindHolder((BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Picks the store layout and ShopHolder for shopViewType, and the product layout and Holder
     * for any other type.
     */
    public BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean> createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean> holder;
        if (viewType == shopViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_commentary_shop, parent, false);
            holder = new ShopHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_commentary_product, parent, false);
            holder = new Holder(view);
        }
        return holder;
    }

    /**
     * Positions below the last map to evaluationBeans at the same index. The last position is the
     * store row, which gets a null item because its scores live on request itself. Example: with 3
     * products, positions 0–2 bind beans 0–2 and position 3 binds null.
     */
    public void bindHolder(BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean> holder, int position) {
        if (position < getItemCount() - 1) {
            holder.bind(request.evaluationBeans.get(position), position);
        } else {
            //商铺的评价
            holder.bind(null, position);
        }
    }

    @Override
    public int getItemCount() {
        // One row per product plus the store row. The count is 0 before data arrives, so no holder
        // is ever bound while request is null.
        return request == null ? 0 : (request.evaluationBeans.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the store row; this check must agree with the split in
        // bindHolder.
        if (position == getItemCount() - 1) {
            return shopViewType;
        }
        return super.getItemViewType(position);
    }

    public void setPictureSelectListener(PicSelectListener pictureSelectListener) {
        this.pictureSelectListener = pictureSelectListener;
    }

    public void setCommentaryData(List<AddCommentaryResponse> evaluations, long orderId, long storeId) {
        // A null or empty list returns early and leaves request and selectedImages as they were.
        if (null == evaluations || evaluations.size() == 0) return;
        // A fresh map drops any images picked for an earlier data set.
        selectedImages = new SparseArray<>();

        request = new AddCommentaryReq();
        request.orderId = orderId;
        request.storeId = storeId;
        request.evaluationBeans = new ArrayList<>();
        // One builder is reused for every product and emptied after each one, so one product's SKU
        // text never carries into the next.
        StringBuilder sb = new StringBuilder();
        for (AddCommentaryResponse result : evaluations) {
            AddCommentaryReq.EvaluationBeansBean bean = new AddCommentaryReq.EvaluationBeansBean();
            bean.productId = result.productId;
            bean.productName = result.productName;
            bean.productImageUrl = result.imageUrl;
            bean.productStockId = result.productStockId;
            if (result.ordersDetailsSkuForShows != null) {
                for (AddCommentaryResponse.OrdersDetailsSkuForShowsBean ord : result.ordersDetailsSkuForShows) {
                    // Example: specs (颜色, 红) and (尺码, L) build "颜色:红  尺码:L  ", and trim removes
                    // the trailing spaces.
                    sb.append(ord.name).append(":").append(ord.value).append("  ");
                }
                bean.productSku = sb.toString().trim();
                sb.delete(0, sb.length());
            }
            // Stays empty until the fragment fills it with uploaded image addresses just before
            // submitting.
            bean.valuationImages = new ArrayList<>();

            request.evaluationBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Product row. Its rating bar and text box write straight into the bound EvaluationBeansBean,
     * and its nested grid shows that row's picked images.
     */
    class Holder extends BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean> {

        @BindView(R.id.iv_product_img)
        ImageView mIvProductImg;
        @BindView(R.id.tv_product_title)
        TextView mTvProductTitle;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_commentary_result)
        TextView mTvCommentaryResult;
        @BindView(R.id.et_commentary)
        EditText mEtCommentary;
        @BindView(R.id.rv_publish_commentary)
        RecyclerView mRvPublishCommentary;

        /**
         * The watcher last attached to mEtCommentary, kept so the next bind can detach it.
         */
        private TextWatcher descriptionWatcher;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AddCommentaryReq.EvaluationBeansBean item, int adapterPosition) {
            ImageLoader.loadImage(mIvProductImg, item.productImageUrl);
            mTvProductTitle.setText(item.productName);

            // The listener is replaced on every bind, so rating changes always go to the item
            // bound now.
            mRatingBar.setOnRatingBarChangeListener(null);
            mRatingBar.setRating(item.score);
            mTvCommentaryResult.setText("");
            if (item.score > 0) {
                setCommentaryScore(item, mRatingBar, item.score, false);
            }
            mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                setCommentaryScore(item, ratingBar, rating, fromUser);
            });

            //复用的holder先移除旧的监听，避免把文字写到之前绑定的item上
            if (descriptionWatcher != null) {
                mEtCommentary.removeTextChangedListener(descriptionWatcher);
            }
            String desc = item.description;
            // No watcher is attached at this point, so restoring the text does not write back into
            // any item.
            mEtCommentary.setText(desc);
            if (!TextUtils.isEmpty(desc)) {
                // Puts the cursor after the restored text.
                mEtCommentary.setSelection(desc.length());
            }
            descriptionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.description = s.toString();
                }
            };
            mEtCommentary.addTextChangedListener(descriptionWatcher);

            // Leaves scrolling to the outer list instead of the nested picture grid.
            mRvPublishCommentary.setNestedScrollingEnabled(false);
            // A recycled holder keeps its grid adapter, so the adapter and its spacing decoration
            // are created only once per holder. Adding the decoration again on each bind would
            // stack the spacing.
            SelectImageAdapter imageAdapter = (SelectImageAdapter) mRvPublishCommentary.getAdapter();
            if (imageAdapter == null) {
                imageAdapter = new SelectImageAdapter(5);
                mRvPublishCommentary.setAdapter(imageAdapter);
                mRvPublishCommentary.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(5.0F)));
            }
            // Looks up the row's picks by adapter position. A row with no picks gets null from the
            // SparseArray, and that null is passed on as is.
            List<ImageItem> datas = selectedImages.get(adapterPosition);
            imageAdapter.setData(datas);
            // The lambda captures this bind's adapterPosition, so a click is counted against the
            // row that is shown now.
            imageAdapter.setPicSelectListener(position -> selectPicture(adapterPosition, position));
        }

        /**
         * Records the row before calling out, so the next addSelectedImages knows which row the
         * pick belongs to. position is the slot within the grid and is forwarded unchanged.
         */
        private void selectPicture(int adapterPosition, int position) {
            currentPosition = adapterPosition;
            if (pictureSelectListener != null) {
                pictureSelectListener.selectPic(position);
            }
        }

        /**
         * Stores the whole-star part of the rating on the item and shows the matching label.
         * Example: 3.5 truncates to 3 and shows 一般.
         */
        private void setCommentaryScore(AddCommentaryReq.EvaluationBeansBean item, RatingBar ratingBar, float rating, boolean fromUser) {
            int score = (int) rating;
            item.score = score;

            switch (score) {
                case 1:
                    mTvCommentaryResult.setText("非常差");
                    break;
                case 2:
                    mTvCommentaryResult.setText("差");
                    break;
                case 3:
                    mTvCommentaryResult.setText("一般");
                    break;
                case 4:
                    mTvCommentaryResult.setText("好");
                    break;
                case 5:
                    mTvCommentaryResult.setText("非常好");
                    break;
                // A rating of 0 is pushed back to 1. The RatingBar then reports the change again,
                // which stores 1 and shows 非常差, so a product score of 0 is not kept.
                case 0:
                    ratingBar.setRating(1);
                    break;
            }
        }
    }

    /**
     * Store row. Its two rating bars write service and quality scores directly onto request, and
     * the bound item is always null and unused.
     */
    class ShopHolder extends BaseViewHolder2<AddCommentaryReq.EvaluationBeansBean> {

        @BindView(R.id.rb_attributes)
        RatingBar mRbAttributes;
        @BindView(R.id.tv_attributes)
        TextView mTvAttributes;
        @BindView(R.id.rb_quality)
        RatingBar mRbQuality;
        @BindView(R.id.tv_quality)
        TextView mTvQuality;

        public ShopHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AddCommentaryReq.EvaluationBeansBean item, int adapterPosition) {
            mRbAttributes.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                setServiceScoreText(ratingBar, rating, fromUser);
            });

            mRbQuality.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                setQualityScoreText(ratingBar, rating, fromUser);
            });
        }

        /**
         * Stores the whole-star service score on request. A score of 0 clears the label and stays
         * 0, which the fragment treats as not yet rated.
         */
        private void setServiceScoreText(RatingBar ratingBar, float rating, boolean fromUser) {
            int score = (int) rating;
            request.serviceScore = score;

            switch (score) {
                case 1:
                    mTvAttributes.setText("非常差");
                    break;
                case 2:
                    mTvAttributes.setText("差");
                    break;
                case 3:
                    mTvAttributes.setText("一般");
                    break;
                case 4:
                    mTvAttributes.setText("好");
                    break;
                case 5:
                    mTvAttributes.setText("非常好");
                    break;
                case 0:
                    mTvAttributes.setText("");
                    break;
            }
        }

        /**
         * Same mapping as the service score, written to productQuality. The fragment also requires
         * this value to be non-zero.
         */
        private void setQualityScoreText(RatingBar ratingBar, float rating, boolean fromUser) {
            int score = (int) rating;
            request.productQuality = score;
            switch (score) {
                case 1:
                    mTvQuality.setText("非常差");
                    break;
                case 2:
                    mTvQuality.setText("差");
                    break;
                case 3:
                    mTvQuality.setText("一般");
                    break;
                case 4:
                    mTvQuality.setText("好");
                    break;
                case 5:
                    mTvQuality.setText("非常好");
                    break;
                case 0:
                    mTvQuality.setText("");
                    break;
            }
        }
    }

    /**
     * Returns the live request the rows edit, or null before data has been set.
     */
    public AddCommentaryReq getRequest() {
        return request;
    }

    /**
     * Returns the live map, so later picks show up without calling again.
     */
    public SparseArray<List<ImageItem>> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Files picked entries under the row recorded by selectPicture. A row's first batch is stored
     * as the given list itself, and later batches are appended to it. Example: picking 2 entries
     * and then 1 for row 0 leaves 3 under key 0.
     */
    public void addSelectedImages(List<ImageItem> images) {
        if (currentPosition != -1) {
            List<ImageItem> datas = selectedImages.get(currentPosition);
            if (datas == null) {
                selectedImages.put(currentPosition, images);
            } else {
                datas.addAll(images);
            }
            // Rebinds only that row, so its grid shows the new entries.
            notifyItemChanged(currentPosition);
        }
    }
}
