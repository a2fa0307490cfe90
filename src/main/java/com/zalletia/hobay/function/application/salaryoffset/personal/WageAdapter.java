/*
 * Renders each wage or welfare record as one list row: the sender's company, a styled amount line,
 * an optional note, and the creation date and time in two separate fields. The RVAdapter base
 * calls convert for every row with that row's holder and bean, and convert hands both straight to
 * bindItem. Because bindItem is protected, a subclass can replace the binding while keeping the
 * same layout.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class WageAdapter extends RVAdapter<RspWageListItemInfo.WealListItemInfo, VH> {
    public WageAdapter(@Nullable List<RspWageListItemInfo.WealListItemInfo> data) {
        // The item_rv_salary_personal layout supplies every view id bound in bindItem; the data
        // list is marked nullable.
        super(R.layout.item_rv_salary_personal, data);
    }

    @Override
    protected void convert(VH holder, RspWageListItemInfo.WealListItemInfo bean) {
        bindItem(holder, bean);
    }

    protected void bindItem(VH holder, RspWageListItemInfo.WealListItemInfo bean) {
        // When sendUser is null, tv_sender is not set at all.
        if (bean.sendUser != null) {
            holder.setText(R.id.tv_sender, bean.sendUser.companyName);
        }
        String tips = mContext.getString(R.string.send_weal);
        // The span covers only the formatted amount and its unit, not the prefix: it runs from the
        // end of the prefix to the end of the whole string. For example, a 4-character prefix and
        // an 8-character formatted amount give a total length of 4 + 8 + 2 = 14, so the span is
        // [4, 14).
        SpannableString showString = new SpannableString(tips + TextFormatUtils.formatAmount(bean.cbp) + "易贝");
        int startSpan = tips.length();
        int endSpan = showString.length();
        showString.setSpan(new TextAppearanceSpan(mContext, R.style.registerSuccessTipsTextStyle), startSpan, endSpan,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_month_quota, showString);
        TextView tvScale = ((TextView) holder.getView(R.id.tv_scale));
        // A null or empty note hides tv_scale rather than leaving a blank line. The text is still
        // written in both branches.
        if (TextUtils.isEmpty(bean.note)) {
            holder.setText(R.id.tv_scale, bean.note);
            tvScale.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_scale, bean.note);
            tvScale.setVisibility(View.VISIBLE);
        }
        // The same createTime is formatted twice, as a calendar date here and as a time of day on
        // the next line.
        holder.setText(R.id.tv_data, DateUtils.convertDateFormat(bean.createTime, "yyyy-MM-dd"));
        holder.setText(R.id.tv_time, DateUtils.convertDateFormat(bean.createTime, "HH:mm:ss"));
    }
}
