/*
 * Renders each PayToMeRecord in the item_pay_detail layout with its amount, its sender and the
 * date and time it was created.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.me.PayToMeRecord;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class PayToMeRecordAdapter extends RVAdapter<PayToMeRecord, VH> {

    public PayToMeRecordAdapter(@Nullable List<PayToMeRecord> data) {
        super(R.layout.item_pay_detail, data);
    }

    @Override
    protected void convert(VH helper, PayToMeRecord item) {
        // The cast assumes that the holders created for this adapter are VH instances.
        bindRecord((VH) helper, item);
    }

    protected void bindRecord(VH helper, PayToMeRecord item) {
        // Amounts always get a leading plus sign, and createTime is split across two views,
        // yyyy-MM-dd in one and HH:mm:ss in the other.
        helper.setText(R.id.tv_more, "+" + TextFormatUtils.formatAmount(item.payAmount));
        helper.setText(R.id.tv_remain_pay, "来自" + item.buyerNickname);
        helper.setText(R.id.tv_pay_consume, DateUtils.formatTime(item.createTime, "yyyy-MM-dd"));
        helper.setText(R.id.tv_pay_type, DateUtils.formatTime(item.createTime, "HH:mm:ss"));
    }

}
