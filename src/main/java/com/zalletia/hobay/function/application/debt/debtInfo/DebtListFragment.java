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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.function.application.debt.debtInfo.info.DebtInfoFragment;
import com.zalletia.hobay.general.DIYItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DebtListFragment extends BaseFragment implements DebtListContract.DebtListView {

    private static final int REQUEST_DEBT_INFO = 301;

    private DebtListPresenterImpl presenter;
    private final DebtListAdapter adapter = new DebtListAdapter();
    /** The lists as loaded; null until their answer arrives. */
    private List<DebtResponse> receivedDebts;
    private List<DebtResponse> sentDebts;
    private TabLayout tabLayout;
    private TextView tvEmpty;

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
    public void initView() {
        View root = requireView();
        tvEmpty = root.findViewById(R.id.tv_debt_empty);
        RecyclerView recycler = root.findViewById(R.id.rv_debt);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DIYItemDecoration());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openDebt(adapter.getItem(position)));
        tabLayout = root.findViewById(R.id.tab_debt);
        tabLayout.addTab(tabLayout.newTab().setText("收到的还款"));
        tabLayout.addTab(tabLayout.newTab().setText("我的还款"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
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

    private boolean isReceivedTab() {
        return tabLayout == null || tabLayout.getSelectedTabPosition() <= 0;
    }

    private void showTab() {
        boolean received = isReceivedTab();
        List<DebtResponse> debts = received ? receivedDebts : sentDebts;
        adapter.setReceived(received);
        adapter.setNewData(debts == null ? new ArrayList<>() : new ArrayList<>(debts));
        // The empty text waits for the tab's answer.
        tvEmpty.setText("暂无记录");
        tvEmpty.setVisibility(debts != null && debts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDebts(boolean received, List<DebtResponse> debts) {
        if (received) {
            receivedDebts = debts;
        } else {
            sentDebts = debts;
        }
        if (received == isReceivedTab()) {
            showTab();
        }
    }

    @Override
    public void showLoadError(boolean received) {
        if (received == isReceivedTab() && adapter.getData().isEmpty()) {
            tvEmpty.setText("加载失败");
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
