/*
 * A page of two tabs over records of the DebtResponse shape: the ones the user received and the ones
 * the user sent, each loaded once when the page opens. Switching tabs shows that tab's list; a tab
 * without records shows the layout's empty text, a tab whose load failed "加载失败". The debt list
 * and the gift list are its pages.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.general.DIYItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class ReceivedSentListFragment extends BaseFragment {

    private final int emptyId;
    private final int listId;
    private final int tabId;
    private final String receivedTitle;
    private final String sentTitle;
    /** The lists as loaded; null until their answer arrives. */
    private List<DebtResponse> receivedList;
    private List<DebtResponse> sentList;
    /** Whether a tab's load failed. */
    private boolean receivedFailed;
    private boolean sentFailed;
    private TabLayout tabLayout;
    private TextView tvEmpty;
    private CharSequence emptyText;

    protected ReceivedSentListFragment(int emptyId, int listId, int tabId, String receivedTitle, String sentTitle) {
        this.emptyId = emptyId;
        this.listId = listId;
        this.tabId = tabId;
        this.receivedTitle = receivedTitle;
        this.sentTitle = sentTitle;
    }

    /** The rows' adapter. */
    protected abstract RVAdapter<DebtResponse, VH> listAdapter();

    /** Tells the adapter whether its rows are received ones. */
    protected abstract void setReceived(boolean received);

    @Override
    public void initView() {
        View root = requireView();
        tvEmpty = root.findViewById(emptyId);
        emptyText = tvEmpty.getText();
        RecyclerView recycler = root.findViewById(listId);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DIYItemDecoration());
        recycler.setAdapter(listAdapter());
        tabLayout = root.findViewById(tabId);
        tabLayout.addTab(tabLayout.newTab().setText(receivedTitle));
        tabLayout.addTab(tabLayout.newTab().setText(sentTitle));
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

    private boolean isReceivedTab() {
        return tabLayout == null || tabLayout.getSelectedTabPosition() <= 0;
    }

    private void showTab() {
        boolean received = isReceivedTab();
        List<DebtResponse> rows = received ? receivedList : sentList;
        setReceived(received);
        listAdapter().setNewData(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        // The empty text waits for the tab's answer.
        tvEmpty.setText(emptyText);
        tvEmpty.setVisibility(rows != null && rows.isEmpty() ? View.VISIBLE : View.GONE);
        if ((received ? receivedFailed : sentFailed) && listAdapter().getData().isEmpty()) {
            tvEmpty.setText("加载失败");
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /** A tab's list has arrived; received is true for the records the user got. */
    protected void showList(boolean received, List<DebtResponse> rows) {
        if (received) {
            receivedList = rows;
            receivedFailed = false;
        } else {
            sentList = rows;
            sentFailed = false;
        }
        if (received == isReceivedTab()) {
            showTab();
        }
    }

    public void showLoadError(boolean received) {
        if (received) {
            receivedFailed = true;
        } else {
            sentFailed = true;
        }
        if (received == isReceivedTab()) {
            showTab();
        }
    }
}
