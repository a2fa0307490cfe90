/*
 * Turns the flat list of detail entities into four row kinds: applicant header, product, tips and
 * category. Each type is registered with its layout in the constructor, and convert sends each
 * entity to the binder for its getItemType value. The header binder also registers the child click
 * views that the activity's onItemChildClick handles, and the type numbers are shared with the
 * activity's span and spacing code.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BarterApplyDetailAdapter extends RVMultiItemAdapter<MultiItemEntity, VH> {

    /**
     * These values must match what the entities return from getItemType; the activity also
     * compares against TIPS and CATEGORY for spacing and span size.
     */
    public static final int ITEM_TYPE_HEAD = 1;
    public static final int ITEM_TYPE_PRODUCT = 2;
    public static final int ITEM_TYPE_TIPS = 3;
    public static final int ITEM_TYPE_CATEGORY = 4;

    public BarterApplyDetailAdapter(List data) {
        super(data);
        addItemType(ITEM_TYPE_HEAD, R.layout.item_barter_apply_detail_head);
        addItemType(ITEM_TYPE_PRODUCT, R.layout.item_barter_apply_detail_product);
        addItemType(ITEM_TYPE_TIPS, R.layout.item_barter_apply_detail_tips);
        addItemType(ITEM_TYPE_CATEGORY, R.layout.item_barter_apply_detail_category);
    }

    @Override
    protected void convert(VH holder, MultiItemEntity item) {
        // convert receives raw Objects, and every list item is expected to be a MultiItemEntity.
        convertEntity((VH) holder, (MultiItemEntity) item);
    }

    protected void convertEntity(VH helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case ITEM_TYPE_HEAD:
                bindHeader(helper, item);
                break;
            case ITEM_TYPE_PRODUCT:
                bindProduct(helper, item);
                break;
            // Tips rows only inflate their static layout, and the item decoration uses them as the
            // marker for a new category block.
            case ITEM_TYPE_TIPS:
                // The tips layout has no bound data
                break;
            case ITEM_TYPE_CATEGORY:
                helper.setText(R.id.tv_category, ((RspApplyDetailInfo.CategoriesBean) item).categoryName);
                break;
        }
    }

    private void bindHeader(VH helper, MultiItemEntity item) {
        RspApplyDetailInfo detailInfo = (RspApplyDetailInfo) item;
        
        // These registrations are what make the activity's onItemChildClick fire: the avatar opens
        // the shop, and the other three open a chat.
        helper.addOnClickListener(R.id.civ_head)
                .addOnClickListener(R.id.iv_dialog)
                .addOnClickListener(R.id.tv_user_name)
                .addOnClickListener(R.id.tv_company);
        ImageLoader.load((ImageView) helper.getView(R.id.iv_dialog), detailInfo.headHeadPortrait);
        helper.setText(R.id.tv_user_name, detailInfo.headName);
        helper.setText(R.id.tv_company, detailInfo.headCompany);
        helper.setText(R.id.tv_say_what, detailInfo.note);
    }

    private void bindProduct(VH helper, MultiItemEntity item) {
        RspApplyDetailInfo.ProductsBean product = (RspApplyDetailInfo.ProductsBean) item;
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_img), product.imageUrl);
        helper.setText(R.id.tv_name, product.title);

        // The price comes from getDisPrice rather than a raw field and is written through the
        // shared amount formatter.
        TextFormatUtils.setFormattedAmount(product.getDisPrice(), (TextView) helper.getView(R.id.tv_price));
        helper.setGone(R.id.v_sub_line, product.showSubLine);
    }
}
