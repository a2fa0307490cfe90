/*
 * Renders each wallet record row with its type name, a signed amount coloured by direction, the
 * balance and the time. The type code comes from the record according to infoType. Names come from
 * a map set later through setTypeMap, which redraws every row; until then the names stay blank.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.Map;

public class PayDetailAdapter extends RVAdapter<PayDetailResp, VH> {

    private Map<String, String> typeNames;
    private boolean infoType;

    public PayDetailAdapter(boolean infoType) {
        super(R.layout.item_pay_detail1);
        this.infoType = infoType;
    }

    @Override
    protected void convert(VH helper, PayDetailResp item) {
        // infoType is fixed at construction and selects which code the record reports, so it must
        // match the mode used to load the map.
        String typeCode = item.getType(infoType);
        String typeName = getTypeName(typeCode);

        TextView tvPayCost = helper.getView(R.id.tv_pay_consume);
        String prefix = "";
        // A positive change gets a "+" and the highlight colour; zero, negative or null changes
        // use the dark colour with no added prefix.
        if (item.changes != null && item.changes > 0) {
            prefix = "+";
            tvPayCost.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334));
        } else {
            tvPayCost.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_111111));
        }

        // The balance text is prefixed with a fixed label before the formatted result.
        helper.setText(2131298822, typeName)
                .setText(R.id.tv_pay_consume, prefix + TextFormatUtils.formatNumber(item.changes, true))
                .setText(R.id.tv_remain_pay, "余额: " + TextFormatUtils.formatNumber(item.result, true));

        helper.setText(R.id.tv_time, DateUtils.formatTime(item.createTime));
    }

    private String getTypeName(String typeCode) {
        // Returns empty rather than the unknown-fee text while no map has arrived, so rows read
        // blank instead of "unknown" before loading finishes.
        if (typeNames == null) {
            return "";
        }
        String typeName = typeNames.get(typeCode);
        if (TextUtils.isEmpty(typeName)) {
            typeName = "未知费用";
        }
        return typeName;
    }

    public void setTypeMap(Map<String, String> map) {
        this.typeNames = map;
        // A full redraw is needed because every row's name depends on the map.
        super.notifyDataSetChanged();
    }
}
