/*
 * Binds the product summary row of a commentary detail: product image, title and SKU text from
 * CommentaryDetailResp. A tap on the row asks the listener to open the product.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.CommentaryActionListener;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ProductViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.iv_product_img)
    ImageView mIvProductImg;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_attributes)
    TextView mTvProductAttributes;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;

    private CommentaryActionListener listener;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CommentaryDetailResp data, int position) {
        ImageLoader.loadImage(mIvProductImg, data.productImageUrl);
        mTvProductName.setText(data.productTitle);
        mTvProductAttributes.setText(data.productSku);
        // The listener is read when the tap happens, so setListener may come after bind; with no
        // listener the tap does nothing.
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v) {
        if (listener != null) listener.openProduct();
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public ProductViewHolder setListener(CommentaryActionListener listener) {
        this.listener = listener;
        return this;
    }
}
