/*
 * Binds each partner row: nickname, avatar, cash and point commissions formatted into short
 * amounts, and a delete button. Tapping delete opens a confirmation dialog, and confirming hands
 * the item and its current adapter position to the ItemActionListener. The agentType set through
 * setType decides whether delete is hidden.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class MePartnerAdapter extends RVAdapter {

    private final MePartnerContract.ItemActionListener listener;
    /**
     * Holds the agentType; it is read while binding, so rows bound before setType keep their
     * earlier visibility.
     */
    private int type;

    public MePartnerAdapter(MePartnerContract.ItemActionListener listener) {
        super(R.layout.item_me_partner);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem((VH) holder, (MePartnerResp) item);
    }

    protected void bindItem(VH holder, MePartnerResp item) {
        holder.setText(R.id.tv_nick, item.nickname)
                .setText(R.id.tv_rmb, "￥ " + formatMoney(item.cashCommission));
        TextFormatUtils.setIconText(formatMoney(item.cbpCommission), (TextView) holder.getView(R.id.tv_point));
        ImageLoader.load((ImageView) holder.getView(R.id.iv_avatar), item.companyLogo);
        TextView deleteView = (TextView) holder.getView(R.id.tv_delete);
        // Delete is hidden for types 5, 8, 9 and 10; for other types visibility is left as it is.
        if (this.type == 5) {
            deleteView.setVisibility(View.GONE);
        } else {
            switch (this.type) {
                case 8:
                case 9:
                case 10:
                    deleteView.setVisibility(View.GONE);
                    break;
            }
        }
        // The click listener is set on every bind, even when the button is hidden.
        deleteView.setOnClickListener(v -> showDeleteDialog(item, holder, v));
    }

    /**
     * 弹出删除警告框
     */
    private void showDeleteDialog(MePartnerResp item, VH holder, View v) {
        new SelectDialog(v.getContext())
                .setTitleText("删除后将不能再获得该用户贡献的佣金，且不可恢复，是否确认删除？")
                .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                .setRightListener(view -> confirmDelete(item, holder, view))
                .show();
    }

    /**
     * 执行删除
     */
    private void confirmDelete(MePartnerResp item, VH holder, View view) {
        // The position is read when delete is confirmed, not when the row was bound, so it
        // reflects any rows removed since.
        listener.onDelete(item, holder.getAdapterPosition());
    }

    /**
     * Amounts below 10000 use formatAmount, amounts below 100000000 are shown in units of 万, and
     * larger ones in units of 亿.
     */
    private String formatMoney(double money) {
        if (money < 10000) {
            return TextFormatUtils.formatAmount(money);
        } else if (money < 100000000) {
            money = money / 10000;
            // Above 100万 the value is floored, for example 1234567 becomes 123.4567 and then
            // "123万".
            if (money > 100) {
                money = Math.floor(money);
            }
            if (money % 1 == 0) {
                return ((int) money) + "万";
            }
            // Fractions round to one decimal, for example 12345 becomes 1.2345, rounds to 12
            // tenths, and gives "1.2万".
            return Math.round(money * 10) / 10D + "万";
        } else {
            // For example 150000000 becomes 1.5, which is not whole, so the result is "1.5亿".
            money = money / 10000 / 10000;
            if (money % 1 == 0) {
                return ((int) money) + "亿";
            }
            return Math.round(money * 10) / 10D + "亿";
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
