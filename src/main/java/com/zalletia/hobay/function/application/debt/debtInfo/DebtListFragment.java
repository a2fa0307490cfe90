/*
 * The user's debt repayments (债务列表), opened from the debt home and the small-debt success page:
 * two tabs, the records sent to the user (queryMyDebt) and the ones the user sent
 * (queryMySendDebt), each loaded once when the page opens. Switching tabs shows that tab's list; a
 * tab without records shows the empty text. A row opens the record in DebtInfoFragment, and when
 * that page changed the record (accepted, refused or withdrawn) both lists are loaded again.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.function.application.debt.debtInfo.info.DebtInfoFragment;

import java.util.List;

public class DebtListFragment extends ReceivedSentListFragment implements DebtListContract.DebtListView {

    private static final int REQUEST_DEBT_INFO = 301;

    private DebtListPresenterImpl presenter;
    private final DebtListAdapter adapter = new DebtListAdapter();

    public DebtListFragment() {
        super(R.id.tv_debt_empty, R.id.rv_debt, R.id.tab_debt, "收到的还款", "我的还款");
    }

    @Override
    public int getLayoutId() {
        return R.layout.apps2_frag_debt_list;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DebtListPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected RVAdapter<DebtResponse, VH> listAdapter() {
        return adapter;
    }

    @Override
    protected void setReceived(boolean received) {
        adapter.setReceived(received);
    }

    @Override
    public void initView() {
        super.initView();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openDebt(adapter.getItem(position)));
    }

    @Override
    public void initData() {
        presenter.loadReceived();
        presenter.loadSent();
    }

    private void openDebt(DebtResponse debt) {
        if (debt == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(DebtInfoFragment.ARG_DEBT_INFO, debt);
        openFragment(getString(R.string.debt), DebtInfoFragment.class, args, REQUEST_DEBT_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEBT_INFO && resultCode == Activity.RESULT_OK) {
            presenter.loadReceived();
            presenter.loadSent();
        }
    }

    @Override
    public void showDebts(boolean received, List<DebtResponse> debts) {
        showList(received, debts);
    }
}
