/*
 * Renders each MessageBean as a notice row: an unread dot, the send time, the content and a title
 * chosen by message type. convert casts the holder to VH and the item to MessageBean. The adapter
 * must therefore hold only MessageBeans, and RVAdapter must create VH holders, or these casts
 * throw.
 */
package com.zalletia.hobay.function.home.message.notice;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.utils.DateUtils;

public class NoticeAdapter extends RVAdapter<MessageBean, VH> {
    @Override
    protected void convert(VH helper, MessageBean item) {
        bindMessage((VH) helper, (MessageBean)item);
    }

    public NoticeAdapter() {
        super(R.layout.item_message_notice);
    }

    protected void bindMessage(VH vh, MessageBean news) {
        // Only state 1 counts as read; 0 or any other value keeps the dot visible.
        vh.setVisible(R.id.v_read,news.state!=1);
        // Time is shown to the minute; seconds in sendTime are dropped.
        vh.setText(R.id.tvTime, DateUtils.formatTime(news.sendTime, "yyyy-MM-dd HH:mm"));
        // The context is only needed to resolve the string resources used for the titles below.
        Context context = vh.itemView.getContext();
        vh.setText(R.id.mTvNews, news.content);
        // Starting from the server title means any type with no case, such as 13, 25, 29 to 33, 36
        // or anything above 40, keeps news.title unchanged.
        String newstitle = news.title;
        // Most types replace the title with a fixed literal or a string resource. Cases 18, 34, 35
        // and 37 set news.title explicitly, which gives the same result as having no case.
        switch (news.type) {
            case 1:
                newstitle = "系统通知";
                break;
            case 2:
                newstitle = context.getString(R.string.debt);
                break;
            case 3:
                newstitle = context.getString(R.string.business_association);
                break;
            case 4:
                newstitle = context.getString(R.string.gift_lo);
                break;
            case 5:
                newstitle = context.getString(R.string.salary_send_welfare);
                break;
            case 6:
                newstitle = context.getString(R.string.pay_affection);
                break;
            case 7:
                newstitle = context.getString(R.string.pay_wages);
                break;
            case 8:
                newstitle = "员工邀请";
                break;
            case 9:
                newstitle = "物流信息";
                break;
            case 10:
                newstitle = "提醒发货";
                break;
            case 11:
                newstitle = context.getString(R.string.radio_credit_good);
                break;
            case 12:
                newstitle = "商品投诉";
                break;
            case 14:
                newstitle = context.getString(R.string.confirm_order);
                break;
            case 15:
                newstitle = "订单拒绝";
                break;
            case 16:
            case 17:
                newstitle = "退款详情";
                break;
            case 18:
                newstitle = news.title;
                break;
            case 19:
                newstitle = context.getString(R.string.act);
                break;
            case 20://易货团审核
                newstitle = "易货团审核通过";
                break;
            case 21://易货团审核
                newstitle = "易货团审核未通过";
                break;
            case 22:
                newstitle = "入团申请已通过";
                break;
            case 23:
                newstitle = "入团申请已拒绝";
                break;
            case 24:
                newstitle = "易货团";
                break;
            case 26:
            case 27:
                newstitle = news.title;
                // For types 26 and 27 a null or empty server title falls back to a fixed label,
                // while a non-empty one is kept.
                if(TextUtils.isEmpty(newstitle))
                    newstitle = "优品竞换";
                break;
            case 28:
                newstitle = "一起焕";
                break;
            case 34:
                newstitle = news.title;
                break;
            case 35:
                newstitle = news.title;
                break;
            case 37:
                newstitle = news.title;
                break;
            case 38:
                newstitle = "易货信用";
                break;
            case 39:
                newstitle = "商协会审核通过";
                break;
            case 40:
                newstitle = "商协会审核拒绝";
                break;

        }
        vh.setText(R.id.tv_title, newstitle);
    }
}
