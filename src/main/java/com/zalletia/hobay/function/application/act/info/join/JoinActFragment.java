/*
 * Lets a user fill in participant details for an activity and submit the signup. initData reads
 * JoinActData from the arguments and hands it to JoinActAdapter, whose edit fields write straight
 * into the request's participantDetails. The adapter's button calls onSubmitClick, which checks
 * every field and asks JoinActPresenter to submit. The presenter answers through showPayOrder,
 * which either closes the screen for a free order or opens the payment screen. initViews must run
 * before initData, because initData uses the adapter.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.pay.PayParameterBean;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinActFragment extends BaseFragment implements JoinActContract.JoinActView {

    public static final String ARG_INFO = "info";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private JoinActAdapter adapter;
    private JoinActData actData;
    private JoinActPresenter presenter3;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in presenter3 so the submit click can reach submitJoin, and it is
        // attached so it can call showPayOrder back.
        presenter3 = new JoinActPresenter();
        presenter3.attachView(this);
        return presenter3;
    }

    @Override
    public void initViews() {
        super.ensureProgressDialog();

        adapter = new JoinActAdapter();
        adapter.setOnButtonClickListener(v -> onSubmitClick(v));
        mRecycler.setAdapter(adapter);
    }

    private void onSubmitClick(View v) {
        // The values checked here are the ones the adapter's text watchers wrote into these same
        // bean objects.
        List<JoinActRequest.ParticipantDetailsBean> items = actData.request.participantDetails;
        for (JoinActRequest.ParticipantDetailsBean detail : items) {
            // The first empty field stops the submission with a toast naming it. The watchers
            // store trimmed text, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(detail.value)) {
                ToastUtils.showToast("请填写基本信息: " + detail.name);
                return;
            }
        }
        presenter3.submitJoin(actData.request);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            actData = getArguments().getParcelable(ARG_INFO);
        }
        // Without data there is nothing to show, so the hosting activity is closed.
        if (actData == null) {
            finishActivity();
            return;
        }
        adapter.setData(actData);
    }

    @Override
    public void showPayOrder(BuyOrderParamsBean bean) {
        // A zero amount means the signup is already complete and needs no payment.
        if (bean.ordersAmount == 0) { // 免费活动, 报名成功
            finishActivity();
            return;
        }
        // The order is built from the single returned order, with its id and number each wrapped
        // in a one-element list.
        OrderParamsBean order = new OrderParamsBean();
        order.totalPayAmount = bean.ordersAmount;
        order.tradeNum = bean.tradeNum;
        List<Long> orderIds = new ArrayList<>();
        orderIds.add(bean.orderId);
        order.orderIds = orderIds;

        List<String> orderNums = new ArrayList<>();
        orderNums.add(bean.orderNum);
        order.orderNums = orderNums;

        PayParameterBean data = new PayParameterBean(order);
        // Coupons and balance are turned off, payType comes from actData, and the expiry is 15
        // minutes, that is 900000 ms.
        data.useCoupon = false;
        data.payType = actData.payType;
        data.useBalance = false;
        data.expireTime = 15 * 60 * 1000;
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("bundleData", data);
        activity.startActivity(intent);
        // The form screen closes once the payment screen has been started.
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

}
