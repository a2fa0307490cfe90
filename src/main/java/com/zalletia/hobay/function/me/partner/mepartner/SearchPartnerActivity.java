/*
 * Searches the partner list by keyword and shows the results with the same adapter and presenter
 * as the partner fragment. Pressing the keyboard search action starts page 1. Scrolling loads
 * further pages with the stored keyword, and tapping a row opens a chat. Delete and paging-failure
 * callbacks behave the same as in the fragment, but no title or tip is shown here.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * description:搜索页
 *
 */
public class SearchPartnerActivity extends BaseActivity implements MePartnerContract.ItemActionListener, MePartnerContract.MePartnerView {

    private MePartnerAdapter adapter;
    private MePartnerPresenter presenter;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * The last submitted trimmed query; loadMore reuses it so later pages match the first, and it
     * stays null until a search runs.
     */
    private String keyword;

    @Override
    public BasePresenter createPresenter() {
        presenter = new MePartnerPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new MePartnerAdapter(this);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(R.layout.empty);
        mRecycler.setAdapter(adapter);
        mEtSearch.setOnEditorActionListener(this::onSearchAction);
    }

    private void loadMore() {
        // Page number comes from the row count, for example 10 rows gives page 2, with the same
        // keyword.
        presenter.loadPartners(adapter.getItemCount() / 10 + 1, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MePartnerResp resp = (MePartnerResp) this.adapter.getItem(position);
        ChatAct.start(activity, String.valueOf(resp.id));
    }

    private boolean onSearchAction(TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String trim = mEtSearch.getText().toString().trim();
            // A blank or whitespace-only query shows a toast and sends no request.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showToast("请输入搜索内容");
                return false;
            }
            KeyboardUtils.hideKeyboard(this);
            // The keyword is stored before the request so that load-more calls during or after
            // page 1 use the same query.
            this.keyword = trim;
            presenter.loadPartners(1, trim);
        }
        // Always returns false, including after a search, so the editor's default action handling
        // also runs.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_partner;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showPartners(MePartnerBean bean, boolean loadMore) {
        // No title or tip logic here; only the agentType is passed on to set delete visibility for
        // each row.
        adapter.setType(bean.agentType);
        super.setSearchResult(bean.page, loadMore, adapter);
    }

    @Override
    public void showLoadMoreError(boolean loadMore) {
        if (loadMore) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDeleteSuccess(int adapterPosition) {
        ToastUtils.showToast(R.string.delete_success);
        adapter.remove(adapterPosition);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // The keyboard is hidden before the rapid-click check, so even a tap that is ignored still
        // closes it.
        KeyboardUtils.hideKeyboard(this);
        if(RapidClickGuard.getInstance().isRapidClick())return;
        super.onBackPressed();
    }

    @Override
    public void onDelete(MePartnerResp resp, int position) {
        presenter.deletePartner(resp, position);
    }
}
