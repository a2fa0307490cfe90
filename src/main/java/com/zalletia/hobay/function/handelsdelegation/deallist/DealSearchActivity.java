/*
 * Searches deals by keyword and pages through the results with DealSearchPresenter, sending the
 * page number, page size 10, 0 and the keyword. A search starts from the keyboard's search action,
 * which resets pageIndex to 1. Scrolling to the end increments pageIndex and fetches the next
 * page. onDataReceived then appends rows or replaces them, depending on whether a load-more is in
 * progress. An empty result shows a prepared view whose button opens the publish screen for
 * non-zero user types. Tapping a row opens DealDetailActivity with the row's id.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

/**
 * 交易搜索页面
 */
public class DealSearchActivity extends BaseActivity implements DealSearchContract.DealSearchView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;

    private DealSearchPresenter dealSearchPresenter;
    private DealListAdapter searchAdapter;
    /**
     * Inflated once in initView and reused for every empty result.
     */
    private View emptyView;

    @BindView(R.id.rcyDel)
    RecyclerView rcyDel;
    /**
     * The page last requested. loadNextPage increments it before sending, and a new search resets
     * it.
     */
    private int pageIndex = 1;
    /**
     * The trimmed text of the last accepted search. Every load-more reuses it, so paging stays on
     * the same query even if the field is edited afterwards.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.act_dealsearch;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView() {
        searchAdapter = new DealListAdapter();
        rcyDel.setLayoutManager(new LinearLayoutManager(this));
        rcyDel.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(this::loadNextPage, rcyDel);
        // Inflated with a null parent, since the adapter attaches it later as its empty view.
        emptyView = LayoutInflater.from(DealSearchActivity.this).inflate(R.layout.item_dealsearch_empty, null);
        emptyView.findViewById(R.id.tv_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user type of 0 is refused with a toast. Any other type may open
                // PublishBarterFragment, provided the activity is available.
                if (UserPrefs.getInstance().getUserType() == 0) {
                    ToastUtils.showToast("您还不是企业用户，不能发布，请先升级为企业用户");
                } else {
                    if (DealSearchActivity.this.isAvailable()) {
                        openFragment(getString(R.string.goods_team), PublishBarterFragment.class, null);
                    }
                }
            }
        });

        searchAdapter.setOnItemClickListener(this::onItemClick);
        etSearch.setOnEditorActionListener(this::onEditorAction);

    }

    /**
     * Example: after a new search pageIndex is 1, so the first load-more asks for page 2 with the
     * same keyword.
     */
    private void loadNextPage() {
        pageIndex++;
        dealSearchPresenter.search(pageIndex, 10, 0, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (currentActivity.isAvailable()) {
            Intent intent = new Intent(this, DealDetailActivity.class);
            RspBarterList barter = (RspBarterList) searchAdapter.getItem(position);
            // A null item drops the click without opening the detail screen.
            if (barter==null){
                return;
            }
            intent.putExtra("args_barter_id", barter.getId());
            currentActivity.startActivity(intent);
        }
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Accepts both the search action and an unspecified action, so a hardware Enter key can
        // also trigger a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // Handles only the key-down event. An Enter key produces both down and up, and this
            // check keeps one press from searching twice; a null event comes from the soft
            // keyboard's action and is handled.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                keyword = etSearch.getText().toString().trim();
                // Empty or whitespace-only input shows a prompt and sends nothing.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideKeyboard(this);
                // a new keyword always starts from the first page
                pageIndex = 1;
                dealSearchPresenter.search(pageIndex, 10, 0, keyword);
            }
        }
        // Returning false leaves the event to the default editor handling.
        return false;
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onDataReceived(List<RspBarterList> barterList) {
        // While a load-more is running, the page is appended and the footer completed; otherwise
        // the result replaces the list.
        if (searchAdapter.isLoading()) {
            searchAdapter.addData(barterList);
            searchAdapter.loadMoreComplete();
        } else {
            if (barterList == null || barterList.size() == 0) {
                // Clears the old rows before showing the empty view, so a previous search's
                // results do not stay visible.
                searchAdapter.setNewData(null);
                searchAdapter.setEmptyView(emptyView);
            } else {
                searchAdapter.setNewData(barterList);
            }
        }
        // The null check guards the size test. A page with fewer than 10 rows ends load-more; for
        // example, 4 results mean no further page is requested.
        if (barterList != null && barterList.size() < 10) {
            searchAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadError() {
        // Stops the loading footer and shows it as failed.
        if (searchAdapter.isLoading()) {
            pageIndex--;
        }
        searchAdapter.loadMoreComplete();
        searchAdapter.loadMoreFail();
    }

    @Override
    public BasePresenter createPresenter() {
        dealSearchPresenter = new DealSearchPresenter();
        dealSearchPresenter.attachView(this);
        return dealSearchPresenter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // A touch on the activity hides the soft keyboard of the focused view and reports the
            // touch as handled when hiding succeeds.
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * et_search is bound here, but its click does nothing; searching happens through the editor
     * action.
     */
    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.et_search:
                break;
            default:
                break;
        }
    }
}
