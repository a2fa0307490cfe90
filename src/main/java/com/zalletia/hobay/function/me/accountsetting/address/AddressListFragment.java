/*
 * Screen that lists receiving or return addresses and lets the user add, edit or delete them or
 * pick the default. A boolean argument chooses ReturnAddressPresenter or AddressPresenter. The
 * same flag is passed on to AddAddressFragment, so the editor works on the same kind of address.
 * Row actions come from AddressAdapter through AddressItemListener to the presenter, whose
 * successful requests call back through AddressView to update the adapter. When the add or edit
 * screen returns RESULT_OK, the list is reloaded from the server.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class AddressListFragment extends BaseFragment implements AddressContract.AddressView, AddressItemListener {
    /**
     * Bundle key: true selects return addresses, while absent or false selects receiving
     * addresses.
     */
    public static final String ARG_IS_RETURN_ADDRESS = "isReturnAddress";

    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private AddressPresenter presenter;
    private AddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_shipping_address_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // ReturnAddressPresenter extends AddressPresenter, so one field holds either kind. With no
        // arguments or no flag, the receiving-address presenter is used.
        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean(ARG_IS_RETURN_ADDRESS)) {
                presenter = new ReturnAddressPresenter();
            }
        }
        if (presenter == null) {
            presenter = new AddressPresenter();
        }
        // Attached here so the presenter's success callbacks can reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setUpRecycler() {
        adapter = new AddressAdapter();
        adapter.setItemListener(this);
        mRvAddressList.setAdapter(adapter);
        mRvAddressList.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(15)));
    }

    @Override
    public void reload() {
        presenter.loadAddresses();
    }

    @OnClick(R.id.btn_add_address)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        Bundle args = new Bundle();
        if (presenter instanceof ReturnAddressPresenter) {
            args.putBoolean(ARG_IS_RETURN_ADDRESS, true);
        }
        openFragment(getString(R.string.new_address), AddAddressFragment.class, args, 0);
    }

    @Override
    public void showAddresses(List<AddressResponse> beanList) {
        adapter.setAddresses(beanList);
        // The adapter gets the list even when it is empty, so old rows disappear while the
        // empty-state text shows.
        if (beanList.size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeAddressAt(int position) {
        // Deleting the default row reloads the whole list rather than removing one row, so the
        // remaining rows and the default mark come from the server again instead of from local
        // state.
        if (adapter.getAddresses().get(position).defaultAddress == 1) {
            presenter.loadAddresses();
        } else {
            adapter.removeAddress(position);
        }
    }

    @Override
    public void setDefaultAddress(int position) {
        adapter.setDefaultAddress(position);
    }

    @Override
    public void onDeleteClick(int position, final long id) {
        // The last remaining address can't be deleted; a toast asks the user to keep at least one.
        if (adapter.getItemCount() == 1) {
            ToastUtils.showToast("请至少保留一个地址");
            return;
        }
        // Deletion waits for the dialog's right button, and the id and position are captured as
        // they were at the tap.
        new SelectDialog(activity).setTitleText((CharSequence) "确定删除该地址吗?")
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setRightListener(view -> onDeleteConfirmed(id, position, view))
                .show();
    }

    private void onDeleteConfirmed(long id, int Position, View view) {
        presenter.deleteAddress(id, Position);
    }

    @Override
    public void onDefaultChanged(int position, long id) {
        // The argument order flips here: the presenter takes the id first, then the position.
        presenter.setDefaultAddress(id, position);
    }

    @Override
    public void onEditClick(int position, AddressResponse address) {
        if (address == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        Bundle args = new Bundle();
        // The whole address goes in as a Serializable under addressInfo, so the edit screen
        // receives the existing data; the flag again selects the address kind.
        args.putSerializable("addressInfo", address);
        if (presenter instanceof ReturnAddressPresenter) {
            args.putBoolean(ARG_IS_RETURN_ADDRESS, true);
        }
        openFragment("编辑地址", AddAddressFragment.class, args, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Only RESULT_OK triggers a reload, so cancelling keeps
        // the current list.
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }
}
