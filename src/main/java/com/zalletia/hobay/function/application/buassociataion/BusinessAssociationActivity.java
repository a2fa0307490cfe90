/*
 * Lets the user search business associations by keyword and page through the results in a
 * RecyclerView. The search field and search icon set the presenter's keyword and call refresh().
 * The first page comes back through showList, and later pages, requested by the adapter's
 * load-more callback, come back through appendList. Tapping a row opens
 * BusinessAssociationDetailActivity with the row's id, and a recruit button is shown only to one
 * user type. Touching outside a focused field hides the keyboard.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit.RecruiMemberFragment;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

public class BusinessAssociationActivity extends BaseActivity implements SearchBusinessAssociationContract.View2 {

    @BindView(R.id.bt_visit_vip)
    Button mBtVisitVip;
    @BindView(R.id.et_search_goods)
    EditText mEtSearch;

    @BindView(R.id.rv_business)
    RecyclerView rvBusiness;

    private SearchBusinessAssociationPresenter presenter;
    private BusinessAssociationAdapter adapter;
    /**
     * Created once in initViews and attached by showList only when a page comes back empty.
     */
    View emptyView;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SearchBusinessAssociationPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {

        adapter = new BusinessAssociationAdapter(null);
        rvBusiness.setAdapter(adapter);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Passing rvBusiness lets the adapter fire loadMore when the list scrolls to its end,
        // which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvBusiness);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));
        emptyView = View.inflate(this, R.layout.empty,null);
        ((TextView)emptyView.findViewById(R.id.empty_text)).setText("暂无相关协会");
    }

    @Override
    public void onRetry() {

    }

    private void loadMore() {
        presenter.loadApplyStatus();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchBusinessAssociationInfo.Info.InfoChild infoChild = (SearchBusinessAssociationInfo.Info.InfoChild) adapter.getData().get(position);
        // The id is sent as a String under the companyId key, and
        // BusinessAssociationDetailActivity reads it back with getStringExtra, so the key and the
        // String type must stay in step.
        String companyId = "" + infoChild.id;
        Intent intent = new Intent(getBaseContext(), BusinessAssociationDetailActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        // Unlike the search icon, this path runs even when the field is empty, so the first load
        // uses an empty keyword.
        String content = mEtSearch.getText().toString().trim();
        presenter.setKeyword(content);
        presenter.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart, so the button updates when the user comes back after logging
        // in or out. It is visible only for a logged-in user whose type is 3.
        if (UserPrefs.getInstance().isLoggedIn()) {
            if (UserPrefs.getInstance().getUserType() == 3) {
                mBtVisitVip.setVisibility(View.VISIBLE);
                mBtVisitVip.setText(getString(R.string.visit_vip));
            } else {
                mBtVisitVip.setVisibility(View.GONE);
            }
        } else {
            mBtVisitVip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.nav_title_img_back, R.id.iv_search, R.id.bt_visit_vip})
    public void onViewClicked(View view) {
        // Clicks that RapidClickGuard reports as rapid are ignored before any branch runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.nav_title_img_back:
                onBackPressed();
                break;
            case R.id.iv_search: {
                String content = mEtSearch.getText().toString().trim();
                // An empty or whitespace-only query shows a toast and leaves the current results
                // untouched.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                presenter.setKeyword(content);
                presenter.refresh();
            }
            break;
            case R.id.bt_visit_vip:
                if (isAvailable()) {
                    openFragment(getString(R.string.recruit_member), RecruiMemberFragment.class);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void showMessage(String msg) {
        displayMessage(msg);
    }

    private void displayMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showList(List<SearchBusinessAssociationInfo.Info.InfoChild> list) {
        // The empty view is attached only here, and only if initViews has already created it.
        if (list == null || list.size() == 0) {
            if(emptyView!=null)
            adapter.setEmptyView(emptyView);
        }
        adapter.setNewData(list);
        // A page shorter than 10 rows is taken as the last one. For example, 7 rows stops further
        // load-more calls, while exactly 10 rows leaves loading on, and the next request may then
        // return an empty page.
        if (list == null || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void appendList(List<SearchBusinessAssociationInfo.Info.InfoChild> list) {
        adapter.addData(list);
        // loadMoreComplete ends the current loading state before the short-page check can end
        // paging for good.
        adapter.loadMoreComplete();
        if (list == null || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_business_assocition;
    }
}
