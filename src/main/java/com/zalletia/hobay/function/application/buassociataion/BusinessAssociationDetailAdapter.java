/*
 * Binds each recruit level of an association to a row showing its name, introduction, price and
 * remaining places. It registers the apply button and the full-quota label as child-click sources
 * for the detail screen. When no places remain, the apply button is swapped for the full-quota
 * label.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;

import java.util.List;

public class BusinessAssociationDetailAdapter extends RVAdapter<BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean, VH> {
    public BusinessAssociationDetailAdapter(@Nullable List<BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean> data) {
        super(R.layout.item_association_detail_item, data);
    }

    @Override
    protected void convert(VH helper, final BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean item) {
        // Appending an empty string turns the numeric price and limits into text.
        helper.setText(R.id.tv_association_detail_item_title, item.name)
                .setText(R.id.tv_association_detail_item_content, item.introduce)
                .setText(R.id.tv_price, item.price+"")
                .setText(R.id.tv_limits, item.limits+"")
                .addOnClickListener(R.id.tv_fill_over);
        Button button = (Button) helper.getView(R.id.button_apply);
        // This visibility is overwritten by the branch below on every bind.
        helper.getView(R.id.button_apply).setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.selector_red_btn_bg_radio);
        helper.addOnClickListener(R.id.button_apply);
        // 名额为 0 时隐藏申请按钮，显示已满
        if (item.limits == 0) {
            helper.getView(R.id.button_apply).setVisibility(View.GONE);
            helper.getView(R.id.tv_fill_over).setVisibility(View.VISIBLE);
        } else {
            // The else branch resets both views, since a recycled row may still carry the
            // full-quota state from another item.
            helper.getView(R.id.button_apply).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_fill_over).setVisibility(View.GONE);
        }
    }
}
