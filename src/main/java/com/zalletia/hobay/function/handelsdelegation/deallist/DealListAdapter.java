/*
 * One row per barter group in the group lists and the search: cover, title, total deal amount,
 * heat, the days left (or "已结束" when none are left) and the user's matching degree.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;


import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DealListAdapter extends RVAdapter<RspBarterList, VH> {

    public DealListAdapter() {
        super(R.layout.credit_item_deal);
    }

    @Override
    protected void convert(VH helper, RspBarterList item) {
        ImageLoader.loadImage(helper.getView(R.id.iv_cover), item.getCoverImage());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_amount, "交易总额 " + TextFormatUtils.formatAmount(item.getTotalAmoun()));
        helper.setText(R.id.tv_heat, "热度 " + item.getHeat());
        helper.setText(R.id.tv_remaining, item.getRemainingTime() > 0 ? "剩余" + item.getRemainingTime() + "天" : "已结束");
        helper.setText(R.id.tv_matching, "匹配度 " + item.getMatchingDegree() + "%");
    }
}
