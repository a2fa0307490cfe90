/*
 * Lets the user search companies by keyword, page through the results, and ask to join one. Search
 * and load-more go to SearchCompanyPresenter, which answers through showSearchResult,
 * showMoreResult, showNoMore or showLoadMoreError. A join either opens ReviewingFragment with the
 * company name or ends with RESULT_OK for the fragment that used startForResult. An empty search
 * shows an inflated empty view whose tip ends in a red, clickable "business invitation" link to a
 * web page.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchCompanyActivity extends BaseActivity implements SearchCompanyContract.View {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;

    private SearchCompanyPresenter presenter;
    private SearchCompanyAdapter adapter;

    private ClickableSpan clickableSpan;
    private View emptyView;

    /**
     * The caller's onActivityResult gets RESULT_OK only from finishWithResult. A back press leaves
     * the default canceled result.
     */
    public static void startForResult(BaseFragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity2(), SearchCompanyActivity.class), requestCode);
    }

    @Override
    public void complete() {

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because the click handlers call it
        // directly. attachView runs here, before any search, so the callbacks have a view.
        presenter = new SearchCompanyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_search_company;
    }

    @Override
    public void configViews() {
        setupList();
    }

    private void setupList(){
        adapter = new SearchCompanyAdapter(null);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchResult.setAdapter(adapter);

        // Passing the RecyclerView as parent with attachToRoot false gives the view layout params
        // without adding it. emptyView must be assigned before setupEmptyTips, which looks up
        // tv_empty_tips inside it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_company_empty, mRvSearchResult, false);
        setupEmptyTips();
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMore when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this::onLoadMore, mRvSearchResult);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_join:
                // The cast holds because the only rows added are ReqCompanyInfo lists from the
                // presenter.
                ReqCompanyInfo info = (ReqCompanyInfo) adapter.getItem(position);
                presenter.joinCompany(info.id, info.name);
                break;
        }
    }

    private void onLoadMore() {
        presenter.loadMore();
    }

    private void setupEmptyTips() {
        //用于显示商业邀请
        if (clickableSpan == null) {
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActKT.start(SearchCompanyActivity.this, WebUrls.COMPANY_INVITE_URL, getString(R.string.company_invite));
                }
            };
        }

        SpannableString invSpan = new SpannableString(getString(R.string.business_invitation));
        SpannableUtils.applyForegroundColor(invSpan, ContextCompat.getColor(SearchCompanyActivity.this, R.color.hobay_red), 0, invSpan.length());
        // The text holds only a WeakClickableSpan wrapper. The real span stays reachable through
        // the clickableSpan field for as long as the activity lives.
        invSpan.setSpan(new WeakClickableSpan(clickableSpan), 0, invSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The trailing space separates the tip text from the appended invitation link.
        String text = Environmental.INSTANCE.resetAppName(getString(R.string.search_company_empty_tips))+" ";
        SpannableStringBuilder finalSpan = new SpannableStringBuilder();
        finalSpan.append(text).append(invSpan);

        TextView tvEmptyTips = emptyView.findViewById(R.id.tv_empty_tips);
        tvEmptyTips.setText(finalSpan);
        // Without LinkMovementMethod, taps on the TextView never reach ClickableSpan.onClick.
        tvEmptyTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        if (emptyView != null) {
            TextView tvEmptyTips = emptyView.findViewById(R.id.tv_empty_tips);
            // Clearing the text drops the spans the TextView holds before the activity is
            // destroyed.
            tvEmptyTips.setText(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.tv_search})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.btn_back:
                hideSoftInputFromWindow(mEtSearch);
                onBackPressed();
                break;
            case R.id.tv_search:
                // The keyword is trimmed so that whitespace-only input counts as empty and shows
                // the prompt toast.
                String key = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToast("请输入需要搜索的内容");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                // Old rows are cleared before the new request, so stale results don't stay on
                // screen while it runs.
                adapter.setNewData(null);
                presenter.search(key);
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showSearchResult(List<ReqCompanyInfo> data) {
        if (data == null || data.size() <= 0) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_company_empty, mRvSearchResult, false);
                setupEmptyTips();
            }
            // setupList already attached emptyView to the adapter, so it is detached from that
            // parent before being set again.
            ViewGroup parent = (ViewGroup) emptyView.getParent();
            parent.removeView(emptyView);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(data);
        }

        // Fewer than 10 items, the page size the presenter requests, means there is no next page.
        // For example, 7 results ends load-more, while 10 keeps it enabled.
        if (data == null || data.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showMoreResult(List data) {
        adapter.addData(data);
        // loadMoreComplete re-arms the load-more trigger for the next page after the rows are
        // appended.
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreError(String message) {
        // The footer is marked failed rather than ended, so load-more can be tried again.
        adapter.loadMoreFail();
    }

    @Override
    public void showJoinError(String message) {

    }

    @Override
    public void showReviewing(String companyName) {
        Bundle args = new Bundle();
        args.putString(ReviewingFragment.ARG_COMPANY_NAME, companyName);
        // The review page gets the is_verify_ing title and receives the company name through
        // ARG_COMPANY_NAME.
        openFragment(getString(R.string.is_verify_ing), ReviewingFragment.class, args);
    }

    @Override
    public void finishWithResult() {
        // The presenter calls this only when the join fails with its already-employee code. The
        // RESULT_OK ends the search for the caller.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Wraps a ClickableSpan in a WeakReference, so the span stored in the text does not hold the
     * delegate strongly. Once the delegate is collected, clicks are ignored.
     */
    public static class WeakClickableSpan extends ClickableSpan {

        WeakReference<ClickableSpan> spanRef;

        public WeakClickableSpan(ClickableSpan span) {
            this.spanRef = new WeakReference<>(span);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (spanRef.get() != null) {
                spanRef.get().onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super.updateDrawState is not called, so the default link color and underline are
            // skipped. The red color comes from the foreground span set on the same range.
            ds.setUnderlineText(false);
        }
    }
}
