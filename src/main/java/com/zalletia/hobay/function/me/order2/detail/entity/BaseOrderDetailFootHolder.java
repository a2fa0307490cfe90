/*
 * Abstract footer for an order detail list. The constructor inflates foot_order_detail and binds
 * its views. bind then adapts them for swap orders. Clicks are split into two paths: the annotated
 * views go to the listener passed at construction, while the customer service view shown for swap
 * orders goes to a separately set extra listener. Helpers format the time of a given order flow
 * status. release must run once the holder is no longer used, to drop the view bindings.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.DateUtils;

import java.util.List;

public abstract class BaseOrderDetailFootHolder {
    public final Context context;
    public View rootView;
    @BindView(R.id.v_order_price)
    protected View mVOrderPrice;
    @BindView(R.id.ll_real_pay)
    protected View mLlRealPay;
    @BindView(R.id.ll_order_price)
    protected View mLlOrderPrice;
    @BindView(R.id.tv_order_price)
    protected TextView mTvOrderPrice;
    @BindView(R.id.tv_product_price)
    public TextView mTvProductPrice;
    @BindView(R.id.tv_post_fee)
    protected TextView mTvPostFee;
    @BindView(R.id.tv_real_pay)
    protected TextView mTvRealPay;
    @BindView(R.id.tv_order_info)
    protected TextView mTvOrderInfo;
    @BindView(R.id.tv_contact_seller)
    protected TextView mTvContactSeller;
    @BindView(R.id.tv_coupons)
    protected TextView mTvCoupons;
    @BindView(R.id.tv_coupons_left)
    protected TextView mTvCouponsLeft;
    @BindView(R.id.ll_coupons)
    protected LinearLayout mLlCoupons;

    @BindView(R.id.ll_call)
    protected LinearLayout ll_call;
    @BindView(R.id.tv_customer_service)
    protected TextView mTvCustomerService;
    @BindView(R.id.tv_service)
    protected TextView mTvService;
    @BindView(R.id.tv_cbp_service)
    protected TextView mTvCbpService;

    @BindView(R.id.tv_money)
    protected TextView mTvMoney;
    @BindView(R.id.cl_swap_money)
    protected ConstraintLayout mClSwapMoney;
    private final View.OnClickListener clickListener;
    private View.OnClickListener extraClickListener;
    private final Unbinder unbinder;

    /**
     * Inflates without attaching to parent, so the caller must place rootView itself. parent is
     * only used for its context and layout params.
     */
    public BaseOrderDetailFootHolder(ViewGroup parent, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        rootView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.foot_order_detail, parent, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = parent.getContext();
    }

    /**
     * Only swap orders change anything: the call row and order price row are hidden and customer
     * service is shown. Non-swap data leaves every view as inflated. Subclasses extend this for
     * the other fields.
     */
    public void bind(OrdersDetailBean data) {
        if (data.isSwap()) {
            ll_call.setVisibility(View.GONE);
            mLlOrderPrice.setVisibility(View.GONE);

            mTvCustomerService.setVisibility(View.VISIBLE);
            mTvCustomerService.setOnClickListener(this::dispatchClick);
        }

    }

    /**
     * Does nothing until setExtraClickListener has been called with a non-null listener.
     */
    private void dispatchClick(View v) {
        if (extraClickListener != null) {
            extraClickListener.onClick(v);
        }

    }

    /**
     * 获取指定状态的时间
     *
     * @param orderFlows 状态list
     * @return 时间
     */
    protected String getStatus4Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo o : orderFlows) {
            if (o.status == 4) {
                return DateUtils.formatTime(o.createTime);
            }
        }
        return null;
    }

    /**
     * 获取指定状态的时间
     *
     * @param orderFlows 状态list
     * @return 时间
     */
    protected String getStatus3Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo o : orderFlows) {
            if (o.status == 3) {
                return DateUtils.formatTime(o.createTime);
            }
        }
        return null;
    }

    /**
     * 获取指定状态的时间
     *
     * @param orderFlows 状态list
     * @return 时间
     */
    protected String getStatus2Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo o : orderFlows) {
            if (o.status == 2) {
                return DateUtils.formatTime(o.createTime);
            }
        }
        return null;
    }

    /**
     * 获取指定状态的时间
     *
     * @param orderFlows 状态list
     * @return 时间
     */
    protected String getStatus5Time(List<OrdersDetailBean.OrderDataInfo> orderFlows) {
        for (OrdersDetailBean.OrderDataInfo o : orderFlows) {
            if (o.status == 5) {
                return DateUtils.formatTime(o.createTime);
            }
        }
        return null;
    }

    /**
     * Unbinds the views once. A second call reaches the binding's unbind again, which throws
     * IllegalStateException because its target is already cleared.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }

    /**
     * Forwards clicks from the listed views, including tv_customers, to the constructor listener.
     * With a null listener these clicks are ignored.
     */
    @OnClick({2131298231, R.id.tv_customers })
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }

    }
}
