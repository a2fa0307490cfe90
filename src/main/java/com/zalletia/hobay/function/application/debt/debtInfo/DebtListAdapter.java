/*
 * One row per debt repayment: the other party (the sender of a received record, the receiver of a
 * sent one), the amount, the note, the time and the state of the record.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import android.text.TextUtils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

public class DebtListAdapter extends RVAdapter<DebtResponse, VH> {

    /** True while the rows are records sent to the user. */
    private boolean received = true;

    public DebtListAdapter() {
        super(R.layout.apps2_item_debt, null);
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    @Override
    protected void convert(VH helper, DebtResponse item) {
        helper.setText(R.id.tv_debt_user, (received ? "来自 " : "还给 ") + userName(received ? item.sendUser : item.toUser));
        helper.setText(R.id.tv_debt_amount, (received ? "+" : "-") + TextFormatUtils.formatAmount(item.cbp));
        helper.setText(R.id.tv_debt_note, item.note == null ? "" : item.note);
        helper.setText(R.id.tv_debt_time, DateUtils.formatTime(item.createTime));
        helper.setText(R.id.tv_debt_status, statusText(item.status));
    }

    /** The nickname, else the phone, of a record's party; empty when the record names nobody. */
    public static String userName(DebtResponse.UserBean user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.nickname)) {
            return user.nickname;
        }
        return user.phone == null ? "" : user.phone;
    }

    /**
     * The record states: 0 waiting to go on chain, 1 done, 2 failed, 3 waiting for the receiver to
     * accept, 4 refused by the receiver.
     */
    public static String statusText(int status) {
        switch (status) {
            case 0:
                return "处理中";
            case 1:
                return "已完成";
            case 2:
                return "失败";
            case 3:
                return "待接受";
            case 4:
                return "已拒绝";
            default:
                return "";
        }
    }
}
