/*
 * Shows one wallet record: direction, amount, balance after the change, order number, payment
 * method, time, note and type name. start packs the record id and infoType into arguments.
 * initEvents sets merchant mode on the presenter, requests the detail and then the type map. The
 * two replies can arrive in either order, so both showDetail and showTypeMap refresh the type
 * label, and getTypeName stays empty until both the map and the record are present.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.Map;

public class PayDetailInfoFragment extends BaseFragment implements PayDetailContract.PayDetailView {

    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay_in_out)
    TextView tvPay_in_out;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_apy_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remain_pay)
    TextView tvRemainPay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_pay)
    View llPay;

    @BindView(R.id.ll_orderNum)
    View llOrderNum;

    private Map<String, String> typeNames;
    private PayDetailPresenter presenter99;
    private PayDetailInfo.WallDetail wallDetail;

    /**
     * Opens this screen in the activity's fragment host under a fixed title; the bundle keys must
     * match those read in initEvents.
     */
    public static void start(BaseActivity act, long infoId,boolean infoType) {
        Bundle bundle = new Bundle();
        bundle.putLong("payDetailInfo", infoId);
        bundle.putBoolean("infoType",infoType);
        act.openFragment("收支详情", PayDetailInfoFragment.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter99 = new PayDetailPresenter();
        presenter99.attachView(this);
        return presenter99;
    }

    @Override
    public void initData() {
        // Both amount fields use the icon typeface from TextFormatUtils, set before any detail
        // text arrives.
        tvPay.setTypeface(TextFormatUtils.getIconTypeface());
        tvRemainPay.setTypeface(TextFormatUtils.getIconTypeface());

    }

    @Override
    public void initEvents() {
        Bundle arguments = getArguments();
        // Without arguments no detail is requested, but the type map is still loaded.
        if (arguments != null) {
            long infoId = arguments.getLong("payDetailInfo", -1L);
            boolean infoType = arguments.getBoolean("infoType",false);
            // Merchant mode must be set before loadDetail and loadTypeMap so that both pick the
            // merchant endpoints.
            presenter99.setMerchantMode(infoType);
            presenter99.loadDetail(infoId);
        }

        presenter99.loadTypeMap();
    }

    @Override
    public void showTypeMap(Map<String, String> map) {
        this.typeNames = map;
        tvType.setText(getTypeName());
    }

    @Override
    public void showDetail(PayDetailInfo.WallDetail detail) {
        if (detail == null) {
            return;
        }
        this.wallDetail = detail;
        String payType = "支出";
        // Only a positive change counts as income ("收入"); a null, zero or negative change is
        // labelled as expense ("支出").
        if (detail.changes != null && detail.changes > 0) {
            payType = "收入";
        }

        tvType.setText(getTypeName());
        tvPay_in_out.setText(payType);
        if (detail.changes != null) {
            // The amount is shown as an absolute value because the direction label carries the
            // sign; a null change leaves the field untouched.
            tvPay.setText(TextFormatUtils.formatTwoDecimals(TextFormatUtils.formatNumber(Math.abs(detail.changes), true)));
        }

        // A record without an order hides both the payment-method row and the order-number row.
        if (detail.order != null) {
            tvSerialNumber.setText(detail.order.orderNum);
            tvPayMethod.setText(OrderUtils.getPayTypeName(detail.order.payType));
        } else {
            llPay.setVisibility(View.GONE);
            llOrderNum.setVisibility(View.GONE);
        }

        tvTime.setText(DateUtils.formatTime(detail.createTime));

        // The balance keeps its sign through an explicit "- " prefix in front of the formatted
        // absolute value, so -12.5 shows as "- " followed by the formatted 12.5.
        String prefix = detail.result < 0 ? "- " : "";
        tvRemainPay.setText(prefix + TextFormatUtils.formatTwoDecimals(TextFormatUtils.formatNumber(Math.abs(detail.result), true)));
        tvRemark.setText(detail.note);

        // The combination type 1 with bizType 6 replaces the payment method with a fixed label.
        if (detail.type == 1 && detail.bizType == 6) {
            tvPayMethod.setText("系统支付");
        }

        // In merchant mode a fixed label overrides any method set above, so this check must stay
        // last.
        if (presenter99.loadApplyStatus()) {
            tvPayMethod.setText("云仓易贝");
        }
    }

    private String getTypeName() {
        if (typeNames == null || wallDetail == null) {
            return "";
        }
        // The record picks its type code from the merchant flag. A missing or empty name falls
        // back to the unknown-fee text "未知费用".
        String typeCode = wallDetail.getType(presenter99.loadApplyStatus());
        String typeName = typeNames.get(typeCode);
        if (TextUtils.isEmpty(typeName)) {
            typeName = "未知费用";
        }
        return typeName;
    }

    @Override
    public void showList(RspSearchInfo<PayDetailResp> data, boolean loadMore) {

    }

    @Override
    public void onLoadFailed(boolean loadMore) {

    }
}
