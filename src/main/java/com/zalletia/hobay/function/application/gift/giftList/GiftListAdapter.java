/*
 * One row per gift: the other party (the sender of a received gift, the receiver of a sent one),
 * the amount, the message, the time and the state of the gift.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

public class GiftListAdapter extends RVAdapter<DebtResponse, VH> {

    /** True while the rows are received gifts. */
    private boolean received = true;

    public GiftListAdapter() {
        super(R.layout.apps1_item_gift, null);
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    @Override
    protected void convert(VH helper, DebtResponse item) {
        DebtResponse.UserBean other = received ? item.sendUser : item.toUser;
        String name = "";
        if (other != null) {
            name = !TextUtils.isEmpty(other.nickname) ? other.nickname : (other.phone == null ? "" : other.phone);
        }
        helper.setText(R.id.tv_gift_user, (received ? "来自 " : "送给 ") + name);
        helper.setText(R.id.tv_gift_amount, (received ? "+" : "-") + TextFormatUtils.formatAmount(item.cbp));
        helper.setText(R.id.tv_gift_note, item.note == null ? "" : item.note);
        helper.setText(R.id.tv_gift_time, DateUtils.formatTime(item.createTime));
        helper.setText(R.id.tv_gift_status, statusText(item.status));
    }

    /** The record states: 0 in progress, 1 arrived, 2 failed, 3 waiting to be taken, 4 refused. */
    static String statusText(int status) {
        switch (status) {
            case 0:
                return "处理中";
            case 1:
                return "已到账";
            case 2:
                return "失败";
            case 3:
                return "待领取";
            case 4:
                return "已拒收";
            default:
                return "";
        }
    }
}
