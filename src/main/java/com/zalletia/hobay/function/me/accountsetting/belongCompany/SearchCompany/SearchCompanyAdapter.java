/*
 * Renders each searched company as a row with its logo, name and address, plus a join button whose
 * clicks go to the activity's item-child listener. The last row drops its bottom divider.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class SearchCompanyAdapter extends RVAdapter<ReqCompanyInfo, VH> {



    public SearchCompanyAdapter(@Nullable List data) {
        super(R.layout.item_search_company_to_join, data);
    }



    @Override
    protected void convert(VH holder, ReqCompanyInfo item) {
        // Registering btn_join makes taps on it reach the adapter's item-child click listener
        // along with the row position.
        holder.addOnClickListener(R.id.btn_join);
        ImageView logo = holder.getView(R.id.iv_company_logo);
        ImageLoader.loadCompany(logo, item.logo);
        holder.setText(R.id.tv_company_name, item.name);
        String address = SimpleAddressBean.generateAddress(item.province, item.city, item.area, "");
        // "--" appears only when province, city and area are all empty. Otherwise the parts are
        // joined, so province "", city "X" and area "" shows "X".
        holder.setText(R.id.tv_company_address, "地址 : " + (TextUtils.isEmpty(item.province)&&TextUtils.isEmpty(item.city)&&TextUtils.isEmpty(item.area)?"--":address));

        // The divider is hidden only when the item's index equals size - 1, which is the last row.
        if (mData.indexOf(item) == mData.size() - 1) {
            holder.setVisible(R.id.v_bottom_line, false);
        } else {
            holder.setVisible(R.id.v_bottom_line, true);
        }
    }
}
