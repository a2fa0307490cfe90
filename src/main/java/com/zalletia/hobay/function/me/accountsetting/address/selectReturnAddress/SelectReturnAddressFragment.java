/*
 * Lets the user pick a return address for a refund and send it with a note. initViews reads the
 * order and refund ids from the arguments and installs the adapter. loadData asks the presenter
 * for addresses, and they arrive through showAddresses. The send button checks the list, the
 * selection and the ids before calling submitRefund, and onSubmitSuccess opens the refund detail
 * screen.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class SelectReturnAddressFragment extends BaseFragment implements SelectReturnAddressContract.View2 {

    @BindView(R.id.rv_select_address)
    RecyclerView mRvSelectAddress;
    @BindView(R.id.et_note)
    EditText mEtNote;

    /**
     * Boxed so that null can mark ids that were never read from the arguments.
     */
    private Long orderId;
    private Long applyRefundId;
    private SelectReturnAddressAdapter adapter;

    private SelectReturnAddressPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SelectReturnAddressPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_select_address;
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getLong returns 0 for a missing key, so whenever arguments exist both ids are set,
            // possibly to 0.
            orderId = arguments.getLong("order_id");
            applyRefundId = arguments.getLong("apply_refund_id");
        }

        adapter = new SelectReturnAddressAdapter();
        mRvSelectAddress.setAdapter(adapter);
        // Spaces the rows with a 10 dp value converted to pixels.
        mRvSelectAddress.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10.0F)));
    }

    @Override
    public void loadData() {
        presenter.loadAddresses();
    }

    @OnClick(R.id.btn_send_address)
    public void onViewClicked() {
        // Drops repeated taps that fall within the guard's window.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        // An empty list shows a toast telling the user where in settings to add a return address.
        // This check comes before the selection check.
        if (adapter.getItemCount() == 0) {
            ToastUtils.showToast("请打开【我的-设置-店铺管理-退货地址】页添加退货地址");
            return;
        }

        AddressResponse selectedAddress = adapter.getSelectedAddress();
        // Null when no default row was bound and the user tapped nothing.
        if (selectedAddress == null) {
            ToastUtils.showToast("请选择退货地址");
            return;
        }

        // These ids are null only when the fragment received no arguments at all.
        if (applyRefundId == null || orderId == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }

        // The note is sent exactly as typed and may be empty.
        presenter.submitRefund(orderId, applyRefundId, selectedAddress.id, mEtNote.getText().toString());
    }

    @Override
    public void showAddresses(List<AddressResponse> addresses) {
        adapter.setAddresses(addresses);
    }

    @Override
    public void onSubmitSuccess() {
        startActivity(new Intent(activity, SaleRefundDetailActivity.class));
    }

}
