/*
 * Binds each employment-history record to a row of item_belong_history. Each row shows the company
 * logo and name, an address made by joining province, city and area, and an entry–leave date range
 * formatted as yyyy/MM/dd. The adapter's backing list mData decides whether the row's bottom
 * divider shows.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BelongHistoryAdapter extends RVAdapter<SimpleHistoryInfo, VH> {


    public BelongHistoryAdapter(@Nullable List data) {
        super(R.layout.item_belong_history, data);
    }


    @Override
    protected void convert(VH holder, SimpleHistoryInfo item) {
        ImageLoader.loadCompany(holder.getView(R.id.iv_company_logo), item.company.logo);
        holder.setText(R.id.tv_company_name, item.company.name);
        holder.setText(R.id.tv_company_address, "地址 : " + SimpleAddressBean.generateAddress(item.company.province, item.company.city, item.company.area, ""));
        holder.setText(R.id.tv_data, "时间 : " + DateUtils.formatDate(item.entryTime, "yyyy/MM/dd") + "-" + DateUtils.formatDate(item.leaveTime, "yyyy/MM/dd"));

        // Only the last row hides its divider. In a list of 3, the third item's indexOf is 2,
        // which equals size - 1, so rows 0 and 1 keep their line.
        if (mData.indexOf(item) == mData.size() - 1) {
            holder.setVisible(R.id.v_bottom_line, false);
        } else {
            holder.setVisible(R.id.v_bottom_line, true);
        }
    }
}
