/*
 * Binds one salary-offset record per row: the company name, a quota line or a ratio line chosen by
 * the record type, and the creation time split into a date and a clock time.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class SalaryPersonalAdapter extends RVAdapter<RspPersonWageListItemInfo, VH> {
    public SalaryPersonalAdapter(@Nullable List<RspPersonWageListItemInfo> data) {
        super(R.layout.item_rv_salary_personal, data);
    }

    @Override
    protected void convert(VH helper, RspPersonWageListItemInfo data) {
        helper.setText(R.id.tv_company_name, data.companyName);
        String quotaRec = mContext.getString(R.string.each_month_quota) + TextFormatUtils.formatAmount(data.shareLimit) + "易贝";
        SpannableString sp = new SpannableString(quotaRec);

        // The span starts right after the label, so only the amount and unit get the
        // registerSuccessTipsTextStyle look; with a 4-character label, characters 4 to the end are
        // styled.
        int startPos = mContext.getString(R.string.each_month_quota).length();
        int endPos = quotaRec.length();
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.registerSuccessTipsTextStyle);
        sp.setSpan(textAppearanceSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvScale = helper.getView(R.id.tv_scale);
        // tv_scale is always hidden; when the ratio is shown, it goes into tv_month_quota instead.
        tvScale.setVisibility(View.GONE);
        // Type 1 shows the styled monthly quota; any other type shows the ratio text built from
        // ratio and a factor of 100.
        if (data.type == 1) {
            helper.setText(R.id.tv_month_quota, sp);
        } else {
            helper.setText(R.id.tv_month_quota, mContext.getString(R.string.salary_personal_cbp_to_rmb, TextFormatUtils.multiplyFormatted(data.ratio, 100)));
        }
        helper.setText(R.id.tv_data, DateUtils.formatTime(data.createTime, "yyyy-MM-dd"));
        helper.setText(R.id.tv_time, DateUtils.formatTime(data.createTime, "HH:mm:ss"));
    }
}
