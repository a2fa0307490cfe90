/*
 * Lists a family-sharing pay history handed in through the fragment arguments under
 * ARG_PAY_HISTORY. No data is loaded here: initData reads the list, and if it has entries binds
 * them to the RecyclerView through HistoryAdapter, which fills each row with the reason, amount
 * and time. An absent or empty list only shows a toast and leaves the list without an adapter.
 */
package com.zalletia.hobay.function.application.familyBuy.payHistory;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

public class PayHistoryFragment extends BaseFragment {
    public static final String ARG_PAY_HISTORY = "payHistory";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    public void onReloadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        ArrayList<RspFamilyShareDetail.UseDetailsBean> entityList = bundle.getParcelableArrayList(ARG_PAY_HISTORY);
        // Returning early means no adapter or decoration is attached, so the screen stays blank
        // behind the toast.
        if (entityList == null || entityList.size() == 0) {
            ToastUtils.showToast("暂无记录");
            return;
        }
        HistoryAdapter mAdapter = new HistoryAdapter(entityList);
        mRecycler.setAdapter(mAdapter);
        // The decoration is added only once, because initData returns before this line whenever
        // the list is empty.
        mRecycler.addItemDecoration(new DIYItemDecoration(0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    private class HistoryAdapter extends RVAdapter<RspFamilyShareDetail.UseDetailsBean, VH> {
        public HistoryAdapter(ArrayList<RspFamilyShareDetail.UseDetailsBean> entityList) {
            super(R.layout.item_family_shipping_pay_history, entityList);
        }

        @Override
        protected void convert(VH helper, RspFamilyShareDetail.UseDetailsBean item) {
            helper.setText(R.id.tv_pay_reason, item.note); // 支付原因
            // The value goes through Double.valueOf before formatting, so it must be numeric.
            helper.setText(R.id.tv_paid_count, TextFormatUtils.formatDoubleToMoney(Double.valueOf(item.changes))); // 支付金额
            // createTime is formatted by DateUtils.formatTime for display.
            helper.setText(R.id.tv_pay_time, DateUtils.formatTime(item.createTime));
        }
    }
}
