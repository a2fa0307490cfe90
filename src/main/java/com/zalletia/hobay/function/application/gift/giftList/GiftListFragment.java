/*
 * The gift list: two tabs, the gifts the user received and the ones the user sent, each loaded
 * once when the page opens. Switching tabs shows that tab's list; a tab with no gifts shows the
 * empty text. Opened from the gift home, the send-gift screen and the gift push message.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.function.application.debt.debtInfo.ReceivedSentListFragment;

import java.util.List;

public class GiftListFragment extends ReceivedSentListFragment implements GiftListContract.GiftListView {

    private GiftListPresenterImpl presenter;
    private final GiftListAdapter adapter = new GiftListAdapter();

    public GiftListFragment() {
        super(R.id.tv_gift_empty, R.id.rv_gift, R.id.tab_gift, "收到的礼物", "送出的礼物");
    }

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
    protected RVAdapter<DebtResponse, VH> listAdapter() {
        return adapter;
    }

    @Override
    protected void setReceived(boolean received) {
        adapter.setReceived(received);
    }

    @Override
    public void initData() {
        presenter.loadReceived();
        presenter.loadSent();
    }

    @Override
    public void showGifts(boolean received, List<DebtResponse> gifts) {
        showList(received, gifts);
    }
}
