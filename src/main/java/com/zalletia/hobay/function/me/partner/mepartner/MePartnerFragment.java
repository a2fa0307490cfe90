/*
 * Shows the signed-in user's partner list in pages of ten, with a search icon, a tip link and a
 * delete action on each row. initView wires the adapter's paging and item clicks to
 * MePartnerPresenter, which calls back into showPartners, showLoadMoreError and onDeleteSuccess.
 * The first page sets the host CommonActivity's title from the total count and partner limit. The
 * agentType from each response is stored, sets which rows show delete, and picks the page the tip
 * opens.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.me.partner.PartnerFragment;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Locale;

/**
 * description:个人页码点伙伴
 *
 */
public class MePartnerFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, MePartnerContract.ItemActionListener, MePartnerContract.MePartnerView {

    private MePartnerAdapter adapter;
    private MePartnerPresenter presenter;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Last agentType received in showPartners; onViewClicked reads it, and it stays 0 until the
     * first response arrives.
     */
    private int agentType;

    /**
     * Opens the Flutter page registered under MY_PARTNER with no arguments instead of hosting this
     * fragment directly.
     */
    public static void start(BaseActivity activity){
        FlutterBoostActKT.start(activity, FlutterConstant.instance.getMY_PARTNER(), null);
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is attached to this fragment before it is returned, so its results reach
        // showPartners and the other view callbacks.
        presenter = new MePartnerPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new MePartnerAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Scrolling to the end of mRecycler calls loadMore, which works out the next page number
        // from the rows already shown.
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setEmptyView(R.layout.empty);
        mRecycler.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MePartnerResp resp = (MePartnerResp) this.adapter.getItem(position);
        // The partner's numeric id is passed to ChatAct as a string to open a chat with that
        // partner.
        ChatAct.start(activity, String.valueOf(resp.id));
    }

    private void loadMore() {
        // With ten rows per page, 20 rows loaded gives 20 / 10 + 1 = 3, so page 3 is requested
        // next.
        presenter.loadPartners(adapter.getItemCount() / 10 + 1);
    }

    @Override
    public int getRightIcon() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_me_partner;
    }

    @Override
    public String getSearchHint() {
        return "";
    }

    @Override
    public void onRefresh() {
        // Asking for page 1 makes the presenter report loadMore as false, so the list is replaced
        // and the title is worked out again.
        presenter.loadPartners(1);
    }

    @Override
    public void onSearchClick(View tvSearch) {
        Intent intent = new Intent(activity, SearchPartnerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showPartners(MePartnerBean bean, boolean loadMore) {
        if (!loadMore) {
            // The title is set only for the first page; later pages keep the existing title.
            int totalCount = bean.page.totalCount;
            int partnerLimit = bean.partnerLimit;
            // When both values are 0 the plain recommend title is used; otherwise the format
            // string gets the count and the limit, for example 3 and 5.
            if (totalCount == partnerLimit && partnerLimit == 0) {
                ((CommonActivity) activity).setTitleText(super.getString(R.string.me_recommend));
            } else {
                ((CommonActivity) activity).setTitleText(super.getString(R.string.me_partner_number, totalCount, partnerLimit));
            }
            // A limit of 0 with partners present replaces the title just set with one that shows
            // only the count, for example 3 partners gives the count format with 3.
            if (partnerLimit == 0 && totalCount != 0) {
                ((CommonActivity) activity).setTitleText(String.format(Locale.CHINA, "我的伙伴(%d)", totalCount));
            }
        }

        // The tip is only made visible for agentType -1 or 11; nothing here hides it again for
        // later responses.
        if (bean.agentType == -1 || bean.agentType == 11) {
            mTvTips.setVisibility(View.VISIBLE);
        }
        this.agentType = bean.agentType;
        adapter.setType(bean.agentType);
        // The base class applies the page to the adapter, replacing rows for page 1 and appending
        // them for later pages.
        super.setSearchResult(bean.page, loadMore, adapter);
    }

    @Override
    public void showLoadMoreError(boolean loadMore) {
        // A failed first page is ignored here; only a failed later page puts the load-more footer
        // into its failed state.
        if (loadMore) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDeleteSuccess(int adapterPosition) {
        ToastUtils.showToast(R.string.delete_success);
        // Removes the row at the position that was captured when delete was confirmed, after the
        // server reports success.
        adapter.remove(adapterPosition);
    }

    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        // agentType -1 opens partner page 0 and 11 opens page 9; any other type does nothing.
        if (agentType == -1) {
            PartnerFragment.startPartnerPage(0,activity);
        } else if (agentType == 11) {
            PartnerFragment.startPartnerPage(9,activity);
        }
    }

    @Override
    public void onDelete(MePartnerResp resp, int position) {
        presenter.deletePartner(resp, position);
    }
}
