/*
 * Runs a paged keyword search through PreciseSearchPresenter and lists the MatchingInfo results,
 * fetching further pages of 10 when the list is scrolled to its end. Tapping a row's icon, name or
 * body does not open the profile at once. The action is first stored in pendingAction, the
 * presenter checks the chat limit for that user, and onChatLimitSuccess then runs the stored
 * action. showResults tells a first page from a later page by whether the adapter is loading more.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class PreciseSearchActivity extends BaseActivity implements PreciseSearchContract.View2 {
    @BindView(R.id.rcyDel)
    RecyclerView mRcyDel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private PreciseSearchAdapter adapter;
    private PreciseSearchPresenter presenter;
    /**
     * Holds the last submitted keyword. loadMore reuses it, so later pages follow the original
     * search even if the field text has changed since.
     */
    private String keyword;
    // 聊天限制校验通过后要执行的操作
    private Runnable pendingAction = null;

    @Override
    public void initView() {
        adapter = new PreciseSearchAdapter();
        mRcyDel.setLayoutManager(new LinearLayoutManager(getActivity2()));
        mRcyDel.setAdapter(adapter);

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A null event (on-screen keyboard) or a key-down event acts, so one press sends
                // one request.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    String text = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast("请输入搜索内容");
                        return false;
                    } else {
                        keyword = text;
                        KeyboardUtils.hideKeyboard(this);
                        // A new search always starts from page 1.
                        presenter.search(keyword, 1);
                    }
                }
            }
            return false;
        });
        // Child clicks are used rather than row clicks, so only views with the ids below react.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter instanceof PreciseSearchAdapter) {
                MatchingInfo info = ((PreciseSearchAdapter) adapter).getData().get(position);
                switch (view.getId()) {
                    case R.id.ic_icon:
                    case R.id.name:
                    case R.id.rl1:
                        pendingAction = () -> showUserInfo(info);
                        // The profile opens only if onChatLimitSuccess is called back. Without
                        // that call, the tap has no visible effect.
                        presenter.chatLimit(info.userId);
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(this::loadMore, mRcyDel);
    }

    private void showUserInfo(MatchingInfo info) {
        FriendDataFrag.start(info.userId,activity);
    }

    private void loadMore() {
        // The next page number comes from the rows already shown, at 10 per page. For example, 20
        // rows give 20 / 10 + 1 = 3. A short page ends paging in showResults, so the row count is
        // normally a multiple of 10.
        int i = adapter.getData().size();
        int page = i / 10 + 1;
        presenter.search(keyword, page);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else
            return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_precise_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showResults(List<MatchingInfo> list) {

        // While a load-more is in progress, the list is a further page and is appended. An empty
        // page ends paging.
        if (adapter.isLoading()) {
            if (list == null || list.size() == 0) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                return;
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        } else {
            // For a new search, an empty result clears the old rows, stops paging and shows the
            // empty layout.
            if (list == null || list.size() == 0) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyDel);
                return;
            }
            adapter.setNewData(list);

        }
        // A page shorter than 10 is the last one. For example, a first search that returns 7 rows
        // is shown and no further page is requested.
        if (list.size() < 10)
            adapter.loadMoreEnd();

    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PreciseSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up from the window and throws if a required one is missing, so it
        // needs the layout from getLayoutId to be in place.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void chatLimitScs() {
        // Does nothing if no row has been tapped yet.
        if (pendingAction != null)
            pendingAction.run();

    }

    @Override
    public void hideLoading() {
    }
}
