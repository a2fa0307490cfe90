/*
 * The gift list: two tabs, the gifts the user received and the ones the user sent, each loaded
 * once when the page opens. Switching tabs shows that tab's list; a tab with no gifts shows the
 * empty text. Opened from the gift home, the send-gift screen and the gift push message.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.general.DIYItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends BaseFragment implements GiftListContract.GiftListView {

    private GiftListPresenterImpl presenter;
    private final GiftListAdapter adapter = new GiftListAdapter();
    /** The lists as loaded; null until their answer arrives. */
    private List<DebtResponse> receivedGifts;
    private List<DebtResponse> sentGifts;
    private TabLayout tabLayout;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.apps1_frag_gift_list;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new GiftListPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        View root = requireView();
        tvEmpty = root.findViewById(R.id.tv_gift_empty);
        RecyclerView recycler = root.findViewById(R.id.rv_gift);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DIYItemDecoration());
        recycler.setAdapter(adapter);
        tabLayout = root.findViewById(R.id.tab_gift);
        tabLayout.addTab(tabLayout.newTab().setText("收到的礼物"));
        tabLayout.addTab(tabLayout.newTab().setText("送出的礼物"));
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

    private boolean isReceivedTab() {
        return tabLayout == null || tabLayout.getSelectedTabPosition() <= 0;
    }

    private void showTab() {
        boolean received = isReceivedTab();
        List<DebtResponse> gifts = received ? receivedGifts : sentGifts;
        adapter.setReceived(received);
        adapter.setNewData(gifts == null ? new ArrayList<>() : new ArrayList<>(gifts));
        // The empty text waits for the tab's answer.
        tvEmpty.setVisibility(gifts != null && gifts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGifts(boolean received, List<DebtResponse> gifts) {
        if (received) {
            receivedGifts = gifts;
        } else {
            sentGifts = gifts;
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
