/*
 * Binds a mixed product-detail list. Type 3 rows show a zoomable long image, type 1 rows show a
 * single product card, and type 2 rows have their own layout registered. convert picks the branch
 * from the holder's item type. Each branch casts the entity to the class its type must carry, so
 * list entries and types have to match.
 */
package com.zalletia.hobay.function.home.productdetail2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class ProductDetailAdapter extends RVMultiItemAdapter<MultiItemEntity, VH> {

    public static final int TYPE_PICTURE = 3;
    public static final int TYPE_RECOMMEND = 2;

    public ProductDetailAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PICTURE, R.layout.item_product_detail_pic);
        addItemType(TYPE_RECOMMEND, R.layout.item_product_detail_recommend_for_show);
        // Type 1 has no named constant; its entries must be ProductInfoResponse, because
        // convertSingleProduct casts to that class.
        addItemType(1, R.layout.item_together_product_single);
    }

    @Override
    protected void convert(VH helper, MultiItemEntity data) {
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_PICTURE:
                // The layout's root must itself be a SubsamplingScaleImageView and the entity must
                // be a ProductImagesBean, or these casts throw.
                SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) helper.itemView;
                imageView.setMaxScale(100);
                String url = ((ProductImagesBean) data).imageUrl;
                ImageLoader.loadLongImage(imageView, url);
                break;
            case 1:
                convertSingleProduct(helper, data);
                break;
        }
    }

    private void convertSingleProduct(VH helper, MultiItemEntity data) {
        ProductInfoResponse item = (ProductInfoResponse) data;

        helper.setText(R.id.tv_single_product_title, ProductTitleFormatter.INSTANCE.buildProductTitle(
                helper.itemView.getContext(), item.title, item.mainStorageId, item.productType));

        double price = item.price;
        Double distancePrice = item.getDistancePrice();

        TextView tvSinglePrice = helper.getView(R.id.tv_single_price);
        // The icon typeface is set before the text, so the string built by PriceFormatter is drawn
        // in that font.
        tvSinglePrice.setTypeface(TextFormatUtils.getIconTypeface());
        tvSinglePrice.setText(new PriceFormatter(price, distancePrice, item.productType).build());
        ListProductImgView iv_goods_pic_single = helper.getView(R.id.iv_goods_pic_single);
        iv_goods_pic_single.setLabelVisible(false);
        // Both branches call setDiscount, so a recycled card never keeps the discount of its
        // previous product.
        if (item.discount == null) {
            iv_goods_pic_single.setDiscount(null, null);
        } else {
            iv_goods_pic_single.setDiscount(item.discount.type, item.discount.discount);
        }

        // The URL is null when the image list is null or empty, and loadProductImage receives that
        // null.
        String iamgeUrl = item.productImages != null && item.productImages.size() > 0 ? item.productImages.get(0).imageUrl : null;
        ImageLoader.loadProductImage(iv_goods_pic_single, iamgeUrl);
        // Category 1 shows the fixed address only when a province is present and hides the line
        // otherwise. Other categories always show the business area and add two spaces and the
        // formatted distance when the distance is known; with a null distance only the area is
        // shown. Visibility is set in every branch because rows are recycled.
        if (item.firstCategory == 1) {
            if (TextUtils.isEmpty(item.province)) {
                helper.setVisible(R.id.tv_single_location, false);
            } else {
                helper.setVisible(R.id.tv_single_location, true);
                helper.setText(R.id.tv_single_location, item.getFixedAddress());
            }
        } else {
            helper.setVisible(R.id.tv_single_location, true);
            Double distance = item.distance;
            helper.setText(R.id.tv_single_location, item.getBusinessArea() + (distance == null ? "" : "  " + TextFormatUtils.formatDistance(distance)));
        }

        iv_goods_pic_single.setJoinCircle(item.isJoinCircle());

    }
}
