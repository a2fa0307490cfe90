/*
 * Lays out one evaluation's detail as RecyclerView rows: a title, one row per evaluation image, a
 * product row, a text row, then one row per comment or a single empty-state row. Row types come
 * only from the position and the list sizes inside the current detail. Every holder is bound with
 * the whole detail object plus its position. setDetail replaces the data and redraws everything.
 * The listener is handed to the image, product and comment holders when they are created.
 */
package com.zalletia.hobay.function.me.commentary.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.viewholder.CommentaryViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.ImageViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.ProductViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.TextViewHolder;
import com.zalletia.hobay.function.me.commentary.info.viewholder.TitleViewHolder;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_TEXT = 4;
    public static final int TYPE_COMMENTARY = 5;
    public static final int TYPE_EMPTY = 6;

    /**
     * The single data source; while it is null the list shows no rows.
     */
    private CommentaryDetailResp detail;
    private CommentaryActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder returned by createHolder extends BaseViewHolder2 of CommentaryDetailResp,
        // which is what lets this cast hold for all six row types.
        bindViewHolder((BaseViewHolder2<CommentaryDetailResp>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder2<CommentaryDetailResp> createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case TYPE_TITLE:
                View headView = LayoutInflater.from(context).inflate(R.layout.item_commentary_info_title, parent, false);
                return new TitleViewHolder(headView);
            case TYPE_IMAGE:
                // Image rows have no layout file; the view is built in code. It is full width (-1
                // is MATCH_PARENT), 265dp tall and cropped to fill, with 10dp left, right and
                // bottom padding so that stacked images are spaced apart.
                ImageView imageView = new ImageView(context);
                int px10 = (int) DisplayUtils.dpToPx(10.0F);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, (int) DisplayUtils.dpToPx(265.0F));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(params);
                imageView.setPadding(px10, 0, px10, (int) DisplayUtils.dpToPx(10.0F));
                // The listener is read at creation time, so setListener must be called before rows
                // are created. Holders that already exist keep the value they were given.
                return new ImageViewHolder(imageView).setListener(listener);
            case TYPE_PRODUCT:
                View productView = LayoutInflater.from(context).inflate(R.layout.item_commentary_info_product, parent, false);
                return new ProductViewHolder(productView).setListener(listener);
            case TYPE_TEXT:
                View textView = LayoutInflater.from(context).inflate(R.layout.item_commentary_info_text, parent, false);
                return new TextViewHolder(textView);
            case TYPE_COMMENTARY:
                View commentaryView = LayoutInflater.from(context).inflate(R.layout.item_commentary_info_commentary, parent, false);
                return new CommentaryViewHolder(commentaryView).setListener(listener);
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.item_commentary_info_commentary_null, parent, false);
                // The empty-state row only shows its static layout, so binding does nothing.
                return new BaseViewHolder2<CommentaryDetailResp>(emptyView) {
                    @Override
                    public void bind(CommentaryDetailResp bean, int position) {

                    }
                };
            default:
                // Any view type outside the six constants yields null. getItemViewType only ever
                // returns those six.
                return null;
        }
    }

    public void bindViewHolder(BaseViewHolder2<CommentaryDetailResp> holder, int position) {
        // Passes the whole detail rather than a single item, so each holder has to map the adapter
        // position onto its own list.
        holder.bind(detail, position);
    }

    /**
     * Rows: title, one per image, product, text, then one per comment or a single empty row.
     */
    @Override
    public int getItemCount() {
        if (detail == null) return 0;
        // The title, product and text rows are always present. For example, 2 images and 3
        // comments give 3 + 2 + 3 = 8 rows. With no comments, the empty row gives 3 + 2 + 1 = 6.
        int count = 3;
        List<ProductImagesBean> productImagesBeans = detail.evaluationImages;
        if (productImagesBeans != null && productImagesBeans.size() > 0) {
            count += productImagesBeans.size();
        }
        List<CommentaryDetailResp.EvaluationDetailParamsBean> evaluationDetailParamsBeans = detail.evaluationDetailParams;
        if (evaluationDetailParamsBeans != null && evaluationDetailParamsBeans.size() > 0) {
            count += evaluationDetailParamsBeans.size();
        } else {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // This must stay consistent with getItemCount. With 2 images: position 0 is the title, 1
        // and 2 are images, 3 is the product, 4 is the text, and 5 onwards are comments. With no
        // images, count stays 0, so the product is at position 1 and the text at position 2.
        if (position == 0) return TYPE_TITLE;
        int count = 0;
        List<ProductImagesBean> productImagesBeans = detail.evaluationImages;
        if (productImagesBeans != null && productImagesBeans.size() > 0) {
            count = productImagesBeans.size();
            if (position <= count)
                return TYPE_IMAGE;
        }
        if (position == count + 1) return TYPE_PRODUCT;
        if (position == count + 2) return TYPE_TEXT;

        List<CommentaryDetailResp.EvaluationDetailParamsBean> evaluationDetailParamsBeans = detail.evaluationDetailParams;
        // Every position after the text row is a comment when any comments exist. Otherwise it can
        // only be the single empty row.
        if (evaluationDetailParamsBeans != null && evaluationDetailParamsBeans.size() != 0)
            return TYPE_COMMENTARY;
        return TYPE_EMPTY;
    }

    public void setDetail(CommentaryDetailResp detail) {
        this.detail = detail;
        // A full refresh is used because a new detail can change both the row count and every
        // row's type.
        notifyDataSetChanged();
    }

    public void setListener(CommentaryActionListener listener) {
        this.listener = listener;
    }
}
