/*
 * Shows one business association, identified by the companyId string passed in the starting
 * Intent, and lets the user apply for one of its recruit levels. The detail is reloaded on every
 * onResume and rendered by showDetail into a freshly inflated list header, plus one row per
 * recruit level. Tapping a row's apply button asks the presenter to bind an order, and
 * showOrderInfo turns the returned order into a PayParameterBean and starts PayOrderActivity. The
 * header also offers the official site in a web view and dialing the office phone.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.pay.PayParameterBean;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusinessAssociationDetailActivity extends BaseActivity implements BusinessAssociationDetailContract.View2 {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rv_association_detail)
    RecyclerView rv_association_detail;

    private BusinessAssociationDetailPresenter presenter;
    private String companyId;
    private BusinessAssociationDetailAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new BusinessAssociationDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        // companyId is read here and used by every onResume reload; it is null if the starting
        // Intent lacks the extra.
        companyId = getIntent().getStringExtra("companyId");
        tvCenter.setText(R.string.assonciation_detail);
        adapter = new BusinessAssociationDetailAdapter(null);
        rv_association_detail.setAdapter(adapter);
        // Child clicks are used rather than row clicks, so only views the adapter registered with
        // addOnClickListener reach onItemChildClick.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> onItemChildClick(adapter1, view1, position));
    }

    @Override
    public void onRetry() {

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean recruitMemberBean = (BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean) adapter.getData().get(position);
        // Only the apply button is handled; a click on the full-quota label falls through to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.button_apply:
                //成功以后打开支付页面
                if (isAvailable()) {
                    presenter.bindOrder(recruitMemberBean.id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in loadData refreshes the detail each time the screen returns
        // to the foreground, for example after the payment screen closes.
        presenter.loadBusinessDetail(companyId);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.nav_title_img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_title_img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetail(BusinessAssociationDetailInfo.ResultBean info) {
        View headView = View.inflate(this, R.layout.item_association_detail_head, null);
        // Each reload inflates a new header, so the old ones are removed first; without this,
        // headers would stack up on every resume.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headView);
        ImageView iv_association_logo = headView.findViewById(R.id.iv_association_logo);
        ImageLoader.loadCompany(iv_association_logo, info.logo);
        Button bt_enter_internet = headView.findViewById(R.id.bt_enter_internet);
        if (TextUtils.isEmpty(info.shop)) {
            bt_enter_internet.setVisibility(View.GONE);
        } else {
            bt_enter_internet.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the button is hidden; openWebsite passes info.shop to
        // WebViewFragment under the link key.
        bt_enter_internet.setOnClickListener(view -> openWebsite(info, view));
        TextView tv_association_title = headView.findViewById(R.id.tv_association_title);
        tv_association_title.setText(info.name);

        TextView tv_association_content = headView.findViewById(R.id.tv_association_content);
        // With no city, only the province is shown. Otherwise province, city and area are joined
        // with no separator, and the street address is appended when present. For example,
        // province P with city C and area A gives PCA followed by the address.
        String associationContent = TextUtils.isEmpty(info.city) ? info.province : info.province + info.city + info.area;
        tv_association_content.setText(associationContent + (TextUtils.isEmpty(info.address) ? "" : info.address));

        TextView tv_association_phone = headView.findViewById(R.id.tv_association_phone);
        String phoneContent = TextUtils.isEmpty(info.officeTelephone) ? "尚未填写" : info.officeTelephone;
        tv_association_phone.setText(phoneContent);
        // The dial action is attached only when a number exists, so the placeholder text is never
        // dialed.
        if (!TextUtils.isEmpty(info.officeTelephone)) {
            tv_association_phone.setOnClickListener(view -> callOffice(info, view));
        }

        TextView tv_association_introduce = headView.findViewById(R.id.tv_association_introduce);
        String introContent = TextUtils.isEmpty(info.introduce) ? "暂无任何介绍。" : info.introduce;
        tv_association_introduce.setText(introContent);
        // When associationWithUser is null, the list keeps whatever rows it had before this
        // reload.
        if (info.associationWithUser != null) {
            adapter.setNewData(info.associationWithUser.recruitMember);
        }
    }

    private void openWebsite(BusinessAssociationDetailInfo.ResultBean info, View view) {
        Bundle bd = new Bundle();
        bd.putString("link", info.shop);
        openFragment("官网",WebViewFragment.class, bd);
    }

    private void callOffice(BusinessAssociationDetailInfo.ResultBean info, View view) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.officeTelephone));
        startActivity(intent);
    }

    @Override
    public void showOrderInfo(OrderAssociationOrderInfo response) {
        // A null response shows an order-error toast and does not open payment.
        if (response == null) {
            ToastUtils.showToast(R.string.order_error);
            return;
        }

        OrderParamsBean orderParamsBean = new OrderParamsBean();
        Intent payIntent = new Intent(BusinessAssociationDetailActivity.this, PayOrderActivity.class);
        PayParameterBean parameterBean;
        List<String> orderNums = new ArrayList<>();
        // The single order is wrapped in one-element lists because OrderParamsBean carries lists
        // of ids and order numbers.
        orderNums.add(response.ordersNum);
        List<Long> ids = new ArrayList<>();
        ids.add(response.ordersId);
        orderParamsBean.orderIds = ids;
        orderParamsBean.orderNums = orderNums;
        orderParamsBean.tradeNum = response.tradeNum;
        orderParamsBean.totalPayAmount = response.payAmount;

        parameterBean = new PayParameterBean(orderParamsBean);
        parameterBean.payRemark = AssociationPaySuccessFrag.class.getName();
        //保存本次支付的交易类型
        SpHelper2.getInstance().saveInt("payProductType", 4);

        // PayOrderActivity receives everything under the bundleData key.
        payIntent.putExtra("bundleData", parameterBean);
        startActivity(payIntent);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_business_assocition_detail;
    }
}
