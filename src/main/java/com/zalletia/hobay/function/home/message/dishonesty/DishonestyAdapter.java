/*
 * Fills each item_dishonesty_list row from a DishonestyResp: the name, the creation date as
 * yyyy-MM-dd, and the legal person and identification card joined by two spaces in one text view.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

public class DishonestyAdapter extends RVAdapter<DishonestyResp, VH> {

    public DishonestyAdapter() {
        super(R.layout.item_dishonesty_list);
    }

    @Override
    protected void convert(@NotNull VH holder, @NotNull DishonestyResp data) {
        holder.setText(R.id.tv_company_name, data.name);
        holder.setText(R.id.tv_time, DateUtils.convertDateFormat(data.createTime, "yyyy-MM-dd"));
        holder.setText(2131298494, data.legalPerson + "  " + data.identificationCard);
    }
}
